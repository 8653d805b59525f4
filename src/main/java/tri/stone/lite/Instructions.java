/*
 * Steps through four instruction images on one screen by changing the background of the
 * instructions layout. Each Next plays the click when sound effects are on and shows the following
 * image: instructions2, 3, 4, then instructions1 again. Menu plays the click and finishes the
 * activity, and onDestroy releases the player.
 */
package tri.stone.lite;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class Instructions extends Activity{
	
	/**
	 * Holds the page number, 1 to 4. It is a field rather than a local because the anonymous Next
	 * listener changes it, and captured locals cannot be reassigned.
	 */
	private int screen = 1;
	
	/**
	 * The click for both buttons. It is released in onDestroy, so that a click played by Menu is
	 * not cut off and a screen left with Back releases it too.
	 */
	private MediaPlayer mpButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instructions);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		mpButton = MediaPlayer.create(this, R.raw.click);
		
		// Declared final so the anonymous Next listener can capture it.
		final LinearLayout lnInstruction = (LinearLayout)this.findViewById(R.id.LinearLayoutInstructions);
        
        //Menu Button Listener
        ImageButton btnMenu = (ImageButton)this.findViewById(R.id.ImageButtonInstructionMenu);
        
        btnMenu.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				if(MainMenu.SFXon){
					mpButton.start();
				}
				finish();
			}
        });
        
        ImageButton btnNext = (ImageButton)this.findViewById(R.id.ImageButtonInstructionNext);
        
        btnNext.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				if(MainMenu.SFXon){
					mpButton.start();
				}
				// From 4 the count wraps to 1, so the pages cycle without end. Since only 1 to 4
				// are ever assigned, one branch always matches.
				if(screen == 1){
					lnInstruction.setBackgroundResource(R.drawable.instructions2);
					screen = 2;
				}
				else if(screen == 2){
					lnInstruction.setBackgroundResource(R.drawable.instructions3);
					screen = 3;
				}
				else if(screen == 3){
					lnInstruction.setBackgroundResource(R.drawable.instructions4);
					screen = 4;
				}
				else if(screen ==4){
					lnInstruction.setBackgroundResource(R.drawable.instructions1);
					screen = 1;
				}
			}
        });
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		mpButton.release();
	}
}
