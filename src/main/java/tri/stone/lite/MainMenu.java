/*
 * Runs the main menu. It adds a banner ad to the layout, starts looping background music in the
 * static mpMusic, and wires four buttons. New Game and Instructions launch activities by explicit
 * component, High Score only shows an information dialog, and Exit stops the music and finishes.
 * Every button plays the click only when the static SFXon flag is set, and LevelComplete reads
 * that flag too. Destroying this activity kills the whole process.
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
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainMenu extends Activity {
    /**
     * Looping background music, created and started in onCreate and stopped and released only by
     * the Exit button.
     */
    protected static MediaPlayer mpMusic;
	/**
	 * Sound effects switch, on by default; it gates each button click sound here and in
	 * LevelComplete.
	 */
	protected static boolean SFXon = true;
	protected static boolean isMusicOn = true;
	/**
	 * The click for the menu's buttons, released in onDestroy so that Exit's click is not cut off.
	 */
	private MediaPlayer mpButton;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmenu);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The banner is built in code and appended as the last child of linear1, then asked to
        // load through a plain request.
        AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        LinearLayout layoutMain = (LinearLayout)findViewById(R.id.linear1);
        layoutMain.addView(adView);
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);

       
        mpButton = MediaPlayer.create(this, R.raw.click);
        mpMusic = MediaPlayer.create(this, R.raw.music2);
		// Looping is set before start, so the track repeats with no completion handler.
		mpMusic.setLooping(true);
        
        mpMusic.start();
                
        ImageButton btnNewGame = (ImageButton) findViewById(R.id.ImageButtonMainNewGame);
        btnNewGame.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {
                	if (SFXon) mpButton.start();
           		 // The explicit ComponentName names both package and class, so this always opens
           		 // Game in this package; the action and category only travel along.
           		 Intent newGameIntent = new Intent(Intent.ACTION_MAIN)
	                .addCategory(Intent.CATEGORY_LAUNCHER)
	                .setComponent(new ComponentName("tri.stone.lite","tri.stone.lite.Game"));
    	            startActivity(newGameIntent);
                }
             });
        
        // This build has no high score screen; the button only shows a message.
        ImageButton btnHighScore = (ImageButton) findViewById(R.id.ImageButtonMainHighScore);
        btnHighScore.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {
                	if (SFXon) mpButton.start();
        			
        			AlertDialog.Builder alert = new AlertDialog.Builder(MainMenu.this);
        			  alert.setTitle("High Scored Not Available in Lite Version");
        			  alert.setMessage("Purchase the full version of Tristone in the Android Market for more levels and local high scores.\n\nPrice: $0.99 CAD");
        			  // The empty handler is enough, because a dialog button dismisses the dialog
        			  // on its own.
        			  alert.setNegativeButton("Close", new DialogInterface.OnClickListener() {
        				public void onClick(DialogInterface dialog, int whichButton) {
        				    // Canceled.
        				  }
        				});
        			  alert.show();
                }
             });
        
        // Launches Instructions in the same explicit way as New Game.
        ImageButton btnInstructions = (ImageButton) findViewById(R.id.ImageButtonMainInstructions);
        btnInstructions.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {
                	if (SFXon) mpButton.start();
           		 Intent instructionsIntent = new Intent(Intent.ACTION_MAIN)
	                .addCategory(Intent.CATEGORY_LAUNCHER)
	                .setComponent(new ComponentName("tri.stone.lite","tri.stone.lite.Instructions"));
    	            startActivity(instructionsIntent);
                }
             });
        
        ImageButton btnExit = (ImageButton) findViewById(R.id.ImageButtonMainExit);
        btnExit.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {
                	if (SFXon) mpButton.start();
        			// Stop before release; after release the music player may not be used again.
        			// Finishing here leads to onDestroy, which ends the process.
        			mpMusic.stop();
        			mpMusic.release();
        			MainMenu.this.finish();
                }
             });        
    }

	@Override
	public void onDestroy(){
		super.onDestroy();
		mpButton.release();
		// Ending the process also ends any other activity of the app, and resets static fields
		// such as SFXon and mpMusic to their initial values on the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
