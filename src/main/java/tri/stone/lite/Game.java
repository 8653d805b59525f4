/*
 * Runs one game screen of a 7x7 tile-matching puzzle as an Android activity: the player drops a
 * queued list of coloured stones and gems onto the board, runs of three matching colours clear,
 * and the score, level, next pieces and moves left are drawn with digit images. The board lives in
 * btnState, 49 strings indexed row by row and kept in step with the 49 ImageButtons. One shared
 * click listener maps a button to its index with getBlock, places the current piece, then calls
 * checkForRow, which scores and clears runs and calls itself on squares whose two-colour stones
 * were peeled. After each move numMoves advances and updateNextStones spots the end of the level's
 * list, awards the level bonus and calls buildLevel, which lays out the next board and has
 * getStones deal a fresh random list. checkForLoss ends the game when no free square remains, and
 * submitScore keeps a ten-line top-score file on external storage.
 */
package tri.stone.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Random;
import java.util.Scanner;

/**
 * Each Game instance keeps its board and piece list in instance fields, while level, score and the
 * per-level statistics are static, so they are shared by every instance and reachable from other
 * classes in the package; onCreate resets level and score, so a newly created screen always starts
 * a new game.
 */
public class Game extends Activity 
{
	//Declare the buttons (7x7 grid)
	private ImageButton btn1Row1, btn2Row1, btn3Row1, btn4Row1, btn5Row1, btn6Row1, btn7Row1, btn1Row2, btn2Row2, btn3Row2, btn4Row2,
	btn5Row2, btn6Row2, btn7Row2, btn1Row3, btn2Row3, btn3Row3, btn4Row3, btn5Row3, btn6Row3, btn7Row3, btn1Row4, btn2Row4, btn3Row4, 
	btn4Row4, btn5Row4, btn6Row4, btn7Row4, btn1Row5, btn2Row5, btn3Row5, btn4Row5, btn5Row5, btn6Row5, btn7Row5, btn1Row6, 
	btn2Row6, btn3Row6, btn4Row6, btn5Row6, btn6Row6, btn7Row6, btn1Row7, btn2Row7, btn3Row7, btn4Row7, btn5Row7, btn6Row7, btn7Row7;
	
	/**
	 * Two digit images showing how many pieces are left in this level: the first holds the leading
	 * digit, and the second is blanked when fewer than ten remain. updateNextStones re-adds both
	 * to linearNextStones after the previews each time it rebuilds that row.
	 */
	private ImageView imgRemainingMoves1, imgRemainingMoves2;
	/**
	 * Row that shows the next-stone label, up to three upcoming pieces and the moves-left digits;
	 * updateNextStones empties and refills it after every move.
	 */
	private LinearLayout linearNextStones;
	
	//Represents the current level of the game
	protected static int intLevel = 0;
	/**
	 * Only ever increased during a game, since every award below is zero or positive, which lets
	 * updateScore redraw the digits without blanking any; the new-game buttons set it back to 0
	 * and blank the digit views themselves.
	 */
	protected static int score = 0; //Represents the score achieved by the player in the given game
	/**
	 * buildLevel copies the per-level gem, cleared-stone and bonus counters here before zeroing
	 * them, so between levels these hold the totals of the level just finished; intFreeSquare is
	 * counted by updateNextStones when a level's piece list runs out.
	 */
	protected static int intPreviousGemsUsed = 0, intPreviousStonesCleared = 0, intFreeSquare = 0, intPreviousBonuses = 0;
	
	//Level Arrays - Open squares are represented by 8
	private int[] level1Array = {1, 1, 1, 4, 2, 1, 1, 1, 1, 5, 8, 7, 2, 1, 1, 5, 8, 8, 8, 7, 2, 1, 8, 8, 8, 8, 8, 3, 1, 
			1, 8, 8, 8, 6, 1, 1, 1, 1, 8, 6, 1, 1, 1, 1, 1, 1, 1, 1, 1};
	
	/**
	 * As in level1Array, each level holds 49 entries read row by row, so entry i is column i % 7
	 * of row i / 7; buildLevel draws values 1 to 7 as obstacle block images marked "ob", and 8
	 * leaves the square open, keeping whatever stone sits there.
	 */
	private int[] level2Array = {1, 1, 4, 4, 4, 2, 1, 1, 5, 8, 8, 8, 7, 2, 1, 8, 8, 8, 8, 8, 3, 1, 8, 8, 8, 8, 8, 3, 1, 8, 8, 8, 
				8, 8, 3, 1, 1, 8, 8, 8, 6, 1, 1, 1, 1, 1, 1, 1, 1};
	
	private int[] level3Array = {1, 4, 5, 8, 7, 4, 2, 1, 8, 8, 8, 8, 8, 3, 5, 8, 8, 8, 8, 8, 7, 8, 8, 8, 8, 8, 8, 8, 1, 8, 8, 8, 
				8, 8, 6, 1, 8, 8, 8, 8, 8, 3, 1, 1, 1, 8, 6, 1, 1};
	
	private int[] level4Array = {1, 5, 8, 8, 8, 7, 2, 5, 8, 8, 8, 8, 8, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 
				8, 8, 8, 1, 8, 8, 8, 8, 8, 6, 1, 1, 8, 8, 8, 6, 1};
	
	private int[] level5Array = {5, 8, 8, 8, 8, 8, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 
				8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 1, 8, 8, 8, 8, 8, 6};
	
	private int[] level6Array = {8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 1, 8, 8, 8, 8, 8, 4, 1, 4, 8, 8, 8, 8, 8, 4, 
				8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
	
	private int[] level7Array = {8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 1, 1, 1, 8, 8, 8, 8, 1, 1, 1, 8, 8, 8, 8, 4, 4, 
				4, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
	
	/**
	 * Also used for any level number outside 1 to 8 through the default branch in buildLevel.
	 */
	private int[] level8Array = {8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 1, 8, 8, 8, 8, 8, 1, 1, 1, 8, 8, 8, 4, 1, 1, 1, 4, 8, 8, 8, 4, 1, 
				4, 8, 8, 8, 8, 8, 4, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};

	//Array of strings for the state (colour of stones) of the grid
	private String[] btnState = new String[49];
	
	//Holds current level
	private int[] level;
	
	//Stone arrays for each level
	private int[] stones1Array = new int[10];
	/**
	 * The length of each piece array is the number of pieces, and therefore moves, in that level:
	 * 10, 20, 30, 35, 40, 45, 50 and 60 for levels 1 to 8. getStones refills the array for the
	 * level being entered, and numMoves indexes the piece currently to be placed.
	 */
	private int[] stones2Array = new int[20];
	private int[] stones3Array = new int[30];
	private int[] stones4Array = new int[35];
	private int[] stones5Array = new int[40];
	private int[] stones6Array = new int[45];
	private int[] stones7Array = new int[50];
	/**
	 * The click handler, updateNextStones and updateRemainingMoves fall back to this array for any
	 * level number outside 1 to 8.
	 */
	private int[] stones8Array = new int[60];
	
	//Tracks the numbers of moves so that the next stone can be correctly displayed
	private int numMoves = 0;
	/**
	 * Gems placed during the current level; buildLevel copies it into intPreviousGemsUsed and then
	 * resets it to 0.
	 */
	private int intGemsUsed = 0;
	/**
	 * Sum of the run lengths cleared by checkForRow this level; a two-colour stone that only loses
	 * its top colour still counts as one square.
	 */
	private int intStonesCleared = 0;
	/**
	 * Running total of chain bonus points this level, with the extra 100 already taken off when
	 * one call completes both a horizontal and a vertical run.
	 */
	private int intBonuses = 0;
	/**
	 * Holds the total counted by checkForRow and all its nested calls during one move; the chain
	 * bonus is based on it. It is zeroed before each stone or gem is placed.
	 */
	private int intRecursiveRemoved = 0;
	
	//Used to save the high scores into a text file
	private PrintWriter oStream;
	/**
	 * Ten-line score file under the external storage root, read and rewritten by submitScore.
	 */
	private File dataFile = new File(Environment.getExternalStorageDirectory(), "TriStone/data.txt");
	/**
	 * Parent folder of dataFile; submitScore creates it first when it is missing.
	 */
	private File dir = new File(Environment.getExternalStorageDirectory(), "TriStone");
	/**
	 * Top-ten list that submitScore builds, highest first, before writing it back to dataFile.
	 */
	private int[] newScoreArray = new int[10];
	/**
	 * Set by submitScore once the current score has been inserted into newScoreArray; from that
	 * slot on each later slot copies the stored score one position above it.
	 */
	private boolean isHighscore = false;
	/**
	 * The click and the clearing sound, released in onDestroy.
	 */
	private MediaPlayer mpButton, mpClear;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// The layout must be set before any findViewById call below, since every button, digit
		// view and container is looked up from it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// Locks the screen to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// A banner ad view is built in code, appended to the container with id linear2 and asked
		// to load a request.
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		LinearLayout layoutMain = (LinearLayout) findViewById(R.id.linear2);
		layoutMain.addView(adView);
		adView.loadAd(new AdRequest());
		
		// The two players are created once and used by the listeners below. mpClear is also
		// passed on to checkForRow.
		mpButton = MediaPlayer.create(this, R.raw.click);
		mpClear = MediaPlayer.create(this, R.raw.buttonsound);

		//Marks every square of the board as free
		for(int i=0; i < btnState.length; i++)
			btnState[i] = "free";
		
		//Initialize linearNextStones and imgRemainingMoves
		linearNextStones = (LinearLayout) findViewById(R.id.LinearViewNextStones);
		// Kept as fields because updateNextStones re-appends these two views to linearNextStones
		// on every refresh.
		imgRemainingMoves1 = (ImageView) findViewById(R.id.ImageViewRemaining1);
		imgRemainingMoves2 = (ImageView) findViewById(R.id.ImageViewRemaining2);
		
		//Level counter starts at 0; buildLevel() increments it to the first level
		intLevel = 0;
		
		//The starting score for a new game
		score = 0;
		
		//Board layout for first round
		level = level1Array;
		
		//Associate buttons with layout
		btn1Row1 = (ImageButton) findViewById(R.id.ImageButtonRow1Button1);
		btn2Row1 = (ImageButton) findViewById(R.id.ImageButtonRow1Button2);
		btn3Row1 = (ImageButton) findViewById(R.id.ImageButtonRow1Button3);
		btn4Row1 = (ImageButton) findViewById(R.id.ImageButtonRow1Button4);
		btn5Row1 = (ImageButton) findViewById(R.id.ImageButtonRow1Button5);
		btn6Row1 = (ImageButton) findViewById(R.id.ImageButtonRow1Button6);
		btn7Row1 = (ImageButton) findViewById(R.id.ImageButtonRow1Button7);
		
		btn1Row2 = (ImageButton) findViewById(R.id.ImageButtonRow2Button1);
		btn2Row2 = (ImageButton) findViewById(R.id.ImageButtonRow2Button2);
		btn3Row2 = (ImageButton) findViewById(R.id.ImageButtonRow2Button3);
		btn4Row2 = (ImageButton) findViewById(R.id.ImageButtonRow2Button4);
		btn5Row2 = (ImageButton) findViewById(R.id.ImageButtonRow2Button5);
		btn6Row2 = (ImageButton) findViewById(R.id.ImageButtonRow2Button6);
		btn7Row2 = (ImageButton) findViewById(R.id.ImageButtonRow2Button7);

		btn1Row3 = (ImageButton) findViewById(R.id.ImageButtonRow3Button1);
		btn2Row3 = (ImageButton) findViewById(R.id.ImageButtonRow3Button2);
		btn3Row3 = (ImageButton) findViewById(R.id.ImageButtonRow3Button3);
		btn4Row3 = (ImageButton) findViewById(R.id.ImageButtonRow3Button4);
		btn5Row3 = (ImageButton) findViewById(R.id.ImageButtonRow3Button5);
		btn6Row3 = (ImageButton) findViewById(R.id.ImageButtonRow3Button6);
		btn7Row3 = (ImageButton) findViewById(R.id.ImageButtonRow3Button7);

		btn1Row4 = (ImageButton) findViewById(R.id.ImageButtonRow4Button1);
		btn2Row4 = (ImageButton) findViewById(R.id.ImageButtonRow4Button2);
		btn3Row4 = (ImageButton) findViewById(R.id.ImageButtonRow4Button3);
		btn4Row4 = (ImageButton) findViewById(R.id.ImageButtonRow4Button4);
		btn5Row4 = (ImageButton) findViewById(R.id.ImageButtonRow4Button5);
		btn6Row4 = (ImageButton) findViewById(R.id.ImageButtonRow4Button6);
		btn7Row4 = (ImageButton) findViewById(R.id.ImageButtonRow4Button7);

		btn1Row5 = (ImageButton) findViewById(R.id.ImageButtonRow5Button1);
		btn2Row5 = (ImageButton) findViewById(R.id.ImageButtonRow5Button2);
		btn3Row5 = (ImageButton) findViewById(R.id.ImageButtonRow5Button3);
		btn4Row5 = (ImageButton) findViewById(R.id.ImageButtonRow5Button4);
		btn5Row5 = (ImageButton) findViewById(R.id.ImageButtonRow5Button5);
		btn6Row5 = (ImageButton) findViewById(R.id.ImageButtonRow5Button6);
		btn7Row5 = (ImageButton) findViewById(R.id.ImageButtonRow5Button7);

		btn1Row6 = (ImageButton) findViewById(R.id.ImageButtonRow6Button1);
		btn2Row6 = (ImageButton) findViewById(R.id.ImageButtonRow6Button2);
		btn3Row6 = (ImageButton) findViewById(R.id.ImageButtonRow6Button3);
		btn4Row6 = (ImageButton) findViewById(R.id.ImageButtonRow6Button4);
		btn5Row6 = (ImageButton) findViewById(R.id.ImageButtonRow6Button5);
		btn6Row6 = (ImageButton) findViewById(R.id.ImageButtonRow6Button6);
		btn7Row6 = (ImageButton) findViewById(R.id.ImageButtonRow6Button7);

		btn1Row7 = (ImageButton) findViewById(R.id.ImageButtonRow7Button1);
		btn2Row7 = (ImageButton) findViewById(R.id.ImageButtonRow7Button2);
		btn3Row7 = (ImageButton) findViewById(R.id.ImageButtonRow7Button3);
		btn4Row7 = (ImageButton) findViewById(R.id.ImageButtonRow7Button4);
		btn5Row7 = (ImageButton) findViewById(R.id.ImageButtonRow7Button5);
		btn6Row7 = (ImageButton) findViewById(R.id.ImageButtonRow7Button6);
		btn7Row7 = (ImageButton) findViewById(R.id.ImageButtonRow7Button7);
		
		// The effects toggle starts with the off image when the shared MainMenu setting is off, so
		// the icon matches the setting carried over from the menu.
		final ImageButton btnSFX = (ImageButton) findViewById(R.id.ImageButtonSFX);
		if(!MainMenu.SFXon)
			btnSFX.setBackgroundResource(R.drawable.fxoff);
		
		// Flips MainMenu.SFXon and swaps the icon; the click sound plays before the check, so it
		// sounds both when effects are switched off and when they are switched on.
		btnSFX.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				mpButton.start();
				if(MainMenu.SFXon)
				{
					btnSFX.setBackgroundResource(R.drawable.fxoff);
					MainMenu.SFXon = false;
				}
				else if(!MainMenu.SFXon)
				{
					btnSFX.setBackgroundResource(R.drawable.fx);
					MainMenu.SFXon = true;
				}
			}
		});
		
		final ImageButton btnMusic = (ImageButton) findViewById(R.id.ImageButtonMusic);		
		// The music toggle also reads its starting icon from MainMenu and pauses or restarts
		// MainMenu.mpMusic directly, so the change applies to the player held by the menu class.
		if(!MainMenu.isMusicOn)
			btnMusic.setBackgroundResource(R.drawable.musicoff);
		btnMusic.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				// Unlike the effects toggle, this click sound obeys the effects setting.
				if(MainMenu.SFXon)
					mpButton.start();
				
				if(MainMenu.isMusicOn)
				{
					btnMusic.setBackgroundResource(R.drawable.musicoff);
					// Pausing keeps the track's position, so the start call in the other branch
					// resumes it from where it stopped.
					MainMenu.mpMusic.pause();
					MainMenu.isMusicOn = false;
				}
				else if(!MainMenu.isMusicOn)
				{
					btnMusic.setBackgroundResource(R.drawable.music);
					MainMenu.mpMusic.start();
					MainMenu.isMusicOn = true;
				}
			}
		});

		//Set event listeners
		View.OnClickListener clickListener = new View.OnClickListener()
		{
			// One listener serves all 49 board buttons and uses getBlock to learn which square was
			// pressed. A move is rejected without any change when the square doesn't suit the
			// piece: a gem needs a square holding a stone, a stone needs a free one.
			public void onClick(View v) 
			{
				int[] stonesArray;
				
				// The piece list is chosen from intLevel on each click because buildLevel advances
				// the level mid-game; numMoves stays below the list's length because
				// updateNextStones resets it to 0 once it reaches the end.
				switch(intLevel)
				{
					case 1: stonesArray = stones1Array; break;
					case 2: stonesArray = stones2Array; break;
					case 3: stonesArray = stones3Array; break;
					case 4: stonesArray = stones4Array; break;
					case 5: stonesArray = stones5Array; break;
					case 6: stonesArray = stones6Array; break;
					case 7: stonesArray = stones7Array; break;
					case 8: stonesArray = stones8Array; break;
					
					default: stonesArray = stones8Array;
				}

				// The square index drives every btnState lookup below and is where checkForRow
				// starts.
				int intBlockNumber = getBlock(v);	

				//Gems (37-42) can only be placed on top of an existing stone
				if(stonesArray[numMoves] == 37 || stonesArray[numMoves] == 38 || stonesArray[numMoves] == 39 || stonesArray[numMoves] == 40 || stonesArray[numMoves] == 41 || stonesArray[numMoves] == 42) 
				{ 
					// Gems replace an existing stone, so obstacle and empty squares are refused. A
					// gem turns any stone, plain or two-colour, into the plain stone of the gem's
					// colour; for example code 39 dropped on "redblue" leaves "green".
					if(btnState[intBlockNumber].equals("ob") || btnState[intBlockNumber].equals("free"))
						return;

					if(MainMenu.SFXon)
						mpButton.start();
					
					// Codes 37 to 42 map to red, blue, green, yellow, white and black, the same
					// order as plain stones 1 to 6.
					switch(stonesArray[numMoves])
					{
						case 37: v.setBackgroundResource(R.drawable.stonered); btnState[intBlockNumber] = "red"; break;
						case 38: v.setBackgroundResource(R.drawable.stoneblue); btnState[intBlockNumber] = "blue"; break;
						case 39: v.setBackgroundResource(R.drawable.stonegreen); btnState[intBlockNumber] = "green"; break;
						case 40: v.setBackgroundResource(R.drawable.stoneyellow); btnState[intBlockNumber] = "yellow"; break;
						case 41: v.setBackgroundResource(R.drawable.stonewhite); btnState[intBlockNumber] = "white"; break;
						case 42: v.setBackgroundResource(R.drawable.stoneblack); btnState[intBlockNumber] = "black"; break;
					}	
					
					// Each gem counts towards intGemsUsed and earns 20 points, against 10 for a
					// stone.
					intGemsUsed++;
					score = score + 20;
					
					// As on the stone path below, so that the chain bonus counts only this move.
					intRecursiveRemoved = 0;
					// Runs are checked from the square just changed, matching against the gem's
					// colour.
					checkForRow(intBlockNumber, mpClear); //Checks for a row
					
					//Update information related to keeping the game current and ongoing!
					numMoves++;
					// The counter advances before the displays refresh, so updateRemainingMoves
					// and updateNextStones see the next piece; updateNextStones may finish the
					// level and rebuild the board at this point. A gem never fills a free square,
					// so this path returns without checkForLoss.
					updateRemainingMoves();
					updateNextStones();
					updateScore();
					return;					
				}
				
				//Checks the state of the button... if it's not free, the player cannot move!
				if(!btnState[intBlockNumber].equals("free"))
					return;
				
				if(MainMenu.SFXon)
					mpButton.start();
				
				//------------------- Depending on the selected stone, it updated the appearance of the button -----------------------------
				switch(stonesArray[numMoves])
				{
					// Codes 1 to 6 are the plain colours; 7 to 36 are two-colour stones whose
					// state name lists the top colour first, the colour checkForRow matches on and
					// peels away when the stone is in a run. Gem codes cannot reach this switch
					// because the branch above returned.
					case 1: v.setBackgroundResource(R.drawable.stonered); btnState[intBlockNumber] = "red"; break;
					case 2: v.setBackgroundResource(R.drawable.stoneblue); btnState[intBlockNumber] = "blue"; break;
					case 3: v.setBackgroundResource(R.drawable.stonegreen); btnState[intBlockNumber] = "green"; break;
					case 4: v.setBackgroundResource(R.drawable.stoneyellow); btnState[intBlockNumber] = "yellow"; break;
					case 5: v.setBackgroundResource(R.drawable.stonewhite); btnState[intBlockNumber] = "white"; break;
					case 6: v.setBackgroundResource(R.drawable.stoneblack); btnState[intBlockNumber] = "black"; break;
					case 7: v.setBackgroundResource(R.drawable.stoneredblue); btnState[intBlockNumber] = "redblue"; break;	
					case 8: v.setBackgroundResource(R.drawable.stoneredgreen); btnState[intBlockNumber] = "redgreen"; break;
					case 9: v.setBackgroundResource(R.drawable.stoneredyellow); btnState[intBlockNumber] = "redyellow"; break;
					case 10: v.setBackgroundResource(R.drawable.stoneredwhite); btnState[intBlockNumber] = "redwhite"; break;
					case 11: v.setBackgroundResource(R.drawable.stoneredblack); btnState[intBlockNumber] = "redblack"; break;
					case 12: v.setBackgroundResource(R.drawable.stonebluered); btnState[intBlockNumber] = "bluered"; break;
					case 13: v.setBackgroundResource(R.drawable.stonebluegreen); btnState[intBlockNumber] = "bluegreen"; break;
					case 14: v.setBackgroundResource(R.drawable.stoneblueyellow); btnState[intBlockNumber] = "blueyellow"; break;
					case 15: v.setBackgroundResource(R.drawable.stonebluewhite); btnState[intBlockNumber] = "bluewhite"; break;
					case 16: v.setBackgroundResource(R.drawable.stoneblueblack); btnState[intBlockNumber] = "blueblack"; break;
					case 17: v.setBackgroundResource(R.drawable.stonegreenred); btnState[intBlockNumber] = "greenred"; break;
					case 18: v.setBackgroundResource(R.drawable.stonegreenblue); btnState[intBlockNumber] = "greenblue"; break;
					case 19: v.setBackgroundResource(R.drawable.stonegreenyellow); btnState[intBlockNumber] = "greenyellow"; break;
					case 20: v.setBackgroundResource(R.drawable.stonegreenwhite); btnState[intBlockNumber] = "greenwhite"; break;
					case 21: v.setBackgroundResource(R.drawable.stonegreenblack); btnState[intBlockNumber] = "greenblack"; break;
					case 22: v.setBackgroundResource(R.drawable.stoneyellowred); btnState[intBlockNumber] = "yellowred"; break;
					case 23: v.setBackgroundResource(R.drawable.stoneyellowblue); btnState[intBlockNumber] = "yellowblue"; break;
					case 24: v.setBackgroundResource(R.drawable.stoneyellowgreen); btnState[intBlockNumber] = "yellowgreen"; break;
					case 25: v.setBackgroundResource(R.drawable.stoneyellowwhite); btnState[intBlockNumber] = "yellowwhite"; break;
					case 26: v.setBackgroundResource(R.drawable.stoneyellowblack); btnState[intBlockNumber] = "yellowblack"; break;	
					case 27: v.setBackgroundResource(R.drawable.stonewhitered); btnState[intBlockNumber] = "whitered"; break;
					case 28: v.setBackgroundResource(R.drawable.stonewhiteblue); btnState[intBlockNumber] = "whiteblue"; break;
					case 29: v.setBackgroundResource(R.drawable.stonewhitegreen); btnState[intBlockNumber] = "whitegreen"; break;
					case 30: v.setBackgroundResource(R.drawable.stonewhiteyellow); btnState[intBlockNumber] = "whiteyellow"; break;
					case 31: v.setBackgroundResource(R.drawable.stonewhiteblack); btnState[intBlockNumber] = "whiteblack"; break;
					case 32: v.setBackgroundResource(R.drawable.stoneblackred); btnState[intBlockNumber] = "blackred"; break;
					case 33: v.setBackgroundResource(R.drawable.stoneblackblue); btnState[intBlockNumber] = "blackblue"; break;
					case 34: v.setBackgroundResource(R.drawable.stoneblackgreen); btnState[intBlockNumber] = "blackgreen"; break;
					case 35: v.setBackgroundResource(R.drawable.stoneblackyellow); btnState[intBlockNumber] = "blackyellow"; break;
					case 36: v.setBackgroundResource(R.drawable.stoneblackwhite); btnState[intBlockNumber] = "blackwhite"; break;
				}
				
				// A placed stone earns 10 points before any run is scored.
				score = score + 10;
			
				// Zeroed before the check so the chain bonus inside checkForRow counts only
				// squares removed by this move and its nested calls.
				intRecursiveRemoved = 0;
				// checkForRow receives the clearing sound player and plays it only when a run is
				// cleared and effects are on.
				checkForRow(intBlockNumber, mpClear); //Checks for a row
				
				//Update information related to keeping the game current and ongoing!
				numMoves++;
				// If this was the level's last piece, updateNextStones awards the level bonus and
				// builds the next level here, before checkForLoss runs, so the loss check then
				// looks at the new board.
				updateRemainingMoves();
				updateNextStones();
				updateScore();
				// Placing a stone on the last free square without completing a run ends the game
				// here.
				checkForLoss();
			}	
		};
		
		//Assign on click even listener to all of the buttons
		btn1Row1.setOnClickListener(clickListener); btn2Row1.setOnClickListener(clickListener); btn3Row1.setOnClickListener(clickListener);
		btn4Row1.setOnClickListener(clickListener); btn5Row1.setOnClickListener(clickListener); btn6Row1.setOnClickListener(clickListener);
		btn7Row1.setOnClickListener(clickListener); btn1Row2.setOnClickListener(clickListener); btn2Row2.setOnClickListener(clickListener);
		btn3Row2.setOnClickListener(clickListener);	btn4Row2.setOnClickListener(clickListener); btn5Row2.setOnClickListener(clickListener);
		btn6Row2.setOnClickListener(clickListener); btn7Row2.setOnClickListener(clickListener); btn1Row3.setOnClickListener(clickListener);
		btn2Row3.setOnClickListener(clickListener); btn3Row3.setOnClickListener(clickListener); btn4Row3.setOnClickListener(clickListener);
		btn5Row3.setOnClickListener(clickListener); btn6Row3.setOnClickListener(clickListener); btn7Row3.setOnClickListener(clickListener);
		btn1Row4.setOnClickListener(clickListener); btn2Row4.setOnClickListener(clickListener); btn3Row4.setOnClickListener(clickListener);
		btn4Row4.setOnClickListener(clickListener); btn5Row4.setOnClickListener(clickListener); btn6Row4.setOnClickListener(clickListener);
		btn7Row4.setOnClickListener(clickListener); btn1Row5.setOnClickListener(clickListener); btn2Row5.setOnClickListener(clickListener);
		btn3Row5.setOnClickListener(clickListener); btn4Row5.setOnClickListener(clickListener); btn5Row5.setOnClickListener(clickListener);
		btn6Row5.setOnClickListener(clickListener); btn7Row5.setOnClickListener(clickListener); btn1Row6.setOnClickListener(clickListener);
		btn2Row6.setOnClickListener(clickListener); btn3Row6.setOnClickListener(clickListener); btn4Row6.setOnClickListener(clickListener);
		btn5Row6.setOnClickListener(clickListener); btn6Row6.setOnClickListener(clickListener); btn7Row6.setOnClickListener(clickListener);
		btn1Row7.setOnClickListener(clickListener); btn2Row7.setOnClickListener(clickListener); btn3Row7.setOnClickListener(clickListener);
		btn4Row7.setOnClickListener(clickListener); btn5Row7.setOnClickListener(clickListener); btn6Row7.setOnClickListener(clickListener);
		btn7Row7.setOnClickListener(clickListener);

		// Builds level 1 last, once every button exists, because buildLevel draws on the buttons
		// and getStones fills the preview row; intLevel was set to 0 above so the increment inside
		// buildLevel lands on 1.
		buildLevel();
	}	
	
	/**
	 * Frees the two sound players created in onCreate; the menu's music player is not touched
	 * here.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mpButton.release();
		mpClear.release();
	}
	
	/**
	 * Moves the game to the next level: saves and zeroes the per-level counters, increments
	 * intLevel, and either shows the end dialog once the level passes 8 or lays the new level's
	 * obstacles over the board and deals a fresh piece list. Stones on squares that stay open
	 * carry over from the previous level, while an obstacle in the new layout overwrites whatever
	 * was under it.
	 */
	public void buildLevel()
	{		
		//Store the previous level's statistics, then increment the level
		intPreviousBonuses = intBonuses;
		// These copies must come before the zeroing and the increment, so the intPrevious fields
		// describe the level just played; on the first call from onCreate they all receive 0.
		intPreviousGemsUsed = intGemsUsed;
		intPreviousStonesCleared = intStonesCleared;
		intBonuses = 0;
		intStonesCleared = 0;
		intGemsUsed = 0;
		// intLevel is static, so the new value is visible to any code reading Game.intLevel; 0
		// becomes 1 on a new game.
		intLevel++;
		
		//Assigns all of the buttons to arrays
		ImageButton[] btnArray = {btn1Row1, btn2Row1, btn3Row1, btn4Row1, btn5Row1, btn6Row1, btn7Row1, btn1Row2, btn2Row2, btn3Row2, btn4Row2,
		btn5Row2, btn6Row2, btn7Row2, btn1Row3, btn2Row3, btn3Row3, btn4Row3, btn5Row3, btn6Row3, btn7Row3, btn1Row4, btn2Row4, btn3Row4, 
		btn4Row4, btn5Row4, btn6Row4, btn7Row4, btn1Row5, btn2Row5, btn3Row5, btn4Row5, btn5Row5, btn6Row5, btn7Row5, btn1Row6, 
		btn2Row6, btn3Row6, btn4Row6, btn5Row6, btn6Row6, btn7Row6, btn1Row7, btn2Row7, btn3Row7, btn4Row7, btn5Row7, btn6Row7, btn7Row7};
		
		//End the game once the player has passed the last level of the lite version!
		if(intLevel > 8)
		{
			// Past level 8 the board is not redrawn and no pieces are dealt; the dialog's New Game
			// button restarts from level 1 and Exit closes the activity.
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("End Of Lite Version");
			alert.setMessage("This is the end of Tri-Stone Lite. \n\n" +
					"Purchase the full version of Tri-Stone in the Android Market " +
					"for unlimited play and local high scores.\n\nPrice: $0.99 CAD");
			alert.setPositiveButton("New Game", new DialogInterface.OnClickListener() 
			{
				// Every square goes back to "free" before buildLevel runs, so checkState draws
				// each open square empty instead of keeping old stones, and intLevel goes to 0 so
				// buildLevel's increment selects level 1.
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					//Marks every square of the board as free
					for(int i=0; i < btnState.length; i++)
						btnState[i] = "free";
					
					// The score digit views are looked up again here rather than kept in fields,
					// as updateScore also does on every call.
					ImageView digit1 = (ImageView) findViewById(R.id.ImageViewDigit1);
					ImageView digit2 = (ImageView) findViewById(R.id.ImageViewDigit2);
					ImageView digit3 = (ImageView) findViewById(R.id.ImageViewDigit3);
					ImageView digit4 = (ImageView) findViewById(R.id.ImageViewDigit4);
					ImageView digit5 = (ImageView) findViewById(R.id.ImageViewDigit5);
					ImageView digit6 = (ImageView) findViewById(R.id.ImageViewDigit6);
					
					//Resets the score display to a single 0
					digit1.setBackgroundResource(R.drawable.s0);
					// The display keeps a single 0 in the first view and blanks the other five,
					// because updateScore only redraws as many views as the score has digits.
					digit2.setBackgroundDrawable(null);
					digit3.setBackgroundDrawable(null);
					digit4.setBackgroundDrawable(null);
					digit5.setBackgroundDrawable(null);
					digit6.setBackgroundDrawable(null);
	 
					// numMoves goes to 0 so the first piece of the new list is used, and
					// updateScore then draws the 0 in the first view.
					score = 0;
					intLevel = 0;
					numMoves = 0;
					updateScore();
					buildLevel();
				}
			});	
			alert.setNegativeButton("Exit", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					finish();
				}
			});				
			// The dialog is shown and buildLevel returns at once; no board or pieces are set up
			// for the level number 9 it has reached.
			alert.show();
		}
		else
		{
			//Chooses the correct level
			switch(intLevel)
			{
				case 1: level = level1Array; break;
				case 2: level = level2Array; break;
				case 3: level = level3Array; break;
				case 4: level = level4Array; break;
				case 5: level = level5Array; break;
				case 6: level = level6Array; break;
				case 7: level = level7Array; break;
				case 8: level = level8Array; break;
				
				default: level = level8Array;
			}
	
			//Draws the level layout onto the grid, keeping stones on open squares
			for(int i=0; i < btnArray.length; i++)
			{			
				//Checks the current array item 
				switch(level[i])
				{	
					// Obstacle values 1 to 7 each pick their own block image and mark the square
					// "ob", which the click listener refuses and checkForRow never matches as a
					// colour.
					case 1: btnArray[i].setBackgroundResource(R.drawable.block1); btnState[i] = "ob"; break;
					case 2: btnArray[i].setBackgroundResource(R.drawable.block2); btnState[i] = "ob"; break;
					case 3: btnArray[i].setBackgroundResource(R.drawable.block3); btnState[i] = "ob"; break;
					case 4: btnArray[i].setBackgroundResource(R.drawable.block4); btnState[i] = "ob"; break;
					case 5: btnArray[i].setBackgroundResource(R.drawable.block5); btnState[i] = "ob"; break;
					case 6: btnArray[i].setBackgroundResource(R.drawable.block6); btnState[i] = "ob"; break;
					case 7: btnArray[i].setBackgroundResource(R.drawable.block7); btnState[i] = "ob"; break;
					// Open squares keep any stone already stored in btnState and redraw it;
					// anything else, including an "ob" left by the previous layout, becomes an
					// empty free square.
					case 8: checkState(btnArray, i); break;			
				}		
			}
	
			// getStones deals the new level's pieces and refreshes the preview and moves-left
			// digits; updateLevel then draws the new level number.
			getStones();
			updateLevel();		
		}
	}
	
	/**
	 * Deals a fresh random piece list for the current intLevel, filling that level's array in
	 * place. nextInt(n) + 1 yields 1 to n: level 1 uses codes 1 to 4, level 2 codes 1 to 6 (all
	 * plain stones), level 3 codes 1 to 36, which adds two-colour stones, and from level 4 on
	 * codes 1 to 42, which adds gems.
	 */
	public void getStones()
	{	
		//Fills the current level's stone array with random stones
		Random randomGenerator = new Random();

		if(intLevel == 1)
		{
			for(int i=0; i < stones1Array.length; i++)
				stones1Array[i] = (randomGenerator.nextInt(4) + 1);
		}
		else if(intLevel == 2)
		{
			for(int i=0; i < stones2Array.length; i++)
				stones2Array[i] = (randomGenerator.nextInt(6) + 1);
		}
		else if(intLevel == 3)
		{
			// From level 3 the range covers codes 7 to 36, the two-colour stones.
			for(int i=0; i < stones3Array.length; i++)
				stones3Array[i] = (randomGenerator.nextInt(36) + 1);
		}
		else if(intLevel == 4)
		{
			// From level 4 the range reaches 42, so gems 37 to 42 come up for 6 of the 42 codes,
			// one piece in seven on average.
			for(int i=0; i < stones4Array.length; i++)
				stones4Array[i] = (randomGenerator.nextInt(42) + 1);
		}
		else if(intLevel == 5)
		{
			for(int i=0; i < stones5Array.length; i++)
				stones5Array[i] = (randomGenerator.nextInt(42) + 1);
		}
		else if(intLevel == 6)
		{
			for(int i=0; i < stones6Array.length; i++)
				stones6Array[i] = (randomGenerator.nextInt(42) + 1);
		}
		else if(intLevel == 7)
		{
			for(int i=0; i < stones7Array.length; i++)
				stones7Array[i] = (randomGenerator.nextInt(42) + 1);
		}
		else//Last level
		{
			// Every intLevel not matched above, level 8 included, deals into stones8Array.
			for(int i=0; i < stones8Array.length; i++)
				stones8Array[i] = (randomGenerator.nextInt(42) + 1);
		}

		// The preview and moves-left digits are redrawn for the new list; numMoves is 0 here
		// because onCreate starts it at 0 and both the level-end branch in updateNextStones and
		// the new-game buttons reset it before buildLevel.
		updateNextStones();
		updateRemainingMoves();
	}
	
	/**
	 * Rebuilds the preview row for the piece to be placed and the two after it, and is also where
	 * a level ends: once numMoves has reached the list's length it scores the level, opens the
	 * level-complete screen and calls buildLevel. Callers run it right after numMoves is
	 * incremented.
	 */
	public void updateNextStones()
	{
		//Clear the Next Stones Linear Layout
		linearNextStones.removeAllViews();
		
		// New image views are made on every call because removeAllViews has dropped the previous
		// ones; the label goes first in the row.
		ImageView imgNextText = new ImageView(this);
		imgNextText.setBackgroundResource(R.drawable.nexttext);
		ImageView imgNext1 = new ImageView(this);
		ImageView imgNext2 = new ImageView(this);
		ImageView imgNext3 = new ImageView(this);
		
		int[] stonesArray;

		// The list is picked from intLevel, which at a level's end still names the level just
		// finished, so the length test below compares with that level's list.
		switch(intLevel)
		{
			case 1: stonesArray = stones1Array; break;
			case 2: stonesArray = stones2Array; break;
			case 3: stonesArray = stones3Array; break;
			case 4: stonesArray = stones4Array; break;
			case 5: stonesArray = stones5Array; break;
			case 6: stonesArray = stones6Array; break;
			case 7: stonesArray = stones7Array; break;
			case 8: stonesArray = stones8Array; break;
			
			default: stonesArray = stones8Array;
		}
		
		//All stones of the level used: award bonuses and move to the next level
		if(numMoves == stonesArray.length)
		{
			// Level-end bonus: 20 points for each square still free plus 500 times the level just
			// finished, since intLevel hasn't advanced yet. For example finishing level 3 with 7
			// free squares adds 140 + 1500 = 1640.
			intFreeSquare = 0;
			for(int i = 0; i < btnState.length; i++)
				if(btnState[i].equals("free"))
				{
					intFreeSquare++;
					score = score + 20;
				}	
			score = score + (intLevel * 500);
			// The bonus is drawn before the level changes.
			updateScore();
			
			// Reset before buildLevel so that getStones, which calls back into this method,
			// previews from the start of the new list.
			numMoves = 0;
			// The level-complete screen is started by explicit component name; it opens only after
			// this click handler returns, so by then buildLevel below has already stored this
			// level's counters in the static intPrevious fields and advanced intLevel.
			Intent levelCompleteIntent = new Intent(
					Intent.ACTION_MAIN).addCategory(
							Intent.CATEGORY_LAUNCHER).setComponent(
									new ComponentName("tri.stone.lite","tri.stone.lite.LevelComplete"));
			startActivity(levelCompleteIntent);
			buildLevel();
			// Return straight away: the nested buildLevel has already redrawn the preview row for
			// the new level through getStones.
			return;
		}
		
		// This slot has no blank fallback, because the level-end branch above returns before
		// numMoves can equal the list's length.
		if(numMoves < stonesArray.length)
		{
			switch(stonesArray[numMoves])
			{
				case 1: imgNext1.setBackgroundResource(R.drawable.stonered); break;
				case 2: imgNext1.setBackgroundResource(R.drawable.stoneblue); break;
				case 3: imgNext1.setBackgroundResource(R.drawable.stonegreen); break;
				case 4: imgNext1.setBackgroundResource(R.drawable.stoneyellow); break;
				case 5: imgNext1.setBackgroundResource(R.drawable.stonewhite); break;
				case 6: imgNext1.setBackgroundResource(R.drawable.stoneblack); break;
				case 7: imgNext1.setBackgroundResource(R.drawable.stoneredblue); break;	
				case 8: imgNext1.setBackgroundResource(R.drawable.stoneredgreen); break;
				case 9: imgNext1.setBackgroundResource(R.drawable.stoneredyellow); break;
				case 10: imgNext1.setBackgroundResource(R.drawable.stoneredwhite); break;
				case 11: imgNext1.setBackgroundResource(R.drawable.stoneredblack); break;
				case 12: imgNext1.setBackgroundResource(R.drawable.stonebluered); break;
				case 13: imgNext1.setBackgroundResource(R.drawable.stonebluegreen); break;
				case 14: imgNext1.setBackgroundResource(R.drawable.stoneblueyellow); break;
				case 15: imgNext1.setBackgroundResource(R.drawable.stonebluewhite); break;
				case 16: imgNext1.setBackgroundResource(R.drawable.stoneblueblack); break;
				case 17: imgNext1.setBackgroundResource(R.drawable.stonegreenred); break;
				case 18: imgNext1.setBackgroundResource(R.drawable.stonegreenblue); break;
				case 19: imgNext1.setBackgroundResource(R.drawable.stonegreenyellow); break;
				case 20: imgNext1.setBackgroundResource(R.drawable.stonegreenwhite); break;
				case 21: imgNext1.setBackgroundResource(R.drawable.stonegreenblack); break;
				case 22: imgNext1.setBackgroundResource(R.drawable.stoneyellowred); break;
				case 23: imgNext1.setBackgroundResource(R.drawable.stoneyellowblue); break;
				case 24: imgNext1.setBackgroundResource(R.drawable.stoneyellowgreen); break;
				case 25: imgNext1.setBackgroundResource(R.drawable.stoneyellowwhite); break;
				case 26: imgNext1.setBackgroundResource(R.drawable.stoneyellowblack); break;	
				case 27: imgNext1.setBackgroundResource(R.drawable.stonewhitered); break;
				case 28: imgNext1.setBackgroundResource(R.drawable.stonewhiteblue); break;
				case 29: imgNext1.setBackgroundResource(R.drawable.stonewhitegreen); break;
				case 30: imgNext1.setBackgroundResource(R.drawable.stonewhiteyellow); break;
				case 31: imgNext1.setBackgroundResource(R.drawable.stonewhiteblack); break;
				case 32: imgNext1.setBackgroundResource(R.drawable.stoneblackred); break;
				case 33: imgNext1.setBackgroundResource(R.drawable.stoneblackblue); break;
				case 34: imgNext1.setBackgroundResource(R.drawable.stoneblackgreen); break;
				case 35: imgNext1.setBackgroundResource(R.drawable.stoneblackyellow); break;
				case 36: imgNext1.setBackgroundResource(R.drawable.stoneblackwhite); break;
				case 37: imgNext1.setBackgroundResource(R.drawable.gemred); break;
				case 38: imgNext1.setBackgroundResource(R.drawable.gemblue); break;
				case 39: imgNext1.setBackgroundResource(R.drawable.gemgreen); break;
				case 40: imgNext1.setBackgroundResource(R.drawable.gemyellow); break;
				case 41: imgNext1.setBackgroundResource(R.drawable.gemwhite); break;
				case 42: imgNext1.setBackgroundResource(R.drawable.gemblack); break;
			}
		}
		
		// Near the end of the list the second and third slots show the blank image; with 1 piece
		// left only the first slot shows a piece.
		if((numMoves + 1) < stonesArray.length)
		{
			switch(stonesArray[numMoves+1])
			{
				case 1: imgNext2.setBackgroundResource(R.drawable.stonered); break;
				case 2: imgNext2.setBackgroundResource(R.drawable.stoneblue); break;
				case 3: imgNext2.setBackgroundResource(R.drawable.stonegreen); break;
				case 4: imgNext2.setBackgroundResource(R.drawable.stoneyellow); break;
				case 5: imgNext2.setBackgroundResource(R.drawable.stonewhite); break;
				case 6: imgNext2.setBackgroundResource(R.drawable.stoneblack); break;
				case 7: imgNext2.setBackgroundResource(R.drawable.stoneredblue); break;	
				case 8: imgNext2.setBackgroundResource(R.drawable.stoneredgreen); break;
				case 9: imgNext2.setBackgroundResource(R.drawable.stoneredyellow); break;
				case 10: imgNext2.setBackgroundResource(R.drawable.stoneredwhite); break;
				case 11: imgNext2.setBackgroundResource(R.drawable.stoneredblack); break;
				case 12: imgNext2.setBackgroundResource(R.drawable.stonebluered); break;
				case 13: imgNext2.setBackgroundResource(R.drawable.stonebluegreen); break;
				case 14: imgNext2.setBackgroundResource(R.drawable.stoneblueyellow); break;
				case 15: imgNext2.setBackgroundResource(R.drawable.stonebluewhite); break;
				case 16: imgNext2.setBackgroundResource(R.drawable.stoneblueblack); break;
				case 17: imgNext2.setBackgroundResource(R.drawable.stonegreenred); break;
				case 18: imgNext2.setBackgroundResource(R.drawable.stonegreenblue); break;
				case 19: imgNext2.setBackgroundResource(R.drawable.stonegreenyellow); break;
				case 20: imgNext2.setBackgroundResource(R.drawable.stonegreenwhite); break;
				case 21: imgNext2.setBackgroundResource(R.drawable.stonegreenblack); break;
				case 22: imgNext2.setBackgroundResource(R.drawable.stoneyellowred); break;
				case 23: imgNext2.setBackgroundResource(R.drawable.stoneyellowblue); break;
				case 24: imgNext2.setBackgroundResource(R.drawable.stoneyellowgreen); break;
				case 25: imgNext2.setBackgroundResource(R.drawable.stoneyellowwhite); break;
				case 26: imgNext2.setBackgroundResource(R.drawable.stoneyellowblack); break;	
				case 27: imgNext2.setBackgroundResource(R.drawable.stonewhitered); break;
				case 28: imgNext2.setBackgroundResource(R.drawable.stonewhiteblue); break;
				case 29: imgNext2.setBackgroundResource(R.drawable.stonewhitegreen); break;
				case 30: imgNext2.setBackgroundResource(R.drawable.stonewhiteyellow); break;
				case 31: imgNext2.setBackgroundResource(R.drawable.stonewhiteblack); break;
				case 32: imgNext2.setBackgroundResource(R.drawable.stoneblackred); break;
				case 33: imgNext2.setBackgroundResource(R.drawable.stoneblackblue); break;
				case 34: imgNext2.setBackgroundResource(R.drawable.stoneblackgreen); break;
				case 35: imgNext2.setBackgroundResource(R.drawable.stoneblackyellow); break;
				case 36: imgNext2.setBackgroundResource(R.drawable.stoneblackwhite); break;
				case 37: imgNext2.setBackgroundResource(R.drawable.gemred); break;
				case 38: imgNext2.setBackgroundResource(R.drawable.gemblue); break;
				case 39: imgNext2.setBackgroundResource(R.drawable.gemgreen); break;
				case 40: imgNext2.setBackgroundResource(R.drawable.gemyellow); break;
				case 41: imgNext2.setBackgroundResource(R.drawable.gemwhite); break;
				case 42: imgNext2.setBackgroundResource(R.drawable.gemblack); break;
			}
		}
		
		else
			imgNext2.setBackgroundResource(R.drawable.nextblanks);
		
		if((numMoves + 2) < stonesArray.length)
		{
			switch(stonesArray[numMoves+2])
			{
				case 1: imgNext3.setBackgroundResource(R.drawable.stonered); break;
				case 2: imgNext3.setBackgroundResource(R.drawable.stoneblue); break;
				case 3: imgNext3.setBackgroundResource(R.drawable.stonegreen); break;
				case 4: imgNext3.setBackgroundResource(R.drawable.stoneyellow); break;
				case 5: imgNext3.setBackgroundResource(R.drawable.stonewhite); break;
				case 6: imgNext3.setBackgroundResource(R.drawable.stoneblack); break;
				case 7: imgNext3.setBackgroundResource(R.drawable.stoneredblue); break;	
				case 8: imgNext3.setBackgroundResource(R.drawable.stoneredgreen); break;
				case 9: imgNext3.setBackgroundResource(R.drawable.stoneredyellow); break;
				case 10: imgNext3.setBackgroundResource(R.drawable.stoneredwhite); break;
				case 11: imgNext3.setBackgroundResource(R.drawable.stoneredblack); break;
				case 12: imgNext3.setBackgroundResource(R.drawable.stonebluered); break;
				case 13: imgNext3.setBackgroundResource(R.drawable.stonebluegreen); break;
				case 14: imgNext3.setBackgroundResource(R.drawable.stoneblueyellow); break;
				case 15: imgNext3.setBackgroundResource(R.drawable.stonebluewhite); break;
				case 16: imgNext3.setBackgroundResource(R.drawable.stoneblueblack); break;
				case 17: imgNext3.setBackgroundResource(R.drawable.stonegreenred); break;
				case 18: imgNext3.setBackgroundResource(R.drawable.stonegreenblue); break;
				case 19: imgNext3.setBackgroundResource(R.drawable.stonegreenyellow); break;
				case 20: imgNext3.setBackgroundResource(R.drawable.stonegreenwhite); break;
				case 21: imgNext3.setBackgroundResource(R.drawable.stonegreenblack); break;
				case 22: imgNext3.setBackgroundResource(R.drawable.stoneyellowred); break;
				case 23: imgNext3.setBackgroundResource(R.drawable.stoneyellowblue); break;
				case 24: imgNext3.setBackgroundResource(R.drawable.stoneyellowgreen); break;
				case 25: imgNext3.setBackgroundResource(R.drawable.stoneyellowwhite); break;
				case 26: imgNext3.setBackgroundResource(R.drawable.stoneyellowblack); break;	
				case 27: imgNext3.setBackgroundResource(R.drawable.stonewhitered); break;
				case 28: imgNext3.setBackgroundResource(R.drawable.stonewhiteblue); break;
				case 29: imgNext3.setBackgroundResource(R.drawable.stonewhitegreen); break;
				case 30: imgNext3.setBackgroundResource(R.drawable.stonewhiteyellow); break;
				case 31: imgNext3.setBackgroundResource(R.drawable.stonewhiteblack); break;
				case 32: imgNext3.setBackgroundResource(R.drawable.stoneblackred); break;
				case 33: imgNext3.setBackgroundResource(R.drawable.stoneblackblue); break;
				case 34: imgNext3.setBackgroundResource(R.drawable.stoneblackgreen); break;
				case 35: imgNext3.setBackgroundResource(R.drawable.stoneblackyellow); break;
				case 36: imgNext3.setBackgroundResource(R.drawable.stoneblackwhite); break;
				case 37: imgNext3.setBackgroundResource(R.drawable.gemred); break;
				case 38: imgNext3.setBackgroundResource(R.drawable.gemblue); break;
				case 39: imgNext3.setBackgroundResource(R.drawable.gemgreen); break;
				case 40: imgNext3.setBackgroundResource(R.drawable.gemyellow); break;
				case 41: imgNext3.setBackgroundResource(R.drawable.gemwhite); break;
				case 42: imgNext3.setBackgroundResource(R.drawable.gemblack); break;
			}
		}
		
		else
			imgNext3.setBackgroundResource(R.drawable.nextblanks);
		
		// The label, the three slots and then the moves-left digits are appended in this order,
		// which is their order on screen.
		linearNextStones.addView(imgNextText);
		linearNextStones.addView(imgNext1);
		linearNextStones.addView(imgNext2);
		linearNextStones.addView(imgNext3);
		// The moves-left views are fields rather than new views, so the digit images set by
		// updateRemainingMoves survive the rebuild.
		linearNextStones.addView(imgRemainingMoves1);
		linearNextStones.addView(imgRemainingMoves2);
	}
	
	/**
	 * Maps a board button to its btnState index row by row, (row - 1) * 7 + (column - 1), so
	 * btn3Row2 gives 9 and btn7Row7 gives 48. Views are compared by identity, and a view that is
	 * none of the 49 buttons gets 0.
	 */
	public int getBlock(View v)
	{
		int intBlockNumber = 0;
		
		if(v == btn1Row1) //Row 1
			intBlockNumber = 0;
		else if(v == btn2Row1)
			intBlockNumber = 1;
		else if(v == btn3Row1)
			intBlockNumber = 2;
		else if(v == btn4Row1)
			intBlockNumber = 3;
		else if(v == btn5Row1)
			intBlockNumber = 4;
		else if(v == btn6Row1)
			intBlockNumber = 5;
		else if(v == btn7Row1)
			intBlockNumber = 6;
		else if(v == btn1Row2) //Row 2
			intBlockNumber = 7;
		else if(v == btn2Row2)
			intBlockNumber = 8;
		else if(v == btn3Row2)
			intBlockNumber = 9;
		else if(v == btn4Row2)
			intBlockNumber = 10;
		else if(v == btn5Row2)
			intBlockNumber = 11;
		else if(v == btn6Row2)
			intBlockNumber = 12;
		else if(v == btn7Row2)
			intBlockNumber = 13;
		else if(v == btn1Row3) //Row 3
			intBlockNumber = 14;
		else if(v == btn2Row3)
			intBlockNumber = 15;
		else if(v == btn3Row3)
			intBlockNumber = 16;
		else if(v == btn4Row3)
			intBlockNumber = 17;
		else if(v == btn5Row3)
			intBlockNumber = 18;
		else if(v == btn6Row3)
			intBlockNumber = 19;
		else if(v == btn7Row3)
			intBlockNumber = 20;
		else if(v == btn1Row4) //Row 4
			intBlockNumber = 21;
		else if(v == btn2Row4)
			intBlockNumber = 22;
		else if(v == btn3Row4)
			intBlockNumber = 23;
		else if(v == btn4Row4)
			intBlockNumber = 24;
		else if(v == btn5Row4)
			intBlockNumber = 25;
		else if(v == btn6Row4)
			intBlockNumber = 26;
		else if(v == btn7Row4)
			intBlockNumber = 27;
		else if(v == btn1Row5) //Row 5
			intBlockNumber = 28;
		else if(v == btn2Row5)
			intBlockNumber = 29;
		else if(v == btn3Row5)
			intBlockNumber = 30;
		else if(v == btn4Row5)
			intBlockNumber = 31;
		else if(v == btn5Row5)
			intBlockNumber = 32;
		else if(v == btn6Row5)
			intBlockNumber = 33;
		else if(v == btn7Row5)
			intBlockNumber = 34;
		else if(v == btn1Row6) //Row 6
			intBlockNumber = 35;
		else if(v == btn2Row6)
			intBlockNumber = 36;
		else if(v == btn3Row6)
			intBlockNumber = 37;
		else if(v == btn4Row6)
			intBlockNumber = 38;
		else if(v == btn5Row6)
			intBlockNumber = 39;
		else if(v == btn6Row6)
			intBlockNumber = 40;
		else if(v == btn7Row6)
			intBlockNumber = 41;
		else if(v == btn1Row7) //Row 7
			intBlockNumber = 42;
		else if(v == btn2Row7)
			intBlockNumber = 43;
		else if(v == btn3Row7)
			intBlockNumber = 44;
		else if(v == btn4Row7)
			intBlockNumber = 45;
		else if(v == btn5Row7)
			intBlockNumber = 46;
		else if(v == btn6Row7)
			intBlockNumber = 47;
		else if(v == btn7Row7)
			intBlockNumber = 48;
		
		return intBlockNumber;
	}
	
	/**
	 * Redraws one open square during buildLevel from its stored state: each of the 36 stone names
	 * gets its stone image, and every other value becomes an empty square marked "free". Called
	 * only for squares whose level entry is 8.
	 */
	public void checkState(ImageButton[] btnArray, int i)
	{
		if(btnState[i].equals("red"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stonered);
		}
		else if(btnState[i].equals("blue"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneblue);
		}
		else if(btnState[i].equals("green"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stonegreen);
		}
		else if(btnState[i].equals("yellow"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneyellow);
		}
		else if(btnState[i].equals("white"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stonewhite);
		}
		else if(btnState[i].equals("black"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneblack);
		}
		else if(btnState[i].equals("redblue"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneredblue);
		}
		else if(btnState[i].equals("redgreen"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneredgreen);
		}
		else if(btnState[i].equals("redyellow"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneredyellow);
		}
		else if(btnState[i].equals("redwhite"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneredwhite);
		}
		else if(btnState[i].equals("redblack"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneredblack);
		}
		else if(btnState[i].equals("bluered"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stonebluered);
		}
		else if(btnState[i].equals("bluegreen"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stonebluegreen);
		}
		else if(btnState[i].equals("blueyellow"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneblueyellow);
		}
		else if(btnState[i].equals("bluewhite"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stonebluewhite);
		}
		else if(btnState[i].equals("blueblack"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneblueblack);
		}
		else if(btnState[i].equals("greenred"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stonegreenred);
		}
		else if(btnState[i].equals("greenblue"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stonegreenblue);
		}
		else if(btnState[i].equals("greenyellow"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stonegreenyellow);
		}
		else if(btnState[i].equals("greenwhite"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stonegreenwhite);
		}
		else if(btnState[i].equals("greenblack"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stonegreenblack);
		}
		else if(btnState[i].equals("yellowred"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneyellowred);
		}
		else if(btnState[i].equals("yellowblue"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneyellowblue);
		}
		else if(btnState[i].equals("yellowgreen"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneyellowgreen);
		}
		else if(btnState[i].equals("yellowwhite"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneyellowwhite);
		}
		else if(btnState[i].equals("yellowblack"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneyellowblack);
		}
		else if(btnState[i].equals("whitered"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stonewhitered);
		}
		else if(btnState[i].equals("whiteblue"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stonewhiteblue);
		}
		else if(btnState[i].equals("whitegreen"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stonewhitegreen);
		}
		else if(btnState[i].equals("whiteyellow"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stonewhiteyellow);
		}
		else if(btnState[i].equals("whiteblack"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stonewhiteblack);
		}
		else if(btnState[i].equals("blackred"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneblackred);
		}
		else if(btnState[i].equals("blackblue"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneblackblue);
		}
		else if(btnState[i].equals("blackgreen"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneblackgreen);
		}
		else if(btnState[i].equals("blackyellow"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneblackyellow);
		}
		else if(btnState[i].equals("blackwhite"))
		{
			btnArray[i].setBackgroundResource(R.drawable.stoneblackwhite);
		}
		else
		{
			// This branch catches "free" and the "ob" of a square that was an obstacle in the
			// previous layout, so newly opened squares start empty.
			btnArray[i].setBackgroundResource(R.drawable.block8);
			btnState[i] = "free";
		}	
	}
		
	/**
	 * Scores and clears runs through the stone at intBlockNumber. The square's top colour, the
	 * first colour in its state name, is the colour to match; the method looks at most two squares
	 * each way along the row and column, and a neighbour matches when its own top colour is the
	 * same. A run of three or more in a line scores 100 per square and is cleared: plain stones
	 * become free squares, two-colour stones lose their top colour and are checked again with the
	 * colour underneath, which is how chains form.
	 */
	public void checkForRow(int intBlockNumber, final MediaPlayer mpClear)
	{
		//Assigns all of the buttons to arrays
		ImageButton[] btnArray = {btn1Row1, btn2Row1, btn3Row1, btn4Row1, btn5Row1, btn6Row1, btn7Row1, btn1Row2, btn2Row2, btn3Row2, btn4Row2,
		btn5Row2, btn6Row2, btn7Row2, btn1Row3, btn2Row3, btn3Row3, btn4Row3, btn5Row3, btn6Row3, btn7Row3, btn1Row4, btn2Row4, btn3Row4, 
		btn4Row4, btn5Row4, btn6Row4, btn7Row4, btn1Row5, btn2Row5, btn3Row5, btn4Row5, btn5Row5, btn6Row5, btn7Row5, btn1Row6, 
		btn2Row6, btn3Row6, btn4Row6, btn5Row6, btn6Row6, btn7Row6, btn1Row7, btn2Row7, btn3Row7, btn4Row7, btn5Row7, btn6Row7, btn7Row7};
		
		//Flags for the matching neighbours: two to the left, two to the right, two above and two below
		int[] sameColour = new int[8];
		// Both counts start at 1 for the square itself, so two matches on one side, or one on each
		// side, make a run of 3; the longest run counted is 5.
		int HorInRow = 1;
		int vertInRow = 1;
		String primaryColour = "";
		
		//Determine the colour that the player wants to check the grid for
		if(btnState[intBlockNumber].equals("red") || btnState[intBlockNumber].equals("redblue") || btnState[intBlockNumber].equals("redgreen") 
				|| btnState[intBlockNumber].equals("redyellow") || btnState[intBlockNumber].equals("redwhite") 
				|| btnState[intBlockNumber].equals("redblack"))
			primaryColour = "red"; 
		
		else if(btnState[intBlockNumber].equals("blue") || btnState[intBlockNumber].equals("bluered") || btnState[intBlockNumber].equals("bluegreen") 
				|| btnState[intBlockNumber].equals("blueyellow") || btnState[intBlockNumber].equals("bluewhite") 
				|| btnState[intBlockNumber].equals("blueblack"))
			primaryColour = "blue";
		
		else if(btnState[intBlockNumber].equals("green") || btnState[intBlockNumber].equals("greenred") || btnState[intBlockNumber].equals("greenblue") 
				|| btnState[intBlockNumber].equals("greenyellow") || btnState[intBlockNumber].equals("greenwhite") 
				|| btnState[intBlockNumber].equals("greenblack"))
			primaryColour = "green"; 
		
		else if(btnState[intBlockNumber].equals("yellow") || btnState[intBlockNumber].equals("yellowred") || btnState[intBlockNumber].equals("yellowblue") 
				|| btnState[intBlockNumber].equals("yellowgreen") || btnState[intBlockNumber].equals("yellowwhite") 
				|| btnState[intBlockNumber].equals("yellowblack"))
			primaryColour = "yellow";
		
		else if(btnState[intBlockNumber].equals("white") || btnState[intBlockNumber].equals("whitered") || btnState[intBlockNumber].equals("whiteblue") 
				|| btnState[intBlockNumber].equals("whitegreen") || btnState[intBlockNumber].equals("whiteyellow") 
				|| btnState[intBlockNumber].equals("whiteblack"))
			primaryColour = "white";
		
		else if(btnState[intBlockNumber].equals("black") || btnState[intBlockNumber].equals("blackred") || btnState[intBlockNumber].equals("blackblue") 
				|| btnState[intBlockNumber].equals("blackgreen") || btnState[intBlockNumber].equals("blackyellow") 
				|| btnState[intBlockNumber].equals("blackwhite"))
			primaryColour = "black";	
		
		//try catches absorb index errors for neighbours that lie off the edge of the grid

		try
		{
			//Check directly to the left
			if(intBlockNumber != 7 && intBlockNumber != 14 && intBlockNumber != 21 && intBlockNumber != 28 && intBlockNumber != 35 && intBlockNumber != 42)
				if(btnState[intBlockNumber-1].equals(primaryColour) || btnState[intBlockNumber-1].equals(primaryColour + "red") || btnState[intBlockNumber-1].equals(primaryColour + "blue") 
						|| btnState[intBlockNumber-1].equals(primaryColour + "green") || btnState[intBlockNumber-1].equals(primaryColour + "yellow") 
						|| btnState[intBlockNumber-1].equals(primaryColour + "white") || btnState[intBlockNumber-1].equals(primaryColour + "black"))
				{
					// The guard skips the first column from row 2 on, where intBlockNumber - 1
					// would be the last square of the row above; square 0 is not listed, and its
					// index -1 throws and is absorbed by the catch. Each sameColour flag is set
					// only after its square was read without error, so the clearing code further
					// down can index those squares without a try.
					sameColour[0] = 1;
					HorInRow++;
		
					// The same wrap guard for the second column, where intBlockNumber - 2 would
					// reach the previous row; square 1 gives index -1, which throws after the
					// first neighbour was already counted, so that count stands.
					if(intBlockNumber != 8 && intBlockNumber != 15 && intBlockNumber != 22 && intBlockNumber != 29 && intBlockNumber != 36 && intBlockNumber != 43)
						if(btnState[intBlockNumber-2].equals(primaryColour) || btnState[intBlockNumber-2].equals(primaryColour + "red") || btnState[intBlockNumber-2].equals(primaryColour + "blue") 
								|| btnState[intBlockNumber-2].equals(primaryColour + "green") || btnState[intBlockNumber-2].equals(primaryColour + "yellow") 
								|| btnState[intBlockNumber-2].equals(primaryColour + "white") || btnState[intBlockNumber-2].equals(primaryColour + "black"))
						{
							// The second square is only examined when the first matched, so a free
							// square beside the placed stone stops the count on that side even if
							// a matching stone lies beyond it.
							sameColour[1] = 1;
							HorInRow++;
						}
				} 
		} catch (Exception e) {}
		
		try
		{		
			//Check directly to the right
			if(intBlockNumber != 6 && intBlockNumber != 13 && intBlockNumber != 20 && intBlockNumber != 27 && intBlockNumber != 34 && intBlockNumber != 41)
				if(btnState[intBlockNumber+1].equals(primaryColour) || btnState[intBlockNumber+1].equals(primaryColour + "red") || btnState[intBlockNumber+1].equals(primaryColour + "blue") 
						|| btnState[intBlockNumber+1].equals(primaryColour + "green") || btnState[intBlockNumber+1].equals(primaryColour + "yellow") 
						|| btnState[intBlockNumber+1].equals(primaryColour + "white") || btnState[intBlockNumber+1].equals(primaryColour + "black")) 
				{
					// Mirror of the left check: the last column of rows 1 to 6 is skipped so
					// intBlockNumber + 1 doesn't wrap into the next row, and square 48 reaches
					// index 49, which throws and is caught.
					sameColour[2] = 1;
					HorInRow++;
					
					// Squares in the sixth column (5, 12, ..., 40) skip the second look so it
					// doesn't wrap; square 47 reaches index 49, which throws and is caught after
					// the first neighbour was counted.
					if(intBlockNumber != 5 && intBlockNumber != 12 && intBlockNumber != 19 && intBlockNumber != 26 && intBlockNumber != 33 && intBlockNumber != 40)
						if(btnState[intBlockNumber+2].equals(primaryColour) || btnState[intBlockNumber+2].equals(primaryColour + "red") || btnState[intBlockNumber+2].equals(primaryColour + "blue") 
								|| btnState[intBlockNumber+2].equals(primaryColour + "green") || btnState[intBlockNumber+2].equals(primaryColour + "yellow") 
								|| btnState[intBlockNumber+2].equals(primaryColour + "white") || btnState[intBlockNumber+2].equals(primaryColour + "black"))
	
						{
							sameColour[3] = 1;
							HorInRow++;
						}
				} 
		} catch (Exception e) {}	
		
		// Vertical neighbours sit 7 apart and never change column, so no wrap guard is needed;
		// rows off the top give negative indexes, which throw and are caught. For a square in row
		// 2, such as 10, the square above (3) is counted before index -4 throws, so vertInRow
		// keeps that count.
		try
		{			
			//Check directly above
			if(btnState[intBlockNumber-7].equals(primaryColour) || btnState[intBlockNumber-7].equals(primaryColour + "red") || btnState[intBlockNumber-7].equals(primaryColour + "blue") 
					|| btnState[intBlockNumber-7].equals(primaryColour + "green") || btnState[intBlockNumber-7].equals(primaryColour + "yellow") 
					|| btnState[intBlockNumber-7].equals(primaryColour + "white") || btnState[intBlockNumber-7].equals(primaryColour + "black"))
			{
				// Flags 4 and 5 mark the squares above, 6 and 7 the squares below; each matching
				// one adds 1 to vertInRow.
				sameColour[4] = 1;
				vertInRow++;
				
				if(btnState[intBlockNumber-14].equals(primaryColour) || btnState[intBlockNumber-14].equals(primaryColour + "red") || btnState[intBlockNumber-14].equals(primaryColour + "blue") 
						|| btnState[intBlockNumber-14].equals(primaryColour + "green") || btnState[intBlockNumber-14].equals(primaryColour + "yellow") 
						|| btnState[intBlockNumber-14].equals(primaryColour + "white") || btnState[intBlockNumber-14].equals(primaryColour + "black"))
				{
					sameColour[5] = 1;
					vertInRow++;
				}
			} 
		} catch (Exception e) {}
		
		// Same for the two squares below: the last row throws at the first look and the sixth row
		// at the second.
		try
		{			
			//Check directly below
			if(btnState[intBlockNumber+7].equals(primaryColour) || btnState[intBlockNumber+7].equals(primaryColour + "red") || btnState[intBlockNumber+7].equals(primaryColour + "blue") 
					|| btnState[intBlockNumber+7].equals(primaryColour + "green") || btnState[intBlockNumber+7].equals(primaryColour + "yellow") 
					|| btnState[intBlockNumber+7].equals(primaryColour + "white") || btnState[intBlockNumber+7].equals(primaryColour + "black"))
			{
				sameColour[6] = 1;
				vertInRow++;
				
				if(btnState[intBlockNumber+14].equals(primaryColour) || btnState[intBlockNumber+14].equals(primaryColour + "red") || btnState[intBlockNumber+14].equals(primaryColour + "blue") 
						|| btnState[intBlockNumber+14].equals(primaryColour + "green") || btnState[intBlockNumber+14].equals(primaryColour + "yellow") 
						|| btnState[intBlockNumber+14].equals(primaryColour + "white") || btnState[intBlockNumber+14].equals(primaryColour + "black"))
				{
					sameColour[7] = 1;
					vertInRow++;
				}
			}	
		} catch (Exception e) {}
		
		// Horizontal run of 3 to 5. For example red at 15 and 16 with red placed at 17 gives
		// HorInRow 3 and 300 points, and squares 17, 16 and 15 are then cleared.
		if(HorInRow > 2)
		{
			score = score + (HorInRow * 100);
			
			//Main button first
			if(btnState[intBlockNumber].equals("bluered") || btnState[intBlockNumber].equals("greenred") || btnState[intBlockNumber].equals("yellowred") 
			 || btnState[intBlockNumber].equals("whitered") || btnState[intBlockNumber].equals("blackred"))
			{
				// A two-colour stone whose lower colour is red, such as "bluered", is peeled to
				// plain red and checked again at once, before its neighbours are cleared; any run
				// that nested call finds adds to intRecursiveRemoved, the score and the bonus.
				btnArray[intBlockNumber].setBackgroundResource(R.drawable.stonered);
				btnState[intBlockNumber] = "red";
				checkForRow(intBlockNumber, mpClear);
			}
			
			else if(btnState[intBlockNumber].equals("redblue") || btnState[intBlockNumber].equals("greenblue") || btnState[intBlockNumber].equals("yellowblue") 
					 || btnState[intBlockNumber].equals("whiteblue") || btnState[intBlockNumber].equals("blackblue"))
			{
				btnArray[intBlockNumber].setBackgroundResource(R.drawable.stoneblue);
				btnState[intBlockNumber] = "blue";
				checkForRow(intBlockNumber, mpClear);

			}
			
			else if(btnState[intBlockNumber].equals("redgreen") || btnState[intBlockNumber].equals("bluegreen") || btnState[intBlockNumber].equals("yellowgreen") 
					 || btnState[intBlockNumber].equals("whitegreen") || btnState[intBlockNumber].equals("blackgreen"))
			{
				btnArray[intBlockNumber].setBackgroundResource(R.drawable.stonegreen);
				btnState[intBlockNumber] = "green";
				checkForRow(intBlockNumber, mpClear);

			}
			
			else if(btnState[intBlockNumber].equals("redyellow") || btnState[intBlockNumber].equals("blueyellow") || btnState[intBlockNumber].equals("greenyellow") 
					 || btnState[intBlockNumber].equals("whiteyellow") || btnState[intBlockNumber].equals("blackyellow"))
			{
				btnArray[intBlockNumber].setBackgroundResource(R.drawable.stoneyellow);
				btnState[intBlockNumber] = "yellow";
				checkForRow(intBlockNumber, mpClear);

			}
			
			else if(btnState[intBlockNumber].equals("redwhite") || btnState[intBlockNumber].equals("bluewhite") || btnState[intBlockNumber].equals("greenwhite") 
					 || btnState[intBlockNumber].equals("yellowwhite") || btnState[intBlockNumber].equals("blackwhite"))
			{
				btnArray[intBlockNumber].setBackgroundResource(R.drawable.stonewhite);
				btnState[intBlockNumber] = "white";
				checkForRow(intBlockNumber, mpClear);

			}
			
			else if(btnState[intBlockNumber].equals("redblack") || btnState[intBlockNumber].equals("blueblack") || btnState[intBlockNumber].equals("greenblack") 
					 || btnState[intBlockNumber].equals("yellowblack") || btnState[intBlockNumber].equals("whiteblack"))
			{	
				btnArray[intBlockNumber].setBackgroundResource(R.drawable.stoneblack);
				btnState[intBlockNumber] = "black";
				checkForRow(intBlockNumber, mpClear);
			}

			else
			{
				// Plain stones in the run become empty squares. Because the vertical branch below
				// also handles this square, a two-colour stone that sits in both a horizontal and
				// a vertical run ends up free: the first branch peels it, and the second sees a
				// plain colour or a free square.
				btnArray[intBlockNumber].setBackgroundResource(R.drawable.block8); 
				btnState[intBlockNumber] = "free";	
			}		
			
			//Button to the left of the main button
			if(sameColour[0] == 1)
			{
				// Each flagged neighbour is handled like the main square: peeled and rechecked if
				// it has two colours, emptied otherwise. The flags were set from the states before
				// any clearing, while these tests read the current state, which a nested call may
				// already have changed.
				if(btnState[intBlockNumber-1].equals("bluered") || btnState[intBlockNumber-1].equals("greenred") || btnState[intBlockNumber-1].equals("yellowred") 
				|| btnState[intBlockNumber-1].equals("whitered") || btnState[intBlockNumber-1].equals("blackred"))
				{
					btnArray[intBlockNumber-1].setBackgroundResource(R.drawable.stonered);
					btnState[intBlockNumber-1] = "red";
					checkForRow(intBlockNumber-1, mpClear);
				}
				
				else if(btnState[intBlockNumber-1].equals("redblue") || btnState[intBlockNumber-1].equals("greenblue") || btnState[intBlockNumber-1].equals("yellowblue") 
						 || btnState[intBlockNumber-1].equals("whiteblue") || btnState[intBlockNumber-1].equals("blackblue"))
				{
					btnArray[intBlockNumber-1].setBackgroundResource(R.drawable.stoneblue);
					btnState[intBlockNumber-1] = "blue";
					checkForRow(intBlockNumber-1, mpClear);
				}
				
				else if(btnState[intBlockNumber-1].equals("redgreen") || btnState[intBlockNumber-1].equals("bluegreen") || btnState[intBlockNumber-1].equals("yellowgreen") 
						 || btnState[intBlockNumber-1].equals("whitegreen") || btnState[intBlockNumber-1].equals("blackgreen"))
				{
					btnArray[intBlockNumber-1].setBackgroundResource(R.drawable.stonegreen);
					btnState[intBlockNumber-1] = "green";
					checkForRow(intBlockNumber-1, mpClear);
				}
				
				else if(btnState[intBlockNumber-1].equals("redyellow") || btnState[intBlockNumber-1].equals("blueyellow") || btnState[intBlockNumber-1].equals("greenyellow") 
						 || btnState[intBlockNumber-1].equals("whiteyellow") || btnState[intBlockNumber-1].equals("blackyellow"))
				{
					btnArray[intBlockNumber-1].setBackgroundResource(R.drawable.stoneyellow);
					btnState[intBlockNumber-1] = "yellow";
					checkForRow(intBlockNumber-1, mpClear);
				}
				
				else if(btnState[intBlockNumber-1].equals("redwhite") || btnState[intBlockNumber-1].equals("bluewhite") || btnState[intBlockNumber-1].equals("greenwhite") 
						 || btnState[intBlockNumber-1].equals("yellowwhite") || btnState[intBlockNumber-1].equals("blackwhite"))
				{
					btnArray[intBlockNumber-1].setBackgroundResource(R.drawable.stonewhite);
					btnState[intBlockNumber-1] = "white";
					checkForRow(intBlockNumber-1, mpClear);
				}
				
				else if(btnState[intBlockNumber-1].equals("redblack") || btnState[intBlockNumber-1].equals("blueblack") || btnState[intBlockNumber-1].equals("greenblack") 
						 || btnState[intBlockNumber-1].equals("yellowblack") || btnState[intBlockNumber-1].equals("whiteblack"))
				{	
					btnArray[intBlockNumber-1].setBackgroundResource(R.drawable.stoneblack);
					btnState[intBlockNumber-1] = "black";
					checkForRow(intBlockNumber-1, mpClear);
				}

				else
				{
					btnArray[intBlockNumber-1].setBackgroundResource(R.drawable.block8); 
					btnState[intBlockNumber-1] = "free";
				}
			}
			
			//2 buttons to the left of the main button
			if(sameColour[1] == 1)
			{
				// Flag 1 is only ever set together with flag 0, so this square is the far end of a
				// two-square left side.
				if(btnState[intBlockNumber-2].equals("bluered") || btnState[intBlockNumber-2].equals("greenred") || btnState[intBlockNumber-2].equals("yellowred") 
						|| btnState[intBlockNumber-2].equals("whitered") || btnState[intBlockNumber-2].equals("blackred"))
				{
					btnArray[intBlockNumber-2].setBackgroundResource(R.drawable.stonered);
					btnState[intBlockNumber-2] = "red";
					checkForRow(intBlockNumber-2, mpClear);
				}
				
				else if(btnState[intBlockNumber-2].equals("redblue") || btnState[intBlockNumber-2].equals("greenblue") || btnState[intBlockNumber-2].equals("yellowblue") 
						 || btnState[intBlockNumber-2].equals("whiteblue") || btnState[intBlockNumber-2].equals("blackblue"))
				{
					btnArray[intBlockNumber-2].setBackgroundResource(R.drawable.stoneblue);
					btnState[intBlockNumber-2] = "blue";
					checkForRow(intBlockNumber-2, mpClear);
				}
				
				else if(btnState[intBlockNumber-2].equals("redgreen") || btnState[intBlockNumber-2].equals("bluegreen") || btnState[intBlockNumber-2].equals("yellowgreen") 
						 || btnState[intBlockNumber-2].equals("whitegreen") || btnState[intBlockNumber-2].equals("blackgreen"))
				{
					btnArray[intBlockNumber-2].setBackgroundResource(R.drawable.stonegreen);
					btnState[intBlockNumber-2] = "green";
					checkForRow(intBlockNumber-2, mpClear);
				}
				
				else if(btnState[intBlockNumber-2].equals("redyellow") || btnState[intBlockNumber-2].equals("blueyellow") || btnState[intBlockNumber-2].equals("greenyellow") 
						 || btnState[intBlockNumber-2].equals("whiteyellow") || btnState[intBlockNumber-2].equals("blackyellow"))
				{
					btnArray[intBlockNumber-2].setBackgroundResource(R.drawable.stoneyellow);
					btnState[intBlockNumber-2] = "yellow";
					checkForRow(intBlockNumber-2, mpClear);
				}
				
				else if(btnState[intBlockNumber-2].equals("redwhite") || btnState[intBlockNumber-2].equals("bluewhite") || btnState[intBlockNumber-2].equals("greenwhite") 
						 || btnState[intBlockNumber-2].equals("yellowwhite") || btnState[intBlockNumber-2].equals("blackwhite"))
				{
					btnArray[intBlockNumber-2].setBackgroundResource(R.drawable.stonewhite);
					btnState[intBlockNumber-2] = "white";
					checkForRow(intBlockNumber-2, mpClear);
				}
				
				else if(btnState[intBlockNumber-2].equals("redblack") || btnState[intBlockNumber-2].equals("blueblack") || btnState[intBlockNumber-2].equals("greenblack") 
						 || btnState[intBlockNumber-2].equals("yellowblack") || btnState[intBlockNumber-2].equals("whiteblack"))
				{	
					btnArray[intBlockNumber-2].setBackgroundResource(R.drawable.stoneblack);
					btnState[intBlockNumber-2] = "black";
					checkForRow(intBlockNumber-2, mpClear);
				}

				else
				{
					btnArray[intBlockNumber-2].setBackgroundResource(R.drawable.block8); 
					btnState[intBlockNumber-2] = "free";
				}		
			}
			
			//Button to the right of the main button
			if(sameColour[2] == 1)
			{
				// The right-hand side, flags 2 and 3, follows the same pattern at +1 and +2.
				if(btnState[intBlockNumber+1].equals("bluered") || btnState[intBlockNumber+1].equals("greenred") || btnState[intBlockNumber+1].equals("yellowred") 
				|| btnState[intBlockNumber+1].equals("whitered") || btnState[intBlockNumber+1].equals("blackred"))
				{
					btnArray[intBlockNumber+1].setBackgroundResource(R.drawable.stonered);
					btnState[intBlockNumber+1] = "red";
					checkForRow(intBlockNumber+1, mpClear);
				}
	
				else if(btnState[intBlockNumber+1].equals("redblue") || btnState[intBlockNumber+1].equals("greenblue") || btnState[intBlockNumber+1].equals("yellowblue") 
						 || btnState[intBlockNumber+1].equals("whiteblue") || btnState[intBlockNumber+1].equals("blackblue"))
				{
					btnArray[intBlockNumber+1].setBackgroundResource(R.drawable.stoneblue);
					btnState[intBlockNumber+1] = "blue";
					checkForRow(intBlockNumber+1, mpClear);
				}
				
				else if(btnState[intBlockNumber+1].equals("redgreen") || btnState[intBlockNumber+1].equals("bluegreen") || btnState[intBlockNumber+1].equals("yellowgreen") 
						 || btnState[intBlockNumber+1].equals("whitegreen") || btnState[intBlockNumber+1].equals("blackgreen"))
				{
					btnArray[intBlockNumber+1].setBackgroundResource(R.drawable.stonegreen);
					btnState[intBlockNumber+1] = "green";
					checkForRow(intBlockNumber+1, mpClear);
				}
				
				else if(btnState[intBlockNumber+1].equals("redyellow") || btnState[intBlockNumber+1].equals("blueyellow") || btnState[intBlockNumber+1].equals("greenyellow") 
						 || btnState[intBlockNumber+1].equals("whiteyellow") || btnState[intBlockNumber+1].equals("blackyellow"))
				{
					btnArray[intBlockNumber+1].setBackgroundResource(R.drawable.stoneyellow);
					btnState[intBlockNumber+1] = "yellow";
					checkForRow(intBlockNumber+1, mpClear);
				}
				
				else if(btnState[intBlockNumber+1].equals("redwhite") || btnState[intBlockNumber+1].equals("bluewhite") || btnState[intBlockNumber+1].equals("greenwhite") 
						 || btnState[intBlockNumber+1].equals("yellowwhite") || btnState[intBlockNumber+1].equals("blackwhite"))
				{
					btnArray[intBlockNumber+1].setBackgroundResource(R.drawable.stonewhite);
					btnState[intBlockNumber+1] = "white";
					checkForRow(intBlockNumber+1, mpClear);
				}
				
				else if(btnState[intBlockNumber+1].equals("redblack") || btnState[intBlockNumber+1].equals("blueblack") || btnState[intBlockNumber+1].equals("greenblack") 
						 || btnState[intBlockNumber+1].equals("yellowblack") || btnState[intBlockNumber+1].equals("whiteblack"))
				{	
					btnArray[intBlockNumber+1].setBackgroundResource(R.drawable.stoneblack);
					btnState[intBlockNumber+1] = "black";
					checkForRow(intBlockNumber+1, mpClear);
				}
				
				else
				{
					btnArray[intBlockNumber+1].setBackgroundResource(R.drawable.block8); 
					btnState[intBlockNumber+1] = "free";
				}	
			}
			
			//2 buttons to the right of the main button
			if(sameColour[3] == 1)
			{
				if(btnState[intBlockNumber+2].equals("bluered") || btnState[intBlockNumber+2].equals("greenred") || btnState[intBlockNumber+2].equals("yellowred") 
				|| btnState[intBlockNumber+2].equals("whitered") || btnState[intBlockNumber+2].equals("blackred"))
				{
					btnArray[intBlockNumber+2].setBackgroundResource(R.drawable.stonered);
					btnState[intBlockNumber+2] = "red";
					checkForRow(intBlockNumber+2, mpClear);
				}
	
				else if(btnState[intBlockNumber+2].equals("redblue") || btnState[intBlockNumber+2].equals("greenblue") || btnState[intBlockNumber+2].equals("yellowblue") 
						 || btnState[intBlockNumber+2].equals("whiteblue") || btnState[intBlockNumber+2].equals("blackblue"))
				{
					btnArray[intBlockNumber+2].setBackgroundResource(R.drawable.stoneblue);
					btnState[intBlockNumber+2] = "blue";
					checkForRow(intBlockNumber+2, mpClear);
				}
				
				else if(btnState[intBlockNumber+2].equals("redgreen") || btnState[intBlockNumber+2].equals("bluegreen") || btnState[intBlockNumber+2].equals("yellowgreen") 
						 || btnState[intBlockNumber+2].equals("whitegreen") || btnState[intBlockNumber+2].equals("blackgreen"))
				{
					btnArray[intBlockNumber+2].setBackgroundResource(R.drawable.stonegreen);
					btnState[intBlockNumber+2] = "green";
					checkForRow(intBlockNumber+2, mpClear);
				}
				
				else if(btnState[intBlockNumber+2].equals("redyellow") || btnState[intBlockNumber+2].equals("blueyellow") || btnState[intBlockNumber+2].equals("greenyellow") 
						 || btnState[intBlockNumber+2].equals("whiteyellow") || btnState[intBlockNumber+2].equals("blackyellow"))
				{
					btnArray[intBlockNumber+2].setBackgroundResource(R.drawable.stoneyellow);
					btnState[intBlockNumber+2] = "yellow";
					checkForRow(intBlockNumber+2, mpClear);
				}
				
				else if(btnState[intBlockNumber+2].equals("redwhite") || btnState[intBlockNumber+2].equals("bluewhite") || btnState[intBlockNumber+2].equals("greenwhite") 
						 || btnState[intBlockNumber+2].equals("yellowwhite") || btnState[intBlockNumber+2].equals("blackwhite"))
				{
					btnArray[intBlockNumber+2].setBackgroundResource(R.drawable.stonewhite);
					btnState[intBlockNumber+2] = "white";
					checkForRow(intBlockNumber+2, mpClear);
				}
				
				else if(btnState[intBlockNumber+2].equals("redblack") || btnState[intBlockNumber+2].equals("blueblack") || btnState[intBlockNumber+2].equals("greenblack") 
						 || btnState[intBlockNumber+2].equals("yellowblack") || btnState[intBlockNumber+2].equals("whiteblack"))
				{	
					btnArray[intBlockNumber+2].setBackgroundResource(R.drawable.stoneblack);
					btnState[intBlockNumber+2] = "black";
					checkForRow(intBlockNumber+2, mpClear);
				}

				else
				{
					btnArray[intBlockNumber+2].setBackgroundResource(R.drawable.block8); 
					btnState[intBlockNumber+2] = "free";
				}		
			}
		}
		
		// Vertical runs are scored and cleared separately from horizontal ones, with vertInRow
		// counted before any clearing, so a move that completes both a row and a column scores
		// each run.
		if(vertInRow > 2)
		{
			score = score + (vertInRow * 100);
			
			//Main button first
			if(btnState[intBlockNumber].equals("bluered") || btnState[intBlockNumber].equals("greenred") || btnState[intBlockNumber].equals("yellowred") 
			 || btnState[intBlockNumber].equals("whitered") || btnState[intBlockNumber].equals("blackred"))
			{
				btnArray[intBlockNumber].setBackgroundResource(R.drawable.stonered);
				btnState[intBlockNumber] = "red";
				checkForRow(intBlockNumber, mpClear);
			}
			
			else if(btnState[intBlockNumber].equals("redblue") || btnState[intBlockNumber].equals("greenblue") || btnState[intBlockNumber].equals("yellowblue") 
					 || btnState[intBlockNumber].equals("whiteblue") || btnState[intBlockNumber].equals("blackblue"))
			{
				btnArray[intBlockNumber].setBackgroundResource(R.drawable.stoneblue);
				btnState[intBlockNumber] = "blue";
				checkForRow(intBlockNumber, mpClear);

			}
			
			else if(btnState[intBlockNumber].equals("redgreen") || btnState[intBlockNumber].equals("bluegreen") || btnState[intBlockNumber].equals("yellowgreen") 
					 || btnState[intBlockNumber].equals("whitegreen") || btnState[intBlockNumber].equals("blackgreen"))
			{
				btnArray[intBlockNumber].setBackgroundResource(R.drawable.stonegreen);
				btnState[intBlockNumber] = "green";
				checkForRow(intBlockNumber, mpClear);

			}
			
			else if(btnState[intBlockNumber].equals("redyellow") || btnState[intBlockNumber].equals("blueyellow") || btnState[intBlockNumber].equals("greenyellow") 
					 || btnState[intBlockNumber].equals("whiteyellow") || btnState[intBlockNumber].equals("blackyellow"))
			{
				btnArray[intBlockNumber].setBackgroundResource(R.drawable.stoneyellow);
				btnState[intBlockNumber] = "yellow";
				checkForRow(intBlockNumber, mpClear);

			}
			
			else if(btnState[intBlockNumber].equals("redwhite") || btnState[intBlockNumber].equals("bluewhite") || btnState[intBlockNumber].equals("greenwhite") 
					 || btnState[intBlockNumber].equals("yellowwhite") || btnState[intBlockNumber].equals("blackwhite"))
			{
				btnArray[intBlockNumber].setBackgroundResource(R.drawable.stonewhite);
				btnState[intBlockNumber] = "white";
				checkForRow(intBlockNumber, mpClear);

			}
			
			else if(btnState[intBlockNumber].equals("redblack") || btnState[intBlockNumber].equals("blueblack") || btnState[intBlockNumber].equals("greenblack") 
					 || btnState[intBlockNumber].equals("yellowblack") || btnState[intBlockNumber].equals("whiteblack"))
			{	
				btnArray[intBlockNumber].setBackgroundResource(R.drawable.stoneblack);
				btnState[intBlockNumber] = "black";
				checkForRow(intBlockNumber, mpClear);
			}

			else
			{
				// By now the main square may already have been emptied by the horizontal branch,
				// in which case it is simply set to free again.
				btnArray[intBlockNumber].setBackgroundResource(R.drawable.block8); 
				btnState[intBlockNumber] = "free";	
			}		
			
			//Button above the main button
			if(sameColour[4] == 1)
			{
				// Above and below follow the same peel-or-empty pattern as left and right, 7 and
				// 14 squares away.
				if(btnState[intBlockNumber-7].equals("bluered") || btnState[intBlockNumber-7].equals("greenred") || btnState[intBlockNumber-7].equals("yellowred") 
				|| btnState[intBlockNumber-7].equals("whitered") || btnState[intBlockNumber-7].equals("blackred"))
				{
					btnArray[intBlockNumber-7].setBackgroundResource(R.drawable.stonered);
					btnState[intBlockNumber-7] = "red";
					checkForRow(intBlockNumber-7, mpClear);
				}
				
				else if(btnState[intBlockNumber-7].equals("redblue") || btnState[intBlockNumber-7].equals("greenblue") || btnState[intBlockNumber-7].equals("yellowblue") 
						 || btnState[intBlockNumber-7].equals("whiteblue") || btnState[intBlockNumber-7].equals("blackblue"))
				{
					btnArray[intBlockNumber-7].setBackgroundResource(R.drawable.stoneblue);
					btnState[intBlockNumber-7] = "blue";
					checkForRow(intBlockNumber-7, mpClear);
				}
				
				else if(btnState[intBlockNumber-7].equals("redgreen") || btnState[intBlockNumber-7].equals("bluegreen") || btnState[intBlockNumber-7].equals("yellowgreen") 
						 || btnState[intBlockNumber-7].equals("whitegreen") || btnState[intBlockNumber-7].equals("blackgreen"))
				{
					btnArray[intBlockNumber-7].setBackgroundResource(R.drawable.stonegreen);
					btnState[intBlockNumber-7] = "green";
					checkForRow(intBlockNumber-7, mpClear);
				}
				
				else if(btnState[intBlockNumber-7].equals("redyellow") || btnState[intBlockNumber-7].equals("blueyellow") || btnState[intBlockNumber-7].equals("greenyellow") 
						 || btnState[intBlockNumber-7].equals("whiteyellow") || btnState[intBlockNumber-7].equals("blackyellow"))
				{
					btnArray[intBlockNumber-7].setBackgroundResource(R.drawable.stoneyellow);
					btnState[intBlockNumber-7] = "yellow";
					checkForRow(intBlockNumber-7, mpClear);
				}
				
				else if(btnState[intBlockNumber-7].equals("redwhite") || btnState[intBlockNumber-7].equals("bluewhite") || btnState[intBlockNumber-7].equals("greenwhite") 
						 || btnState[intBlockNumber-7].equals("yellowwhite") || btnState[intBlockNumber-7].equals("blackwhite"))
				{
					btnArray[intBlockNumber-7].setBackgroundResource(R.drawable.stonewhite);
					btnState[intBlockNumber-7] = "white";
					checkForRow(intBlockNumber-7, mpClear);
				}
				
				else if(btnState[intBlockNumber-7].equals("redblack") || btnState[intBlockNumber-7].equals("blueblack") || btnState[intBlockNumber-7].equals("greenblack") 
						 || btnState[intBlockNumber-7].equals("yellowblack") || btnState[intBlockNumber-7].equals("whiteblack"))
				{	
					btnArray[intBlockNumber-7].setBackgroundResource(R.drawable.stoneblack);
					btnState[intBlockNumber-7] = "black";
					checkForRow(intBlockNumber-7, mpClear);
				}

				else
				{
					btnArray[intBlockNumber-7].setBackgroundResource(R.drawable.block8); 
					btnState[intBlockNumber-7] = "free";
				}
			}
			
			//2 buttons above the main button
			if(sameColour[5] == 1)
			{
				if(btnState[intBlockNumber-14].equals("bluered") || btnState[intBlockNumber-14].equals("greenred") || btnState[intBlockNumber-14].equals("yellowred") 
						|| btnState[intBlockNumber-14].equals("whitered") || btnState[intBlockNumber-14].equals("blackred"))
				{
					btnArray[intBlockNumber-14].setBackgroundResource(R.drawable.stonered);
					btnState[intBlockNumber-14] = "red";
					checkForRow(intBlockNumber-14, mpClear);
				}
				
				else if(btnState[intBlockNumber-14].equals("redblue") || btnState[intBlockNumber-14].equals("greenblue") || btnState[intBlockNumber-14].equals("yellowblue") 
						 || btnState[intBlockNumber-14].equals("whiteblue") || btnState[intBlockNumber-14].equals("blackblue"))
				{
					btnArray[intBlockNumber-14].setBackgroundResource(R.drawable.stoneblue);
					btnState[intBlockNumber-14] = "blue";
					checkForRow(intBlockNumber-14, mpClear);
				}
				
				else if(btnState[intBlockNumber-14].equals("redgreen") || btnState[intBlockNumber-14].equals("bluegreen") || btnState[intBlockNumber-14].equals("yellowgreen") 
						 || btnState[intBlockNumber-14].equals("whitegreen") || btnState[intBlockNumber-14].equals("blackgreen"))
				{
					btnArray[intBlockNumber-14].setBackgroundResource(R.drawable.stonegreen);
					btnState[intBlockNumber-14] = "green";
					checkForRow(intBlockNumber-14, mpClear);
				}
				
				else if(btnState[intBlockNumber-14].equals("redyellow") || btnState[intBlockNumber-14].equals("blueyellow") || btnState[intBlockNumber-14].equals("greenyellow") 
						 || btnState[intBlockNumber-14].equals("whiteyellow") || btnState[intBlockNumber-14].equals("blackyellow"))
				{
					btnArray[intBlockNumber-14].setBackgroundResource(R.drawable.stoneyellow);
					btnState[intBlockNumber-14] = "yellow";
					checkForRow(intBlockNumber-14, mpClear);
				}
				
				else if(btnState[intBlockNumber-14].equals("redwhite") || btnState[intBlockNumber-14].equals("bluewhite") || btnState[intBlockNumber-14].equals("greenwhite") 
						 || btnState[intBlockNumber-14].equals("yellowwhite") || btnState[intBlockNumber-14].equals("blackwhite"))
				{
					btnArray[intBlockNumber-14].setBackgroundResource(R.drawable.stonewhite);
					btnState[intBlockNumber-14] = "white";
					checkForRow(intBlockNumber-14, mpClear);
				}
				
				else if(btnState[intBlockNumber-14].equals("redblack") || btnState[intBlockNumber-14].equals("blueblack") || btnState[intBlockNumber-14].equals("greenblack") 
						 || btnState[intBlockNumber-14].equals("yellowblack") || btnState[intBlockNumber-14].equals("whiteblack"))
				{	
					btnArray[intBlockNumber-14].setBackgroundResource(R.drawable.stoneblack);
					btnState[intBlockNumber-14] = "black";
					checkForRow(intBlockNumber-14, mpClear);
				}

				else
				{
					btnArray[intBlockNumber-14].setBackgroundResource(R.drawable.block8); 
					btnState[intBlockNumber-14] = "free";
				}	
			}
			
			//Button below the main button
			if(sameColour[6] == 1)
			{
				// Indexes +7 and +14 are safe here because their flags were only set after a
				// successful read above.
				if(btnState[intBlockNumber+7].equals("bluered") || btnState[intBlockNumber+7].equals("greenred") || btnState[intBlockNumber+7].equals("yellowred") 
				|| btnState[intBlockNumber+7].equals("whitered") || btnState[intBlockNumber+7].equals("blackred"))
				{
					btnArray[intBlockNumber+7].setBackgroundResource(R.drawable.stonered);
					btnState[intBlockNumber+7] = "red";
					checkForRow(intBlockNumber+7, mpClear);
				}
	
				else if(btnState[intBlockNumber+7].equals("redblue") || btnState[intBlockNumber+7].equals("greenblue") || btnState[intBlockNumber+7].equals("yellowblue") 
						 || btnState[intBlockNumber+7].equals("whiteblue") || btnState[intBlockNumber+7].equals("blackblue"))
				{
					btnArray[intBlockNumber+7].setBackgroundResource(R.drawable.stoneblue);
					btnState[intBlockNumber+7] = "blue";
					checkForRow(intBlockNumber+7, mpClear);
				}
				
				else if(btnState[intBlockNumber+7].equals("redgreen") || btnState[intBlockNumber+7].equals("bluegreen") || btnState[intBlockNumber+7].equals("yellowgreen") 
						 || btnState[intBlockNumber+7].equals("whitegreen") || btnState[intBlockNumber+7].equals("blackgreen"))
				{
					btnArray[intBlockNumber+7].setBackgroundResource(R.drawable.stonegreen);
					btnState[intBlockNumber+7] = "green";
					checkForRow(intBlockNumber+7, mpClear);
				}
				
				else if(btnState[intBlockNumber+7].equals("redyellow") || btnState[intBlockNumber+7].equals("blueyellow") || btnState[intBlockNumber+7].equals("greenyellow") 
						 || btnState[intBlockNumber+7].equals("whiteyellow") || btnState[intBlockNumber+7].equals("blackyellow"))
				{
					btnArray[intBlockNumber+7].setBackgroundResource(R.drawable.stoneyellow);
					btnState[intBlockNumber+7] = "yellow";
					checkForRow(intBlockNumber+7, mpClear);
				}
				
				else if(btnState[intBlockNumber+7].equals("redwhite") || btnState[intBlockNumber+7].equals("bluewhite") || btnState[intBlockNumber+7].equals("greenwhite") 
						 || btnState[intBlockNumber+7].equals("yellowwhite") || btnState[intBlockNumber+7].equals("blackwhite"))
				{
					btnArray[intBlockNumber+7].setBackgroundResource(R.drawable.stonewhite);
					btnState[intBlockNumber+7] = "white";
					checkForRow(intBlockNumber+7, mpClear);
				}
				
				else if(btnState[intBlockNumber+7].equals("redblack") || btnState[intBlockNumber+7].equals("blueblack") || btnState[intBlockNumber+7].equals("greenblack") 
						 || btnState[intBlockNumber+7].equals("yellowblack") || btnState[intBlockNumber+7].equals("whiteblack"))
				{	
					btnArray[intBlockNumber+7].setBackgroundResource(R.drawable.stoneblack);
					btnState[intBlockNumber+7] = "black";
					checkForRow(intBlockNumber+7, mpClear);
				}
				
				else
				{
					btnArray[intBlockNumber+7].setBackgroundResource(R.drawable.block8); 
					btnState[intBlockNumber+7] = "free";
				}	
			}
			
			//2 buttons below the main button
			if(sameColour[7] == 1)
			{
				if(btnState[intBlockNumber+14].equals("bluered") || btnState[intBlockNumber+14].equals("greenred") || btnState[intBlockNumber+14].equals("yellowred") 
				|| btnState[intBlockNumber+14].equals("whitered") || btnState[intBlockNumber+14].equals("blackred"))
				{
					btnArray[intBlockNumber+14].setBackgroundResource(R.drawable.stonered);
					btnState[intBlockNumber+14] = "red";
					checkForRow(intBlockNumber+14, mpClear);
				}
	
				else if(btnState[intBlockNumber+14].equals("redblue") || btnState[intBlockNumber+14].equals("greenblue") || btnState[intBlockNumber+14].equals("yellowblue") 
						 || btnState[intBlockNumber+14].equals("whiteblue") || btnState[intBlockNumber+14].equals("blackblue"))
				{
					btnArray[intBlockNumber+14].setBackgroundResource(R.drawable.stoneblue);
					btnState[intBlockNumber+14] = "blue";
					checkForRow(intBlockNumber+14, mpClear);
				}
				
				else if(btnState[intBlockNumber+14].equals("redgreen") || btnState[intBlockNumber+14].equals("bluegreen") || btnState[intBlockNumber+14].equals("yellowgreen") 
						 || btnState[intBlockNumber+14].equals("whitegreen") || btnState[intBlockNumber+14].equals("blackgreen"))
				{
					btnArray[intBlockNumber+14].setBackgroundResource(R.drawable.stonegreen);
					btnState[intBlockNumber+14] = "green";
					checkForRow(intBlockNumber+14, mpClear);
				}
				
				else if(btnState[intBlockNumber+14].equals("redyellow") || btnState[intBlockNumber+14].equals("blueyellow") || btnState[intBlockNumber+14].equals("greenyellow") 
						 || btnState[intBlockNumber+14].equals("whiteyellow") || btnState[intBlockNumber+14].equals("blackyellow"))
				{
					btnArray[intBlockNumber+14].setBackgroundResource(R.drawable.stoneyellow);
					btnState[intBlockNumber+14] = "yellow";
					checkForRow(intBlockNumber+14, mpClear);
				}
				
				else if(btnState[intBlockNumber+14].equals("redwhite") || btnState[intBlockNumber+14].equals("bluewhite") || btnState[intBlockNumber+14].equals("greenwhite") 
						 || btnState[intBlockNumber+14].equals("yellowwhite") || btnState[intBlockNumber+14].equals("blackwhite"))
				{
					btnArray[intBlockNumber+14].setBackgroundResource(R.drawable.stonewhite);
					btnState[intBlockNumber+14] = "white";
					checkForRow(intBlockNumber+14, mpClear);
				}
				
				else if(btnState[intBlockNumber+14].equals("redblack") || btnState[intBlockNumber+14].equals("blueblack") || btnState[intBlockNumber+14].equals("greenblack") 
						 || btnState[intBlockNumber+14].equals("yellowblack") || btnState[intBlockNumber+14].equals("whiteblack"))
				{	
					btnArray[intBlockNumber+14].setBackgroundResource(R.drawable.stoneblack);
					btnState[intBlockNumber+14] = "black";
					checkForRow(intBlockNumber+14, mpClear);
				}

				else
				{
					btnArray[intBlockNumber+14].setBackgroundResource(R.drawable.block8); 
					btnState[intBlockNumber+14] = "free";
				}	
			}
		}
		
		// Only counts that formed a run are added; a count of 2 in a line removes nothing. For
		// example horizontal 3 and vertical 2 give totalRemoved 3.
		int totalRemoved = 0;
		if(HorInRow > 2)
			totalRemoved = totalRemoved + HorInRow;
		if(vertInRow > 2)
			totalRemoved = totalRemoved + vertInRow;
		
		// Nested calls made while clearing above have already added their totals, so at the
		// outermost call intRecursiveRemoved holds every square removed by the move.
		intRecursiveRemoved = intRecursiveRemoved + totalRemoved;
		
		// Any call that cleared a run plays the clearing sound when effects are on and settles its
		// part of the chain bonus, so a chain can start the sound several times.
		if(totalRemoved > 2)
		{
			if(MainMenu.SFXon)
				mpClear.start();
			
			// Chain bonus: 100 per square removed so far in this move, less 300. A lone run of 3
			// gives 3 * 100 - 300 = 0; if clearing it exposes another run of 3 through a
			// two-colour stone, the inner call again gives 0 and the outer call, with
			// intRecursiveRemoved at 6, gives 300. It is never negative, since intRecursiveRemoved
			// is at least totalRemoved, which is at least 3 here.
			intBonuses = intBonuses + (intRecursiveRemoved * 100) - 300;
			score = score + (intRecursiveRemoved * 100) - 300;
			
			// When one call completes both a row and a column, 100 more is taken off; a plain
			// cross of 3 and 3 gives totalRemoved 6 and a bonus of 600 - 300 - 100 = 200, still
			// positive.
			if(HorInRow > 2 && vertInRow > 2)
			{
				intBonuses = intBonuses - 100;
				score = score - 100;
			}
			updateScore();
		}
		// Added even when zero, so each call, nested ones included, adds just the squares of the
		// runs it cleared.
		intStonesCleared = intStonesCleared + totalRemoved;
	}
	
	/**
	 * Ends the game when no square on the board is "free"; obstacles and stones both count as
	 * filled. Called after each stone move, once updateNextStones has had its chance to move to
	 * the next level.
	 */
	public void checkForLoss()
	{
		// Assumes the game is over until a free square is found; the loop stops at the first one.
		boolean gameOver = true;
		
		for(int i = 0; i < btnState.length; i++)
		{
			if(btnState[i].equals("free"))
			{
				gameOver = false;
				break;
			}
		}
		
		// The dialog shows the final score and offers New Game, which resets board, score, level
		// and move counter and rebuilds level 1, or Exit, which finishes the activity.
		if(gameOver)
		{
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Game Over");
			alert.setMessage("Game Over! You finished with a score of " + score + "." +
					"\n\n" +
					"Purchase the full version of Tri-Stone in the Android Market " +
					"for more levels and local high scores.\n\n Price: $0.99 CAD");
			alert.setPositiveButton("New Game", new DialogInterface.OnClickListener() 
			{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				//Marks every square of the board as free
				for(int i=0; i < btnState.length; i++)
					btnState[i] = "free";
				
				ImageView digit1 = (ImageView) findViewById(R.id.ImageViewDigit1);
				ImageView digit2 = (ImageView) findViewById(R.id.ImageViewDigit2);
				ImageView digit3 = (ImageView) findViewById(R.id.ImageViewDigit3);
				ImageView digit4 = (ImageView) findViewById(R.id.ImageViewDigit4);
				ImageView digit5 = (ImageView) findViewById(R.id.ImageViewDigit5);
				ImageView digit6 = (ImageView) findViewById(R.id.ImageViewDigit6);
				
				//Resets the score display to a single 0
				digit1.setBackgroundResource(R.drawable.s0);
				digit2.setBackgroundDrawable(null);
				digit3.setBackgroundDrawable(null);
				digit4.setBackgroundDrawable(null);
				digit5.setBackgroundDrawable(null);
				digit6.setBackgroundDrawable(null);
 
				// numMoves is reset too, so the first piece of the fresh level-1 list is the one
				// placed next.
				score = 0;
				intLevel = 0;
				numMoves = 0;
				updateScore();
				buildLevel();
			}
		});	
		alert.setNegativeButton("Exit", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				finish();
			}
		});				
		alert.show();
		}
	}
	
	/**
	 * Draws score one character per digit image, left to right, starting at the first of six
	 * views. Views past the score's length are left as they are; this holds up because score never
	 * falls during a game, so a redraw never has fewer digits than the last one, and the new-game
	 * buttons blank the views when score returns to 0.
	 */
	public void updateScore()
	{
		ImageView digit1 = (ImageView) findViewById(R.id.ImageViewDigit1);
		ImageView digit2 = (ImageView) findViewById(R.id.ImageViewDigit2);
		ImageView digit3 = (ImageView) findViewById(R.id.ImageViewDigit3);
		ImageView digit4 = (ImageView) findViewById(R.id.ImageViewDigit4);
		ImageView digit5 = (ImageView) findViewById(R.id.ImageViewDigit5);
		ImageView digit6 = (ImageView) findViewById(R.id.ImageViewDigit6);
		
		ImageView digit = digit1;
		
		// For example 1640 sets the first four views to 1, 6, 4 and 0.
		String sScore = Integer.toString(score);
		
		for(int i = 0; i < sScore.length(); i++)
		{
			switch(i)
			{
				case 0: digit = digit1; break;
				case 1: digit = digit2; break;
				case 2: digit = digit3; break;
				case 3: digit = digit4; break;
				case 4: digit = digit5; break;
				case 5: digit = digit6; break;
			}
			
			// Each character picks the matching digit image s0 to s9.
			if(sScore.charAt(i) == '0')
				digit.setBackgroundResource(R.drawable.s0);
			else if(sScore.charAt(i) == '1')
				digit.setBackgroundResource(R.drawable.s1);
			else if(sScore.charAt(i) == '2')
				digit.setBackgroundResource(R.drawable.s2);
			else if(sScore.charAt(i) == '3')
				digit.setBackgroundResource(R.drawable.s3);
			else if(sScore.charAt(i) == '4')
				digit.setBackgroundResource(R.drawable.s4);
			else if(sScore.charAt(i) == '5')
				digit.setBackgroundResource(R.drawable.s5);
			else if(sScore.charAt(i) == '6')
				digit.setBackgroundResource(R.drawable.s6);
			else if(sScore.charAt(i) == '7')
				digit.setBackgroundResource(R.drawable.s7);
			else if(sScore.charAt(i) == '8')
				digit.setBackgroundResource(R.drawable.s8);
			else if(sScore.charAt(i) == '9')
				digit.setBackgroundResource(R.drawable.s9);	
		}
	}
	
	/**
	 * Shows intLevel in two digit images, padding with a leading 0 below 10, so level 3 reads 03.
	 */
	public void updateLevel()
	{
		ImageView digit1 = (ImageView) findViewById(R.id.ImageViewLevelDigit1);
		ImageView digit2 = (ImageView) findViewById(R.id.ImageViewLevelDigit2);
		
		ImageView digit = digit1;
		
		String sLevel = Integer.toString(intLevel);
		
		if(intLevel < 10)
		{
			// Below 10 the first view always shows 0 and the second shows the level's single
			// character.
			digit1.setBackgroundResource(R.drawable.s0);
			
			if(sLevel.charAt(0) == '0')
				digit2.setBackgroundResource(R.drawable.s0);
			else if(sLevel.charAt(0) == '1')
				digit2.setBackgroundResource(R.drawable.s1);
			else if(sLevel.charAt(0) == '2')
				digit2.setBackgroundResource(R.drawable.s2);
			else if(sLevel.charAt(0) == '3')
				digit2.setBackgroundResource(R.drawable.s3);
			else if(sLevel.charAt(0) == '4')
				digit2.setBackgroundResource(R.drawable.s4);
			else if(sLevel.charAt(0) == '5')
				digit2.setBackgroundResource(R.drawable.s5);
			else if(sLevel.charAt(0) == '6')
				digit2.setBackgroundResource(R.drawable.s6);
			else if(sLevel.charAt(0) == '7')
				digit2.setBackgroundResource(R.drawable.s7);
			else if(sLevel.charAt(0) == '8')
				digit2.setBackgroundResource(R.drawable.s8);
			else if(sLevel.charAt(0) == '9')
				digit2.setBackgroundResource(R.drawable.s9);	
		}
		else
			for(int i = 0; i < 2; i++)
			{
				// From 10 up, each of the first two characters gets its own view.
				if(i == 0)
					digit = digit1;
				else
					digit = digit2;
			
				if(sLevel.charAt(i) == '0')
					digit.setBackgroundResource(R.drawable.s0);
				else if(sLevel.charAt(i) == '1')
					digit.setBackgroundResource(R.drawable.s1);
				else if(sLevel.charAt(i) == '2')
					digit.setBackgroundResource(R.drawable.s2);
				else if(sLevel.charAt(i) == '3')
					digit.setBackgroundResource(R.drawable.s3);
				else if(sLevel.charAt(i) == '4')
					digit.setBackgroundResource(R.drawable.s4);
				else if(sLevel.charAt(i) == '5')
					digit.setBackgroundResource(R.drawable.s5);
				else if(sLevel.charAt(i) == '6')
					digit.setBackgroundResource(R.drawable.s6);
				else if(sLevel.charAt(i) == '7')
					digit.setBackgroundResource(R.drawable.s7);
				else if(sLevel.charAt(i) == '8')
					digit.setBackgroundResource(R.drawable.s8);
				else if(sLevel.charAt(i) == '9')
					digit.setBackgroundResource(R.drawable.s9);	
			}
	}
	
	/**
	 * Shows the pieces left in the current level, the list's length minus numMoves, in two digit
	 * images.
	 */
	public void updateRemainingMoves()
	{
		int[] stonesArray;
		
		//Picks the stone array of the current level
		switch(intLevel)
		{
			case 1: stonesArray = stones1Array; break;
			case 2: stonesArray = stones2Array; break;
			case 3: stonesArray = stones3Array; break;
			case 4: stonesArray = stones4Array; break;
			case 5: stonesArray = stones5Array; break;
			case 6: stonesArray = stones6Array; break;
			case 7: stonesArray = stones7Array; break;
			case 8: stonesArray = stones8Array; break;
			
			default: stonesArray = stones8Array;
		}
		
		// For example level 2 (20 pieces) after 5 moves shows 15; after 12 moves the 8 goes in the
		// first view and the second is blanked by the check at the end.
		String sRemaining = Integer.toString(stonesArray.length - numMoves);
		ImageView digit = imgRemainingMoves1;
		
		for(int i = 0; i < sRemaining.length(); i++)
		{
			if(i == 0)
				digit = imgRemainingMoves1;
			else
				digit = imgRemainingMoves2;
			
			if(sRemaining.charAt(i) == '0')
				digit.setBackgroundResource(R.drawable.s0);
			else if(sRemaining.charAt(i) == '1')
				digit.setBackgroundResource(R.drawable.s1);
			else if(sRemaining.charAt(i) == '2')
				digit.setBackgroundResource(R.drawable.s2);
			else if(sRemaining.charAt(i) == '3')
				digit.setBackgroundResource(R.drawable.s3);
			else if(sRemaining.charAt(i) == '4')
				digit.setBackgroundResource(R.drawable.s4);
			else if(sRemaining.charAt(i) == '5')
				digit.setBackgroundResource(R.drawable.s5);
			else if(sRemaining.charAt(i) == '6')
				digit.setBackgroundResource(R.drawable.s6);
			else if(sRemaining.charAt(i) == '7')
				digit.setBackgroundResource(R.drawable.s7);
			else if(sRemaining.charAt(i) == '8')
				digit.setBackgroundResource(R.drawable.s8);
			else if(sRemaining.charAt(i) == '9')
				digit.setBackgroundResource(R.drawable.s9);
		}
		
		// Blank the second view for single-digit counts, otherwise the last digit of an earlier
		// two-digit count would remain, so 10 followed by 9 would still read 90.
		if(stonesArray.length - numMoves < 10)
			imgRemainingMoves2.setBackgroundDrawable(null);
	}
	
	/**
	 * Inserts the current score into a top-ten list kept in TriStone/data.txt on external storage,
	 * one number per line, highest first, then shows the high-score screen or a dialog. It creates
	 * the folder and a file of ten zeros when missing, reads the ten stored values, builds
	 * newScoreArray with the score inserted and the lowest value dropped, and overwrites the file.
	 */
	public void submitScore()
	{
		//First check the data file and find our high score array!
		if(!dir.exists())
			dir.mkdir();
		
		// A new file gets ten lines of 0; since score is never negative, the first score submitted
		// against such a file places first.
		if(!dataFile.exists())
		{
			try {
				// createNewFile and the writer both sit inside this try; an IOException from
				// either only prints a stack trace.
				dataFile.createNewFile();
				
				try {
					// Opened in append mode, which on the freshly created empty file writes the
					// ten lines from the start.
					oStream = new PrintWriter(new FileWriter(dataFile, true));
					
					oStream.println("0");
					oStream.println("0");
					oStream.println("0");
					oStream.println("0");
					oStream.println("0");
					oStream.println("0");
					oStream.println("0");
					oStream.println("0");
					oStream.println("0");
					oStream.println("0");
					oStream.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}		

		try {
			// Reads the stored values in file order, which is highest first as written below.
			Scanner iStream = new Scanner(dataFile);
			int[] scoreArray = new int[10];
			
			// Each line must be an integer; a non-numeric line throws an unchecked exception that
			// the catch below does not handle. Lines missing from a shorter file count as 0.
			for(int i = 0; i < 10; i++)
				scoreArray[i] = iStream.hasNextLine() ? Integer.parseInt(iStream.nextLine()) : 0;
			
			iStream.close();
			
			// Insertion keeps the list sorted high to low: slots stay as stored while the score is
			// lower, the first slot whose stored value is not greater takes the score, and every
			// later slot takes the stored value one position above. For example stored 500, 300,
			// 100, 0, ... with a score of 300 becomes 500, 300, 300, 100, 0, ...; a tie goes above
			// the equal entry and the old tenth value falls off.
			for(int i = 0; i < 10; i++)
			{
				if(!isHighscore) //Nope, haven't placed yet!
				{
					if(score < scoreArray[i])
						newScoreArray[i] = scoreArray[i];
					else
					{
						// The flag stays set for the rest of the loop, so only one slot receives
						// the score.
						newScoreArray[i] = score;
						isHighscore = true;
					}
				}
				else //Yes, the score has placed!
					newScoreArray[i] = scoreArray[i-1];
			}
				
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		//Now update the datafile!
		try {
			// The file is deleted and recreated before writing, so with the append-mode writer it
			// ends up holding just the ten values of newScoreArray. If reading failed above, the
			// catch only printed the trace and this still writes whatever newScoreArray holds.
			dataFile.delete();
			dataFile.createNewFile();
			oStream = new PrintWriter(new FileWriter(dataFile, true));
			
			// Each value goes on its own line, the one-per-line format the reader above expects.
			for(int i = 0; i < 10; i++)
				oStream.println("" + newScoreArray[i]);
			
			oStream.close();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//Create Intent and change to High Scores Activity
		if(!isHighscore)
		{
			// A score that did not place gets a dialog offering a new game, with the same reset as
			// the other dialogs, or the high-score screen.
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Did not place on high scores list");
			alert.setMessage("Sorry! Your score of " + score + " did not place in the top 10.");
			alert.setPositiveButton("New Game", new DialogInterface.OnClickListener() 
			{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				//Marks every square of the board as free
				for(int i=0; i < btnState.length; i++)
					btnState[i] = "free";
				
				ImageView digit1 = (ImageView) findViewById(R.id.ImageViewDigit1);
				ImageView digit2 = (ImageView) findViewById(R.id.ImageViewDigit2);
				ImageView digit3 = (ImageView) findViewById(R.id.ImageViewDigit3);
				ImageView digit4 = (ImageView) findViewById(R.id.ImageViewDigit4);
				ImageView digit5 = (ImageView) findViewById(R.id.ImageViewDigit5);
				ImageView digit6 = (ImageView) findViewById(R.id.ImageViewDigit6);
				
				//Resets the score display to a single 0
				digit1.setBackgroundResource(R.drawable.s0);
				digit2.setBackgroundDrawable(null);
				digit3.setBackgroundDrawable(null);
				digit4.setBackgroundDrawable(null);
				digit5.setBackgroundDrawable(null);
				digit6.setBackgroundDrawable(null);
 
				score = 0;
				intLevel = 0;
				numMoves = 0;
				updateScore();
				buildLevel();
			}
			});	
			// View High Scores opens the high-score screen by explicit component name and finishes
			// this activity.
			alert.setNeutralButton("View High Scores", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					Intent highScoresIntent = new Intent(
							Intent.ACTION_MAIN).addCategory(
									Intent.CATEGORY_LAUNCHER).setComponent(
											new ComponentName("tri.stone.lite","tri.stone.lite.HighScores"));
					
					startActivity(highScoresIntent);
					finish();
				}
			});	
			alert.show();
		}
		else
		{
			// A placed score goes straight to the high-score screen, and this activity finishes,
			// so it is no longer on the back stack.
			Intent highScoresIntent = new Intent(
					Intent.ACTION_MAIN).addCategory(
							Intent.CATEGORY_LAUNCHER).setComponent(
									new ComponentName("tri.stone.lite","tri.stone.lite.HighScores"));
			
			startActivity(highScoresIntent);
			finish();
		}
	}
	
}
