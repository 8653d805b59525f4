/*
 * Shows the score breakdown for the level just finished, reading counts that Game leaves in its
 * static fields, and closes when Next is tapped. It treats Game.intLevel as one past the finished
 * level, so every level figure uses intLevel-1. Each line is a count times its own multiplier, and
 * the total adds the same terms.
 */
package tri.stone.lite;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class LevelComplete extends Activity { 
	
	/**
	 * The click for Next. It is released in onDestroy, so that the click is not cut off and a
	 * screen left with Back releases it too.
	 */
	private MediaPlayer mpButton;
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levelcomplete);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mpButton = MediaPlayer.create(this, R.raw.click);
        int intLevel = Game.intLevel;
        TextView txtLevel = (TextView) findViewById(R.id.TextViewLevel);
        txtLevel.setText("         Level " + (intLevel-1) + " Complete:         "); 
        // Levels 2 to 8 get a fixed count from the chain below; any other value, such as 1 or 9
        // and up, keeps 60. For example, intLevel 5 gives 35 stones, shown as 350.
        int stonesPlaced = 60;
        if (intLevel == 2) stonesPlaced = 10;
        else if (intLevel == 3) stonesPlaced = 20;
        else if (intLevel == 4) stonesPlaced = 30;
        else if (intLevel == 5) stonesPlaced = 35;
        else if (intLevel == 6) stonesPlaced = 40;
        else if (intLevel == 7) stonesPlaced = 45;
        else if (intLevel == 8) stonesPlaced = 50;

        TextView txtLevelBonus = (TextView) findViewById(R.id.TextViewLevelBonus);
        // 500 points per completed level, so intLevel 4 (level 3 done) shows 1500.
        txtLevelBonus.setText("" + (500 * (intLevel-1))); 
        TextView txtStonesPlaced = (TextView) findViewById(R.id.TextViewStonesPlaced);
        txtStonesPlaced.setText("" + (10 * stonesPlaced)); 
        TextView txtGemsUsed = (TextView) findViewById(R.id.TextViewGemsUsed);
        txtGemsUsed.setText("" + (20 * Game.intPreviousGemsUsed)); 
        TextView txtStonesCleared = (TextView) findViewById(R.id.TextViewStonesCleared);
        txtStonesCleared.setText("" + (100 * Game.intPreviousStonesCleared)); 
        TextView txtFreeSquares = (TextView) findViewById(R.id.TextViewFreeSquare);
        txtFreeSquares.setText("" + (20 * Game.intFreeSquare)); 
        TextView txtBonuses = (TextView) findViewById(R.id.TextViewBonuses);
        // Bonuses are shown as they are, with no multiplier, unlike the other lines.
        txtBonuses.setText("" + (Game.intPreviousBonuses)); 
        TextView txtTotal = (TextView) findViewById(R.id.TextViewTotal);
        // Repeats each displayed term, so a change to one multiplier must be made both here and on
        // its own line. Example: intLevel 2 with 1 gem, 2 cleared, 3 free squares and 50 bonuses
        // gives 50+60+200+20+100+500 = 930.
        txtTotal.setText("" + (Game.intPreviousBonuses + (Game.intFreeSquare * 20) + (100 * Game.intPreviousStonesCleared) + (20 * Game.intPreviousGemsUsed) + (10 * stonesPlaced)  + (500 * (intLevel-1))));
        
        ImageButton btnNext = (ImageButton) findViewById(R.id.ImageButtonNextLevel);
        btnNext.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {
                	// SFXon is the sound flag kept by MainMenu, so this screen follows the same
                	// setting.
                	if (MainMenu.SFXon) mpButton.start();
        			LevelComplete.this.finish();
                }
             });
           
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy, once the activity is ending; mpButton must not be
        // started after this.
        mpButton.release();
    }
   
}
