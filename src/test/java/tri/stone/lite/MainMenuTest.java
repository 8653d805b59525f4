/*
 * Launches MainMenu as the host would and checks its four buttons, the banner holding one AdView,
 * and the looping music. Then it covers the high-score dialog, the exit path and the instructions
 * pager. Each test builds its own MainMenu. MainMenu.mpMusic is static, so the exit test keeps its
 * own reference to the player before clicking.
 */
package tri.stone.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start, MainMenu launched as the host launches it, and the menu's own jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Before
	public void giveMediaInfo() {
		// The host's part: Robolectric knows nothing of the raw sound files.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	@Test
	public void launchOpensMenuWithBannerAndLoopingMusic() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();

		assertTrue(menu.findViewById(R.id.ImageButtonMainNewGame) instanceof ImageButton);
		assertTrue(menu.findViewById(R.id.ImageButtonMainInstructions) instanceof ImageButton);
		assertTrue(menu.findViewById(R.id.ImageButtonMainHighScore) instanceof ImageButton);
		assertTrue(menu.findViewById(R.id.ImageButtonMainExit) instanceof ImageButton);
		LinearLayout banner = (LinearLayout) menu.findViewById(R.id.linear1);
		// The banner layout holds only the ad view.
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdView);
		// The static music player is looping and started as soon as setup is done.
		assertTrue(MainMenu.mpMusic.isLooping());
		assertTrue(MainMenu.mpMusic.isPlaying());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MainMenu.mpMusic).getState());
	}

	@Test
	public void highScoresSaysTheyAreNotInTheLiteVersion() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.ImageButtonMainHighScore).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("High Scored Not Available in Lite Version", shadowOf(dialog).getTitle().toString());
		assertEquals("Close", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The button shows a dialog and starts no activity.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void exitReleasesTheMusicAndEndsTheProcess() {
		ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
		// Read before the click because exit releases this player, which its END state then shows.
		MediaPlayer music = MainMenu.mpMusic;
		controller.get().findViewById(R.id.ImageButtonMainExit).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		// Checked after pause, stop and destroy have run, so the process may be ended anywhere
		// from the click through teardown.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void instructionsPageThroughFourImages() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.ImageButtonMainInstructions).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals("tri.stone.lite.Instructions", intent.getComponent().getClassName());
		Instructions instructions = Robolectric.buildActivity(Instructions.class, intent).setup().get();
		View page = instructions.findViewById(R.id.LinearLayoutInstructions);
		View next = instructions.findViewById(R.id.ImageButtonInstructionNext);
		// Five checks with a click after each: the four pages, then back to the first.
		for (int image : new int[] {R.drawable.instructions1, R.drawable.instructions2, R.drawable.instructions3,
				R.drawable.instructions4, R.drawable.instructions1}) {
			assertEquals(image, shadowOf(page.getBackground()).getCreatedFromResId());
			next.performClick();
		}
		instructions.findViewById(R.id.ImageButtonInstructionMenu).performClick();
		// The menu button finishes Instructions.
		assertTrue(instructions.isFinishing());
	}
}
