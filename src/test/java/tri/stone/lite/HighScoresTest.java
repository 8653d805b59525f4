/*
 * Builds HighScores directly, without Game, and checks its digit images with no score file and
 * with a two-line one, and that the menu button finishes the screen. The setup gives every
 * MediaPlayer source empty media info and records each player as it is created. Those records let
 * the first test follow the click sound's player through the activity's pause, stop and destroy.
 */
package tri.stone.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * HighScores opened on its own: with no score file and with a short one. Game.submitScore, the one
 * way in, is covered in GameTest.
 */
@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {

	/**
	 * Players in the order they were created during the test.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void giveMediaInfo() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Records each player as Robolectric creates it, so the test can inspect that player's
		// state later.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	@Test
	public void withoutScoreFileDigitsStayBlankAndMenuCloses() {
		ActivityController<HighScores> controller = Robolectric.buildActivity(HighScores.class).setup();
		HighScores scores = controller.get();
		// With no file, all ten rows of six digit views stay blank.
		for (int row = 1; row <= 10; row++)
			for (int digit = 1; digit <= 6; digit++)
				assertEquals(R.drawable.scoreblank, digit(scores, row, digit));
		MainMenu.SFXon = true;
		scores.findViewById(R.id.ImageButtonMenu).performClick();
		assertTrue(scores.isFinishing());
		// The click plays on while the screen closes, and its player goes with the screen.
		MediaPlayer click = players.get(0);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(click).getState());
		controller.pause().stop().destroy();
		// Destroying the activity releases that player, leaving it in END.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(click).getState());
	}

	@Test
	public void shortScoreFileShowsTheRowsItHas() throws Exception {
		File dataFile = new File(Environment.getExternalStorageDirectory(), "TriStone/data.txt");
		dataFile.getParentFile().mkdirs();
		Files.write(dataFile.toPath(), Arrays.asList("350", "20"));
		HighScores scores = Robolectric.buildActivity(HighScores.class).setup().get();
		// 350 is drawn left-aligned in row 1 and 20 in row 2, while row 3 has no line and stays
		// blank.
		assertEquals(R.drawable.s3, digit(scores, 1, 1));
		assertEquals(R.drawable.s5, digit(scores, 1, 2));
		assertEquals(R.drawable.s0, digit(scores, 1, 3));
		assertEquals(R.drawable.s2, digit(scores, 2, 1));
		assertEquals(R.drawable.scoreblank, digit(scores, 3, 1));
		scores.findViewById(R.id.ImageButtonMenu).performClick();
		assertTrue(scores.isFinishing());
	}

	private static int digit(HighScores scores, int row, int digit) {
		// Looks the id up by name so rows and digits can be looped over.
		int id = scores.getResources().getIdentifier("ImageViewScore" + row + "Digit" + digit, "id", "tri.stone.lite");
		return shadowOf(scores.findViewById(id).getBackground()).getCreatedFromResId();
	}
}
