package tri.stone.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: MainMenu launched as the host launches it.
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
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertTrue(MainMenu.mpMusic.isLooping());
		assertTrue(MainMenu.mpMusic.isPlaying());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MainMenu.mpMusic).getState());
	}
}
