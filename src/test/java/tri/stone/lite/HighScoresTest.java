package tri.stone.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * HighScores with no score file: Game.submitScore, the one way in, is covered in GameTest.
 */
@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {

	@Test
	public void withoutScoreFileDigitsStayBlankAndMenuCloses() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		HighScores scores = Robolectric.buildActivity(HighScores.class).setup().get();
		for (int row = 1; row <= 10; row++)
			for (int digit = 1; digit <= 6; digit++) {
				int id = scores.getResources().getIdentifier("ImageViewScore" + row + "Digit" + digit, "id", "tri.stone.lite");
				assertEquals(R.drawable.scoreblank, shadowOf(scores.findViewById(id).getBackground()).getCreatedFromResId());
			}
		scores.findViewById(R.id.ImageButtonMenu).performClick();
		assertTrue(scores.isFinishing());
	}
}
