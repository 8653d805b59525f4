/*
 * Shows up to ten saved scores as rows of six digit images, reading them from a text file on
 * external storage. onCreate sets up the highscore layout, locks portrait and prepares the click
 * sound. It then reads the file with one Scanner: line n of the file fills row n, and each
 * character '0' to '9' sets the matching sN drawable as the background of the image at the same
 * position. Reading stops at the first read that fails, and the Scanner is closed in finally. The
 * Menu button plays the click when sound effects are on and finishes the activity, and onDestroy
 * releases the player.
 */
package tri.stone.lite;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class HighScores extends Activity
{
	/**
	 * The path is resolved against the external storage root when the instance is built. The file
	 * is only read here: one score per line, with line one going to row one.
	 */
	private File dataFile = new File(Environment.getExternalStorageDirectory(), "TriStone/data.txt");
	/**
	 * The score line being drawn; each row reads the next line of the file into it.
	 */
	private String scoreLine;
	/**
	 * The click for Menu. It is released in onDestroy, so that the click is not cut off and a
	 * screen left with Back releases it too.
	 */
	private MediaPlayer mpButton;
	/**
	 * All the work happens here, and savedInstanceState is only passed to super, so each creation
	 * rereads the file from its start.
	 */
	public void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);
		
		// The content view must be set before any findViewById below; without it the lookups
		// return null and the first setBackgroundResource would throw.
		setContentView(R.layout.highscore);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// The player is created before the file is read, so it exists for the Menu listener and
		// for onDestroy even when reading fails part way.
		mpButton = MediaPlayer.create(this, R.raw.click);
		// Declared outside the try and set to null so finally can tell whether the constructor
		// succeeded; if new Scanner throws, nothing is open to close.
		Scanner iStream = null;
		try {
			// Throws FileNotFoundException when the file is absent or cannot be opened; control
			// then jumps to the catch with every row still as laid out.
			iStream = new Scanner(dataFile);
			// Each of the ten blocks consumes exactly one line. With fewer than ten lines,
			// nextLine throws NoSuchElementException, and the rows after the last line keep the
			// layout's background.
			scoreLine = iStream.nextLine();
			// Row one's six views are looked up by id, and DigitN receives character N-1 of the
			// line, so digits fill from the left. For example, the line "305" gives s3, s0 and s5
			// on Digit1 to Digit3, while Digit4 to Digit6 keep their layout background.
			ImageView first1 = (ImageView)this.findViewById(R.id.ImageViewScore1Digit1);
			ImageView first2 = (ImageView)this.findViewById(R.id.ImageViewScore1Digit2);
			ImageView first3 = (ImageView)this.findViewById(R.id.ImageViewScore1Digit3);
			ImageView first4 = (ImageView)this.findViewById(R.id.ImageViewScore1Digit4);
			ImageView first5 = (ImageView)this.findViewById(R.id.ImageViewScore1Digit5);
			ImageView first6 = (ImageView)this.findViewById(R.id.ImageViewScore1Digit6);
			
			// It is initialised only because the switch has no default branch, so Java would
			// otherwise reject the later use as possibly unassigned. At i = 0 the switch always
			// reassigns it before use, and the same variable is reused by all ten rows.
			ImageView digit = first1;
			// The loop runs once per character, so an empty line draws nothing and leaves the row
			// as laid out. The switch covers positions 0 to 5 only; at a later position digit
			// still points at the sixth view, and that character's image replaces the one drawn
			// there.
			for(int i=0; i<scoreLine.length(); i++){
				switch(i){
				case 0: digit = first1; break;
				case 1: digit = first2; break;
				case 2: digit = first3; break;
				case 3: digit = first4; break;
				case 4: digit = first5; break;
				case 5: digit = first6; break;
				}
				
			    // Each branch tests for one digit. A character that matches none, such as a space
			    // or a minus sign, leaves that view's background unchanged.
			    if(scoreLine.charAt(i)=='0'){
					digit.setBackgroundResource(R.drawable.s0);
				}
				else if(scoreLine.charAt(i)=='1')
				{
					digit.setBackgroundResource(R.drawable.s1);
				}
				else if(scoreLine.charAt(i)=='2')
				{
					digit.setBackgroundResource(R.drawable.s2);
				}
				else if(scoreLine.charAt(i)=='3')
				{
					digit.setBackgroundResource(R.drawable.s3);
				}
				else if(scoreLine.charAt(i)=='4')
				{
					digit.setBackgroundResource(R.drawable.s4);
				}
				else if(scoreLine.charAt(i)=='5')
				{
					digit.setBackgroundResource(R.drawable.s5);
				}
				else if(scoreLine.charAt(i)=='6')
				{
					digit.setBackgroundResource(R.drawable.s6);
				}
				else if(scoreLine.charAt(i)=='7')
				{
					digit.setBackgroundResource(R.drawable.s7);
				}
				else if(scoreLine.charAt(i)=='8')
				{
					digit.setBackgroundResource(R.drawable.s8);
				}
				else if(scoreLine.charAt(i)=='9')
				{
					digit.setBackgroundResource(R.drawable.s9);
				}
			}
			
			// Rows are drawn in file order, so if this read throws, row one is already drawn and
			// the other nine keep their layout backgrounds.
			scoreLine = iStream.nextLine();
			ImageView second1 = (ImageView)this.findViewById(R.id.ImageViewScore2Digit1);
			ImageView second2 = (ImageView)this.findViewById(R.id.ImageViewScore2Digit2);
			ImageView second3 = (ImageView)this.findViewById(R.id.ImageViewScore2Digit3);
			ImageView second4 = (ImageView)this.findViewById(R.id.ImageViewScore2Digit4);
			ImageView second5 = (ImageView)this.findViewById(R.id.ImageViewScore2Digit5);
			ImageView second6 = (ImageView)this.findViewById(R.id.ImageViewScore2Digit6);
			
			// This uses the same mapping as row one: position i picks the view Score2Digit(i+1),
			// and the character picks s0 to s9.
			for(int i=0; i<scoreLine.length(); i++){
				switch(i){
				case 0: digit = second1; break;
				case 1: digit = second2; break;
				case 2: digit = second3; break;
				case 3: digit = second4; break;
				case 4: digit = second5; break;
				case 5: digit = second6; break;
				}
			    if(scoreLine.charAt(i)=='0'){
					digit.setBackgroundResource(R.drawable.s0);
				}
				else if(scoreLine.charAt(i)=='1')
				{
					digit.setBackgroundResource(R.drawable.s1);
				}
				else if(scoreLine.charAt(i)=='2')
				{
					digit.setBackgroundResource(R.drawable.s2);
				}
				else if(scoreLine.charAt(i)=='3')
				{
					digit.setBackgroundResource(R.drawable.s3);
				}
				else if(scoreLine.charAt(i)=='4')
				{
					digit.setBackgroundResource(R.drawable.s4);
				}
				else if(scoreLine.charAt(i)=='5')
				{
					digit.setBackgroundResource(R.drawable.s5);
				}
				else if(scoreLine.charAt(i)=='6')
				{
					digit.setBackgroundResource(R.drawable.s6);
				}
				else if(scoreLine.charAt(i)=='7')
				{
					digit.setBackgroundResource(R.drawable.s7);
				}
				else if(scoreLine.charAt(i)=='8')
				{
					digit.setBackgroundResource(R.drawable.s8);
				}
				else if(scoreLine.charAt(i)=='9')
				{
					digit.setBackgroundResource(R.drawable.s9);
				}
			}
			
			// Each block fetches its own six views by id, so renaming or adding digit views in the
			// layout must be mirrored in the matching block here.
			scoreLine = iStream.nextLine();
			ImageView third1 = (ImageView)this.findViewById(R.id.ImageViewScore3Digit1);
			ImageView third2 = (ImageView)this.findViewById(R.id.ImageViewScore3Digit2);
			ImageView third3 = (ImageView)this.findViewById(R.id.ImageViewScore3Digit3);
			ImageView third4 = (ImageView)this.findViewById(R.id.ImageViewScore3Digit4);
			ImageView third5 = (ImageView)this.findViewById(R.id.ImageViewScore3Digit5);
			ImageView third6 = (ImageView)this.findViewById(R.id.ImageViewScore3Digit6);
			
			// For example, the line "1200" sets Score3Digit1 to Digit4 to s1, s2, s0 and s0, and
			// leaves Score3Digit5 and Score3Digit6 untouched.
			for(int i=0; i<scoreLine.length(); i++){
				switch(i){
				case 0: digit = third1; break;
				case 1: digit = third2; break;
				case 2: digit = third3; break;
				case 3: digit = third4; break;
				case 4: digit = third5; break;
				case 5: digit = third6; break;
				}
			    if(scoreLine.charAt(i)=='0'){
					digit.setBackgroundResource(R.drawable.s0);
				}
				else if(scoreLine.charAt(i)=='1')
				{
					digit.setBackgroundResource(R.drawable.s1);
				}
				else if(scoreLine.charAt(i)=='2')
				{
					digit.setBackgroundResource(R.drawable.s2);
				}
				else if(scoreLine.charAt(i)=='3')
				{
					digit.setBackgroundResource(R.drawable.s3);
				}
				else if(scoreLine.charAt(i)=='4')
				{
					digit.setBackgroundResource(R.drawable.s4);
				}
				else if(scoreLine.charAt(i)=='5')
				{
					digit.setBackgroundResource(R.drawable.s5);
				}
				else if(scoreLine.charAt(i)=='6')
				{
					digit.setBackgroundResource(R.drawable.s6);
				}
				else if(scoreLine.charAt(i)=='7')
				{
					digit.setBackgroundResource(R.drawable.s7);
				}
				else if(scoreLine.charAt(i)=='8')
				{
					digit.setBackgroundResource(R.drawable.s8);
				}
				else if(scoreLine.charAt(i)=='9')
				{
					digit.setBackgroundResource(R.drawable.s9);
				}
			}
			
			// A blank line in the middle of the file still counts as a row: it uses up this read
			// and leaves row four as laid out, and row five takes the next line.
			scoreLine = iStream.nextLine();
			ImageView fourth1 = (ImageView)this.findViewById(R.id.ImageViewScore4Digit1);
			ImageView fourth2 = (ImageView)this.findViewById(R.id.ImageViewScore4Digit2);
			ImageView fourth3 = (ImageView)this.findViewById(R.id.ImageViewScore4Digit3);
			ImageView fourth4 = (ImageView)this.findViewById(R.id.ImageViewScore4Digit4);
			ImageView fourth5 = (ImageView)this.findViewById(R.id.ImageViewScore4Digit5);
			ImageView fourth6 = (ImageView)this.findViewById(R.id.ImageViewScore4Digit6);
			
			for(int i=0; i<scoreLine.length(); i++){
				switch(i){
				case 0: digit = fourth1; break;
				case 1: digit = fourth2; break;
				case 2: digit = fourth3; break;
				case 3: digit = fourth4; break;
				case 4: digit = fourth5; break;
				case 5: digit = fourth6; break;
				}
			    if(scoreLine.charAt(i)=='0'){
					digit.setBackgroundResource(R.drawable.s0);
				}
				else if(scoreLine.charAt(i)=='1')
				{
					digit.setBackgroundResource(R.drawable.s1);
				}
				else if(scoreLine.charAt(i)=='2')
				{
					digit.setBackgroundResource(R.drawable.s2);
				}
				else if(scoreLine.charAt(i)=='3')
				{
					digit.setBackgroundResource(R.drawable.s3);
				}
				else if(scoreLine.charAt(i)=='4')
				{
					digit.setBackgroundResource(R.drawable.s4);
				}
				else if(scoreLine.charAt(i)=='5')
				{
					digit.setBackgroundResource(R.drawable.s5);
				}
				else if(scoreLine.charAt(i)=='6')
				{
					digit.setBackgroundResource(R.drawable.s6);
				}
				else if(scoreLine.charAt(i)=='7')
				{
					digit.setBackgroundResource(R.drawable.s7);
				}
				else if(scoreLine.charAt(i)=='8')
				{
					digit.setBackgroundResource(R.drawable.s8);
				}
				else if(scoreLine.charAt(i)=='9')
				{
					digit.setBackgroundResource(R.drawable.s9);
				}
			}
			
			// Only ten lines are ever read, so an eleventh or later line in the file is ignored;
			// showing more rows would need both new views in the layout and another read-and-draw
			// block.
			scoreLine = iStream.nextLine();
			ImageView fifth1 = (ImageView)this.findViewById(R.id.ImageViewScore5Digit1);
			ImageView fifth2 = (ImageView)this.findViewById(R.id.ImageViewScore5Digit2);
			ImageView fifth3 = (ImageView)this.findViewById(R.id.ImageViewScore5Digit3);
			ImageView fifth4 = (ImageView)this.findViewById(R.id.ImageViewScore5Digit4);
			ImageView fifth5 = (ImageView)this.findViewById(R.id.ImageViewScore5Digit5);
			ImageView fifth6 = (ImageView)this.findViewById(R.id.ImageViewScore5Digit6);
			
			for(int i=0; i<scoreLine.length(); i++){
				switch(i){
				case 0: digit = fifth1; break;
				case 1: digit = fifth2; break;
				case 2: digit = fifth3; break;
				case 3: digit = fifth4; break;
				case 4: digit = fifth5; break;
				case 5: digit = fifth6; break;
				}
			    if(scoreLine.charAt(i)=='0'){
					digit.setBackgroundResource(R.drawable.s0);
				}
				else if(scoreLine.charAt(i)=='1')
				{
					digit.setBackgroundResource(R.drawable.s1);
				}
				else if(scoreLine.charAt(i)=='2')
				{
					digit.setBackgroundResource(R.drawable.s2);
				}
				else if(scoreLine.charAt(i)=='3')
				{
					digit.setBackgroundResource(R.drawable.s3);
				}
				else if(scoreLine.charAt(i)=='4')
				{
					digit.setBackgroundResource(R.drawable.s4);
				}
				else if(scoreLine.charAt(i)=='5')
				{
					digit.setBackgroundResource(R.drawable.s5);
				}
				else if(scoreLine.charAt(i)=='6')
				{
					digit.setBackgroundResource(R.drawable.s6);
				}
				else if(scoreLine.charAt(i)=='7')
				{
					digit.setBackgroundResource(R.drawable.s7);
				}
				else if(scoreLine.charAt(i)=='8')
				{
					digit.setBackgroundResource(R.drawable.s8);
				}
				else if(scoreLine.charAt(i)=='9')
				{
					digit.setBackgroundResource(R.drawable.s9);
				}
			}
			
			// The position in the line, not the numeric value, picks the view. For example, " 42"
			// leaves Score6Digit1 as laid out and draws s4 and s2 on Digit2 and Digit3.
			scoreLine = iStream.nextLine();
			ImageView sixth1 = (ImageView)this.findViewById(R.id.ImageViewScore6Digit1);
			ImageView sixth2 = (ImageView)this.findViewById(R.id.ImageViewScore6Digit2);
			ImageView sixth3 = (ImageView)this.findViewById(R.id.ImageViewScore6Digit3);
			ImageView sixth4 = (ImageView)this.findViewById(R.id.ImageViewScore6Digit4);
			ImageView sixth5 = (ImageView)this.findViewById(R.id.ImageViewScore6Digit5);
			ImageView sixth6 = (ImageView)this.findViewById(R.id.ImageViewScore6Digit6);
			
			
			for(int i=0; i<scoreLine.length(); i++){
				switch(i){
				case 0: digit = sixth1; break;
				case 1: digit = sixth2; break;
				case 2: digit = sixth3; break;
				case 3: digit = sixth4; break;
				case 4: digit = sixth5; break;
				case 5: digit = sixth6; break;
				}
				if(scoreLine.charAt(i)=='0'){
					digit.setBackgroundResource(R.drawable.s0);
				}
				else if(scoreLine.charAt(i)=='1')
				{
					digit.setBackgroundResource(R.drawable.s1);
				}
				else if(scoreLine.charAt(i)=='2')
				{
					digit.setBackgroundResource(R.drawable.s2);
				}
				else if(scoreLine.charAt(i)=='3')
				{
					digit.setBackgroundResource(R.drawable.s3);
				}
				else if(scoreLine.charAt(i)=='4')
				{
					digit.setBackgroundResource(R.drawable.s4);
				}
				else if(scoreLine.charAt(i)=='5')
				{
					digit.setBackgroundResource(R.drawable.s5);
				}
				else if(scoreLine.charAt(i)=='6')
				{
					digit.setBackgroundResource(R.drawable.s6);
				}
				else if(scoreLine.charAt(i)=='7')
				{
					digit.setBackgroundResource(R.drawable.s7);
				}
				else if(scoreLine.charAt(i)=='8')
				{
					digit.setBackgroundResource(R.drawable.s8);
				}
				else if(scoreLine.charAt(i)=='9')
				{
					digit.setBackgroundResource(R.drawable.s9);
				}
			}
			
			// nextLine returns the line without its terminator, including a carriage return before
			// a newline, so the line end never takes a digit position.
			scoreLine = iStream.nextLine();
			ImageView seventh1 = (ImageView)this.findViewById(R.id.ImageViewScore7Digit1);
			ImageView seventh2 = (ImageView)this.findViewById(R.id.ImageViewScore7Digit2);
			ImageView seventh3 = (ImageView)this.findViewById(R.id.ImageViewScore7Digit3);
			ImageView seventh4 = (ImageView)this.findViewById(R.id.ImageViewScore7Digit4);
			ImageView seventh5 = (ImageView)this.findViewById(R.id.ImageViewScore7Digit5);
			ImageView seventh6 = (ImageView)this.findViewById(R.id.ImageViewScore7Digit6);
			
			for(int i=0; i<scoreLine.length(); i++){
				switch(i){
				case 0: digit = seventh1; break;
				case 1: digit = seventh2; break;
				case 2: digit = seventh3; break;
				case 3: digit = seventh4; break;
				case 4: digit = seventh5; break;
				case 5: digit = seventh6; break;
				}
			    if(scoreLine.charAt(i)=='0'){
					digit.setBackgroundResource(R.drawable.s0);
				}
				else if(scoreLine.charAt(i)=='1')
				{
					digit.setBackgroundResource(R.drawable.s1);
				}
				else if(scoreLine.charAt(i)=='2')
				{
					digit.setBackgroundResource(R.drawable.s2);
				}
				else if(scoreLine.charAt(i)=='3')
				{
					digit.setBackgroundResource(R.drawable.s3);
				}
				else if(scoreLine.charAt(i)=='4')
				{
					digit.setBackgroundResource(R.drawable.s4);
				}
				else if(scoreLine.charAt(i)=='5')
				{
					digit.setBackgroundResource(R.drawable.s5);
				}
				else if(scoreLine.charAt(i)=='6')
				{
					digit.setBackgroundResource(R.drawable.s6);
				}
				else if(scoreLine.charAt(i)=='7')
				{
					digit.setBackgroundResource(R.drawable.s7);
				}
				else if(scoreLine.charAt(i)=='8')
				{
					digit.setBackgroundResource(R.drawable.s8);
				}
				else if(scoreLine.charAt(i)=='9')
				{
					digit.setBackgroundResource(R.drawable.s9);
				}
			}
			
			// A file with exactly seven lines draws rows one to seven and then throws here, so
			// rows eight to ten keep the layout's images.
			scoreLine = iStream.nextLine();
			ImageView eighth1 = (ImageView)this.findViewById(R.id.ImageViewScore8Digit1);
			ImageView eighth2 = (ImageView)this.findViewById(R.id.ImageViewScore8Digit2);
			ImageView eighth3 = (ImageView)this.findViewById(R.id.ImageViewScore8Digit3);
			ImageView eighth4 = (ImageView)this.findViewById(R.id.ImageViewScore8Digit4);
			ImageView eighth5 = (ImageView)this.findViewById(R.id.ImageViewScore8Digit5);
			ImageView eighth6 = (ImageView)this.findViewById(R.id.ImageViewScore8Digit6);
			
			for(int i=0; i<scoreLine.length(); i++){
				switch(i){
				case 0: digit = eighth1; break;
				case 1: digit = eighth2; break;
				case 2: digit = eighth3; break;
				case 3: digit = eighth4; break;
				case 4: digit = eighth5; break;
				case 5: digit = eighth6; break;
				}
			    if(scoreLine.charAt(i)=='0'){
					digit.setBackgroundResource(R.drawable.s0);
				}
				else if(scoreLine.charAt(i)=='1')
				{
					digit.setBackgroundResource(R.drawable.s1);
				}
				else if(scoreLine.charAt(i)=='2')
				{
					digit.setBackgroundResource(R.drawable.s2);
				}
				else if(scoreLine.charAt(i)=='3')
				{
					digit.setBackgroundResource(R.drawable.s3);
				}
				else if(scoreLine.charAt(i)=='4')
				{
					digit.setBackgroundResource(R.drawable.s4);
				}
				else if(scoreLine.charAt(i)=='5')
				{
					digit.setBackgroundResource(R.drawable.s5);
				}
				else if(scoreLine.charAt(i)=='6')
				{
					digit.setBackgroundResource(R.drawable.s6);
				}
				else if(scoreLine.charAt(i)=='7')
				{
					digit.setBackgroundResource(R.drawable.s7);
				}
				else if(scoreLine.charAt(i)=='8')
				{
					digit.setBackgroundResource(R.drawable.s8);
				}
				else if(scoreLine.charAt(i)=='9')
				{
					digit.setBackgroundResource(R.drawable.s9);
				}
			}
			
			// Lines are drawn as they are read, so a file of exactly nine lines draws rows one to
			// nine before the tenth read below throws.
			scoreLine = iStream.nextLine();
			ImageView ninth1 = (ImageView)this.findViewById(R.id.ImageViewScore9Digit1);
			ImageView ninth2 = (ImageView)this.findViewById(R.id.ImageViewScore9Digit2);
			ImageView ninth3 = (ImageView)this.findViewById(R.id.ImageViewScore9Digit3);
			ImageView ninth4 = (ImageView)this.findViewById(R.id.ImageViewScore9Digit4);
			ImageView ninth5 = (ImageView)this.findViewById(R.id.ImageViewScore9Digit5);
			ImageView ninth6 = (ImageView)this.findViewById(R.id.ImageViewScore9Digit6);
			
			for(int i=0; i<scoreLine.length(); i++){
				switch(i){
				case 0: digit = ninth1; break;
				case 1: digit = ninth2; break;
				case 2: digit = ninth3; break;
				case 3: digit = ninth4; break;
				case 4: digit = ninth5; break;
				case 5: digit = ninth6; break;
				}
			    if(scoreLine.charAt(i)=='0'){
					digit.setBackgroundResource(R.drawable.s0);
				}
				else if(scoreLine.charAt(i)=='1')
				{
					digit.setBackgroundResource(R.drawable.s1);
				}
				else if(scoreLine.charAt(i)=='2')
				{
					digit.setBackgroundResource(R.drawable.s2);
				}
				else if(scoreLine.charAt(i)=='3')
				{
					digit.setBackgroundResource(R.drawable.s3);
				}
				else if(scoreLine.charAt(i)=='4')
				{
					digit.setBackgroundResource(R.drawable.s4);
				}
				else if(scoreLine.charAt(i)=='5')
				{
					digit.setBackgroundResource(R.drawable.s5);
				}
				else if(scoreLine.charAt(i)=='6')
				{
					digit.setBackgroundResource(R.drawable.s6);
				}
				else if(scoreLine.charAt(i)=='7')
				{
					digit.setBackgroundResource(R.drawable.s7);
				}
				else if(scoreLine.charAt(i)=='8')
				{
					digit.setBackgroundResource(R.drawable.s8);
				}
				else if(scoreLine.charAt(i)=='9')
				{
					digit.setBackgroundResource(R.drawable.s9);
				}
			}
			
			// A ten-line file ends here without an exception. A missing final newline does not
			// matter, because nextLine still returns the last line.
			scoreLine = iStream.nextLine();
			ImageView tenth1 = (ImageView)this.findViewById(R.id.ImageViewScore10Digit1);
			ImageView tenth2 = (ImageView)this.findViewById(R.id.ImageViewScore10Digit2);
			ImageView tenth3 = (ImageView)this.findViewById(R.id.ImageViewScore10Digit3);
			ImageView tenth4 = (ImageView)this.findViewById(R.id.ImageViewScore10Digit4);
			ImageView tenth5 = (ImageView)this.findViewById(R.id.ImageViewScore10Digit5);
			ImageView tenth6 = (ImageView)this.findViewById(R.id.ImageViewScore10Digit6);
			
			// After this loop the try ends normally, and the Scanner is closed in finally just as
			// on the failing paths.
			for(int i=0; i<scoreLine.length(); i++){
				switch(i){
				case 0: digit = tenth1; break;
				case 1: digit = tenth2; break;
				case 2: digit = tenth3; break;
				case 3: digit = tenth4; break;
				case 4: digit = tenth5; break;
				case 5: digit = tenth6; break;
				}
			    if(scoreLine.charAt(i)=='0'){
					digit.setBackgroundResource(R.drawable.s0);
				}
				else if(scoreLine.charAt(i)=='1')
				{
					digit.setBackgroundResource(R.drawable.s1);
				}
				else if(scoreLine.charAt(i)=='2')
				{
					digit.setBackgroundResource(R.drawable.s2);
				}
				else if(scoreLine.charAt(i)=='3')
				{
					digit.setBackgroundResource(R.drawable.s3);
				}
				else if(scoreLine.charAt(i)=='4')
				{
					digit.setBackgroundResource(R.drawable.s4);
				}
				else if(scoreLine.charAt(i)=='5')
				{
					digit.setBackgroundResource(R.drawable.s5);
				}
				else if(scoreLine.charAt(i)=='6')
				{
					digit.setBackgroundResource(R.drawable.s6);
				}
				else if(scoreLine.charAt(i)=='7')
				{
					digit.setBackgroundResource(R.drawable.s7);
				}
				else if(scoreLine.charAt(i)=='8')
				{
					digit.setBackgroundResource(R.drawable.s8);
				}
				else if(scoreLine.charAt(i)=='9')
				{
					digit.setBackgroundResource(R.drawable.s9);
				}
			}
		} catch (FileNotFoundException | NoSuchElementException e) {
			// A missing or short file is only logged. The screen still opens, showing the layout's
			// default digits where no line was read.
			e.printStackTrace();
		} finally {
			// Closing the Scanner also closes the file it opened. finally runs after success and
			// after either caught exception.
			if(iStream != null)
				iStream.close();
		}
		
		// The listener is attached after the reading block, and that block catches its own
		// failures, so a missing or short file never stops Menu from working.
		ImageButton btnMenu = (ImageButton)this.findViewById(R.id.ImageButtonMenu);
		btnMenu.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// The click plays only when MainMenu.SFXon is set.
				if(MainMenu.SFXon){
					mpButton.start();
				}
				finish();
			}
		});
	}
	
	/**
	 * This runs whether the screen is left by Menu or by Back, so the player made in onCreate is
	 * released once per instance.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		mpButton.release();
	}
}
