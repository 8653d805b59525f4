/*
 * Drives the Game activity through Robolectric after it is started by MainMenu's New Game button,
 * then checks the board, score, digit views, dialogs and the score file. The setup builds
 * MainMenu, clicks New Game, takes the intent that click started and builds Game from it. Tests
 * read and write Game's private fields btnState, numMoves, level1Array and the per-level stone
 * arrays by reflection through get and field. They arrange a board and a deal, then tap squares by
 * clicking the views that square finds. Game.score, Game.intLevel and MainMenu's sound flags are
 * static and shared across tests, so tests set them before relying on them.
 */
package tri.stone.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * The game's jobs, each started from the main menu's New Game as a player starts it. The deal is
 * random, so a test arranges btnState and the level's stone array before a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Maps a stone code from a deal array to the drawable a placed stone or a preview should show.
	 * Index 0 is unused, so codes 1 to 6 give red, blue, green, yellow, white and black.
	 */
	private static final int[] STONES = {0, R.drawable.stonered, R.drawable.stoneblue, R.drawable.stonegreen,
			R.drawable.stoneyellow, R.drawable.stonewhite, R.drawable.stoneblack};
	/**
	 * Indexed by a decimal digit; assertShows uses it to turn each character of a number into the
	 * drawable its view should carry.
	 */
	private static final int[] DIGITS = {R.drawable.s0, R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4,
			R.drawable.s5, R.drawable.s6, R.drawable.s7, R.drawable.s8, R.drawable.s9};

	/**
	 * The intent MainMenu started for New Game, kept so the score tests can build a second Game
	 * from the same start.
	 */
	private Intent gameIntent;
	/**
	 * The Game under test; every helper reads its views and fields, and
	 * scoreTakesItsPlaceAndTheLastDropsOff replaces it partway through.
	 */
	private Game game;

	@Before
	public void startNewGameFromMenu() {
		// Robolectric's MediaPlayer shadow needs media info for a data source before it can
		// prepare or start, so every source gets an empty MediaInfo.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Both flags are static, so they are switched on before each game starts rather than left
		// as an earlier test set them.
		MainMenu.SFXon = true;
		MainMenu.isMusicOn = true;
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.ImageButtonMainNewGame).performClick();
		// getNextStartedActivity hands back the started intent without launching anything, so Game
		// is built from it here.
		gameIntent = shadowOf(menu).getNextStartedActivity();
		game = Robolectric.buildActivity(Game.class, gameIntent).setup().get();
	}

	@Test
	public void newGameLaysOutLevelOne() {
		// Each test begins here, at level 1, with score 0.
		assertEquals("tri.stone.lite.Game", gameIntent.getComponent().getClassName());
		int[] layout = (int[]) get("level1Array");
		for (int i = 0; i < 49; i++) {
			// In level1Array a value of 8 marks a free square; any other value is an obstacle
			// whose tile id is that value minus 1 past block1, so a 3 expects the id two past
			// block1.
			assertEquals(layout[i] == 8 ? "free" : "ob", board()[i]);
			assertEquals(layout[i] == 8 ? R.drawable.block8 : R.drawable.block1 + layout[i] - 1, bg(square(i)));
		}
		ViewGroup strip = (ViewGroup) game.findViewById(R.id.LinearViewNextStones);
		// Six children: the label image first, then stone previews; only the first three previews
		// are checked, against the first three codes of the deal.
		assertEquals(6, strip.getChildCount());
		assertEquals(R.drawable.nexttext, bg(strip.getChildAt(0)));
		for (int k = 0; k < 3; k++)
			assertEquals(STONES[stones()[k]], bg(strip.getChildAt(k + 1)));
		// Ten stones remain at the start of level 1, drawn as 1 and 0.
		assertShows(10, R.id.ImageViewRemaining1, R.id.ImageViewRemaining2);
		assertShows(1, R.id.ImageViewLevelDigit1, R.id.ImageViewLevelDigit2);
		assertEquals(0, Game.score);
	}

	@Test
	public void stoneGoesOnFreeSquareOnly() {
		deal(1, 2);
		// A placed stone scores 10 and lowers the remaining count from 10 to 9.
		tap(10);
		assertEquals("red", board()[10]);
		assertEquals(R.drawable.stonered, bg(square(10)));
		assertEquals(10, Game.score);
		assertShows(9, R.id.ImageViewRemaining1);
		// A one-digit count leaves the second view with no background at all.
		assertNull(game.findViewById(R.id.ImageViewRemaining2).getBackground());

		// An obstacle, then an occupied square: both taps are refused, so the score, the count and
		// the waiting blue stone stay as they were.
		tap(0);
		tap(10);
		assertEquals("ob", board()[0]);
		assertEquals("red", board()[10]);
		assertEquals(10, Game.score);
		assertShows(9, R.id.ImageViewRemaining1);
		tap(16);
		assertEquals("blue", board()[16]);
	}

	@Test
	public void runOfThreeClears() {
		// Squares 22, 23 and 24 are columns 1 to 3 of row 3, so a red stone at 24 completes a
		// horizontal run of three.
		board()[22] = "red";
		board()[23] = "red";
		deal(1);
		tap(24);
		for (int i : new int[] {22, 23, 24}) {
			assertEquals("free", board()[i]);
			assertEquals(R.drawable.block8, bg(square(i)));
		}
		// 10 for the placement plus 100 for each of the three cleared stones.
		assertEquals(10 + 300, Game.score);
		assertShows(310, R.id.ImageViewDigit1, R.id.ImageViewDigit2, R.id.ImageViewDigit3);
	}

	@Test
	public void longerRunsCrossesAndChainsScoreAsCheckForRowSays() {
		// Four in a row: 400 and a bonus of 4 * 100 - 300.
		String[] b = board();
		// Square 23 holds a two-colour stone; completing the four 22 to 25 leaves it green instead
		// of free, while 25 clears.
		b[22] = "red"; b[23] = "redgreen"; b[25] = "red";
		deal(1, 1, 1);
		tap(24);
		// 10 for placing, 400 for four stones, a bonus of 100: 510.
		assertEquals(10 + 400 + 100, Game.score);
		assertEquals("green", board()[23]);
		assertEquals(R.drawable.stonegreen, bg(square(23)));
		assertEquals("free", board()[25]);

		// A cross of two threes: 600, and 6 * 100 - 300 - 100.
		b[10] = "red"; b[24] = "red"; b[16] = "red"; b[18] = "red";
		// Square 17 is row 2, column 3, so 16-17-18 runs across and 10-17-24 runs down; the 600
		// counts 17 in both runs, giving a total of 1320.
		tap(17);
		assertEquals(510 + 10 + 600 + 200, Game.score);
		for (int i : new int[] {10, 16, 17, 18, 24})
			assertEquals("free", board()[i]);

		// A two-colour stone drops to blue and makes a run of its own: the nested call gets 0,
		// the outer one 6 * 100 - 300.
		b[22] = "red"; b[23] = "redblue"; b[16] = "blue"; b[30] = "blue";
		// Square 24 completes red 22-23-24; 23 then drops to blue and lines up with 16 and 30 in
		// column 2, for a total of 2230.
		tap(24);
		assertEquals(1320 + 10 + 300 + 300 + 300, Game.score);
		for (int i : new int[] {16, 22, 23, 24, 30})
			assertEquals("free", board()[i]);
	}

	@Test
	public void runsStopAtTheSideEdgesButCountAlongTopAndBottom() {
		String[] b = board();
		// 7 and 8 open the second row; 5 and 6 end the row above.
		b[5] = "red"; b[6] = "red"; b[7] = "free";
		b[8] = "free";
		// 12 and 13 end the second row; 14 and 15 open the row below.
		b[14] = "red"; b[15] = "red"; b[13] = "free"; b[12] = "free";
		// Four reds for taps 7, 13, 8 and 12, then two blues for 3 and 45.
		deal(1, 1, 1, 1, 2, 2);
		tap(7);
		tap(13);
		// Squares 7 and 14 are column 0, so 5-6-7 and 13-14-15 are consecutive indices split
		// across rows: two placements, 20 points, no clear.
		assertEquals(20, Game.score);
		tap(8);
		tap(12);
		// Even 5-6-7-8 and 12-13-14-15 clear nothing, so four placements give 40.
		assertEquals(40, Game.score);
		for (int i : new int[] {5, 6, 8, 12, 14, 15})
			assertEquals("red", board()[i]);

		// A run down from the top row, and up from the bottom row.
		b[3] = "free"; b[10] = "blue"; b[17] = "blue";
		b[45] = "free"; b[38] = "blue"; b[31] = "blue";
		tap(3);
		tap(45);
		// Each blue tap scores 10 for placing and 300 for its run.
		assertEquals(40 + 2 * 310, Game.score);
		for (int i : new int[] {3, 10, 17, 31, 38, 45})
			assertEquals("free", board()[i]);
	}

	@Test
	public void gemGoesOnlyOntoAStoneAndBecomesThatColour() {
		board()[16] = "bluegreen";
		// Code 37 is dealt as the gem; the first taps, on free square 10 and obstacle 0, are both
		// refused, so the count and the score stay at 10 and 0.
		deal(37, 1, 37);
		tap(10);
		tap(0);
		assertEquals("free", board()[10]);
		assertEquals("ob", board()[0]);
		assertShows(10, R.id.ImageViewRemaining1, R.id.ImageViewRemaining2);
		assertEquals(0, Game.score);

		// On the two-colour stone at 16 the gem is accepted: the square shows red, the score rises
		// by 20 and one stone is used.
		tap(16);
		assertEquals("red", board()[16]);
		assertEquals(R.drawable.stonered, bg(square(16)));
		assertEquals(20, Game.score);
		assertShows(9, R.id.ImageViewRemaining1);

		// A stone clears three, then a gem completes another three: its chain bonus is 0.
		board()[22] = "red";
		board()[23] = "red";
		// The red stone dealt second clears 22 to 24 for 310; the second gem on yellow 17 then
		// lines up red 16, 17 and 18 for 20 plus 300.
		tap(24);
		board()[17] = "yellow";
		board()[18] = "red";
		tap(17);
		// That totals 650.
		assertEquals(20 + 310 + 20 + 300, Game.score);
		assertEquals("free", board()[17]);
	}

	@Test
	public void lastStoneCompletesTheLevelAndLaysOutTheNext() {
		playLevelOne();
		// Ten placements, three cleared stones, six free squares at 20 each, and a level bonus of
		// 500: 1020.
		assertEquals(100 + 300 + 6 * 20 + 500, Game.score);
		assertShows(1020, R.id.ImageViewDigit1, R.id.ImageViewDigit2, R.id.ImageViewDigit3, R.id.ImageViewDigit4);
		// Finishing the level starts LevelComplete, and Game has already laid out level 2 behind
		// it.
		assertEquals("tri.stone.lite.LevelComplete", shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		assertEquals(2, Game.intLevel);
		assertShows(2, R.id.ImageViewLevelDigit1, R.id.ImageViewLevelDigit2);
		// Level 2 starts with 20 stones, and square 24 starts red.
		assertShows(20, R.id.ImageViewRemaining1, R.id.ImageViewRemaining2);
		assertEquals("ob", board()[0]);
		assertEquals(R.drawable.block1, bg(square(0)));
		assertEquals("free", board()[9]);
		assertEquals(R.drawable.block8, bg(square(9)));
		assertEquals("red", board()[24]);
		assertEquals(R.drawable.stonered, bg(square(24)));
		// The level-2 deal has 20 codes, each from 1 to 6.
		int[] deal = stones();
		assertEquals(20, deal.length);
		for (int code : deal)
			assertTrue(code >= 1 && code <= 6);
		assertEquals(STONES[deal[0]], bg(((ViewGroup) game.findViewById(R.id.LinearViewNextStones)).getChildAt(1)));
	}

	@Test
	public void levelCompleteShowsTheFinishedLevelsFigures() {
		playLevelOne();
		// LevelComplete is built from the intent Game started, so its figures come from that
		// intent.
		LevelComplete done = Robolectric.buildActivity(LevelComplete.class, shadowOf(game).getNextStartedActivity())
				.setup().get();
		assertTrue(text(done, R.id.TextViewLevel).contains("Level 1 Complete"));
		assertEquals("500", text(done, R.id.TextViewLevelBonus));
		assertEquals("100", text(done, R.id.TextViewStonesPlaced));
		assertEquals("0", text(done, R.id.TextViewGemsUsed));
		assertEquals("300", text(done, R.id.TextViewStonesCleared));
		// Six free squares at 20 each: 120.
		assertEquals("120", text(done, R.id.TextViewFreeSquare));
		assertEquals("0", text(done, R.id.TextViewBonuses));
		// The total must match Game's static score.
		assertEquals("" + Game.score, text(done, R.id.TextViewTotal));
		// Next Level finishes LevelComplete.
		done.findViewById(R.id.ImageButtonNextLevel).performClick();
		assertTrue(done.isFinishing());
	}

	@Test
	public void fillingTheLastFreeSquareEndsTheGame() {
		// A stone on the last free square that completes a run frees squares: no game over.
		String[] b = board();
		// Every square is blocked except 10, and the rest of the deal is filled with 5 so each
		// later tap has a stone.
		Arrays.fill(b, "ob");
		b[10] = "free"; b[17] = "red"; b[24] = "red";
		Arrays.fill(stones(), 5);
		deal(1, 2, 3);
		// Red at 10 completes 10-17-24 down column 3 and frees squares, so no dialog appears.
		tap(10);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The board is blocked again except 10; the blue stone fills it, ending the game at 310
		// plus 10, which is 320.
		Arrays.fill(b, "ob");
		b[10] = "free";
		tap(10);
		AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Game Over", shadowOf(over).getTitle().toString());
		assertTrue(shadowOf(over).getMessage().toString().contains("score of 320."));
		// The positive button starts a new game.
		press(over, AlertDialog.BUTTON_POSITIVE);
		assertNewGameAtLevelOne();
		// A fresh level-1 deal holds only codes 1 to 4.
		for (int code : stones())
			assertTrue(code >= 1 && code <= 4);

		Arrays.fill(b, "ob");
		b[10] = "free";
		tap(10);
		// The negative button closes Game instead.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void afterLevelEightTheLiteVersionEnds() throws Exception {
		Game.intLevel = 7;
		// buildLevel advances intLevel before laying out, so 7 yields level 8, whose deal has 60
		// stones.
		game.buildLevel();
		assertEquals(8, Game.intLevel);
		assertEquals(60, stones().length);
		stones()[59] = 1;
		// With numMoves at 59 the tap places the 60th and last stone of level 8.
		field("numMoves").setInt(game, 59);
		tap(0);
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("End Of Lite Version", shadowOf(end).getTitle().toString());
		press(end, AlertDialog.BUTTON_POSITIVE);
		assertNewGameAtLevelOne();
	}

	@Test
	public void fxAndMusicButtonsSwitch() {
		View fx = game.findViewById(R.id.ImageButtonSFX);
		View music = game.findViewById(R.id.ImageButtonMusic);
		fx.performClick();
		assertFalse(MainMenu.SFXon);
		assertEquals(R.drawable.fxoff, bg(fx));
		fx.performClick();
		assertTrue(MainMenu.SFXon);
		assertEquals(R.drawable.fx, bg(fx));

		music.performClick();
		assertFalse(MainMenu.isMusicOn);
		// Switching music off also stops the shared player, and switching it on starts it again.
		assertFalse(MainMenu.mpMusic.isPlaying());
		assertEquals(R.drawable.musicoff, bg(music));
		music.performClick();
		assertTrue(MainMenu.isMusicOn);
		assertTrue(MainMenu.mpMusic.isPlaying());
		assertEquals(R.drawable.music, bg(music));
	}

	@Test
	public void placedScoreIsMergedAndOpensHighScores() throws Exception {
		Game.score = 1230;
		// With no score file, the score becomes the first of ten lines and the other nine are
		// written as 0.
		game.submitScore();
		assertEquals(Arrays.asList("1230", "0", "0", "0", "0", "0", "0", "0", "0", "0"), scoreFile());
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals("tri.stone.lite", next.getComponent().getPackageName());
		assertEquals("tri.stone.lite.HighScores", next.getComponent().getClassName());
		// submitScore finishes Game after opening HighScores.
		assertTrue(game.isFinishing());

		HighScores scores = Robolectric.buildActivity(HighScores.class, next).setup().get();
		// Row 1 shows 1230 left-aligned with the fifth digit blank; a 0 entry shows one s0
		// followed by blanks.
		assertEquals(R.drawable.s1, bg(scores.findViewById(R.id.ImageViewScore1Digit1)));
		assertEquals(R.drawable.s2, bg(scores.findViewById(R.id.ImageViewScore1Digit2)));
		assertEquals(R.drawable.s3, bg(scores.findViewById(R.id.ImageViewScore1Digit3)));
		assertEquals(R.drawable.s0, bg(scores.findViewById(R.id.ImageViewScore1Digit4)));
		assertEquals(R.drawable.scoreblank, bg(scores.findViewById(R.id.ImageViewScore1Digit5)));
		assertEquals(R.drawable.s0, bg(scores.findViewById(R.id.ImageViewScore2Digit1)));
		assertEquals(R.drawable.scoreblank, bg(scores.findViewById(R.id.ImageViewScore2Digit2)));
	}

	@Test
	public void scoreTakesItsPlaceAndTheLastDropsOff() throws Exception {
		writeScores("1000", "900", "800", "700", "600", "500", "400", "300", "200", "100");
		Game.score = 550;
		game.submitScore();
		// 550 goes in between 600 and 500, and 100 drops off the end.
		assertEquals(Arrays.asList("1000", "900", "800", "700", "600", "550", "500", "400", "300", "200"), scoreFile());

		// A tie with the last entry still places, above it.
		game = Robolectric.buildActivity(Game.class, gameIntent).setup().get();
		Game.score = 200;
		game.submitScore();
		// The tie places above the old 200, so the file reads the same but HighScores still opens.
		assertEquals(Arrays.asList("1000", "900", "800", "700", "600", "550", "500", "400", "300", "200"), scoreFile());
		assertEquals("tri.stone.lite.HighScores", shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		// Lines missing from a short file count as 0.
		writeScores("800", "100");
		game = Robolectric.buildActivity(Game.class, gameIntent).setup().get();
		Game.score = 200;
		game.submitScore();
		// The two written lines are read, 200 goes between them, and the missing lines come back
		// as 0.
		assertEquals(Arrays.asList("800", "200", "100", "0", "0", "0", "0", "0", "0", "0"), scoreFile());
	}

	@Test
	public void scoreThatDoesNotPlaceOffersTheList() throws Exception {
		writeScores("900", "900", "900", "900", "900", "900", "900", "900", "900", "900");
		Game.score = 10;
		// 10 is below all ten 900s, so a dialog shows, the file is left alone and nothing starts.
		game.submitScore();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Did not place on high scores list", shadowOf(dialog).getTitle().toString());
		assertEquals(Arrays.asList("900", "900", "900", "900", "900", "900", "900", "900", "900", "900"), scoreFile());
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals("New Game", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// Only the neutral button opens HighScores and finishes Game.
		press(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertEquals("tri.stone.lite.HighScores", shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	/** Plays the ten stones of level 1: a yellow run of three clears, six squares stay free. */
	private void playLevelOne() {
		board()[0] = "red";
		// Yellows at 22, 23 and 24 clear; then red 10, blue 16, green 17, yellow 18 and red,
		// green, red on 22 to 24 line up nothing.
		deal(4, 4, 4, 1, 2, 3, 4, 1, 3, 1);
		for (int i : new int[] {22, 23, 24, 10, 16, 17, 18, 22, 23, 24})
			tap(i);
	}

	private void assertNewGameAtLevelOne() {
		assertEquals(1, Game.intLevel);
		assertEquals(0, Game.score);
		// A score of 0 is drawn as one digit, so the second score view has no background.
		assertEquals(R.drawable.s0, bg(R.id.ImageViewDigit1));
		assertNull(game.findViewById(R.id.ImageViewDigit2).getBackground());
		assertShows(10, R.id.ImageViewRemaining1, R.id.ImageViewRemaining2);
		int[] layout = (int[]) get("level1Array");
		for (int i = 0; i < 49; i++)
			assertEquals(layout[i] == 8 ? "free" : "ob", board()[i]);
	}

	/** Checks that the digit views show the number, one digit a view. */
	private void assertShows(int number, int... ids) {
		String digits = "" + number;
		// Right-aligns the number and expects s0 in any leading view: assertShows(1, a, b) expects
		// s0 then s1, and 10 over two views expects s1 then s0.
		for (int k = 0; k < ids.length; k++)
			assertEquals(DIGITS[k < ids.length - digits.length() ? 0 : digits.charAt(k - ids.length + digits.length()) - '0'],
					bg(ids[k]));
	}

	/** Presses a dialog's button; the dialog hands the click on through the main looper. */
	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// The dialog's listener runs from the main looper, so the looper is idled before the test
		// reads the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void deal(int... codes) {
		// Overwrites only the first codes of the current level's deal; later codes keep their
		// random values.
		System.arraycopy(codes, 0, stones(), 0, codes.length);
	}

	private int[] stones() {
		// The field is named by level, capped at 8: level 2 reads stones2Array, and any level past
		// 8 reads stones8Array.
		return (int[]) get("stones" + Math.min(Game.intLevel, 8) + "Array");
	}

	private String[] board() {
		return (String[]) get("btnState");
	}

	private Object get(String name) {
		try {
			return field(name).get(game);
		} catch (ReflectiveOperationException e) {
			// A renamed or missing field fails the test instead of passing quietly.
			throw new AssertionError(e);
		}
	}

	private static Field field(String name) throws ReflectiveOperationException {
		Field field = Game.class.getDeclaredField(name);
		// The fields are private, so access is opened before reading.
		field.setAccessible(true);
		return field;
	}

	/** R numbers the rows of the board eight ids apart: a row's layout, then its seven squares. */
	private View square(int i) {
		// Square 17 is row 2, column 3: child 3 of the layout whose id is LinearViewRow1 plus 16.
		return ((ViewGroup) game.findViewById(R.id.LinearViewRow1 + 8 * (i / 7))).getChildAt(i % 7);
	}

	private void tap(int i) {
		square(i).performClick();
	}

	private int bg(int id) {
		return bg(game.findViewById(id));
	}

	private static int bg(View view) {
		// Returns 0 when there is no background, otherwise the resource id the drawable was made
		// from.
		return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static String text(LevelComplete screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static File dataFile() {
		// Resolved against Robolectric's external storage directory, the same path HighScoresTest
		// writes.
		return new File(Environment.getExternalStorageDirectory(), "TriStone/data.txt");
	}

	private static List<String> scoreFile() throws Exception {
		return Files.readAllLines(dataFile().toPath());
	}

	private static void writeScores(String... lines) throws Exception {
		// The TriStone directory may not exist yet, so it is made before the write.
		dataFile().getParentFile().mkdirs();
		Files.write(dataFile().toPath(), Arrays.asList(lines));
	}
}
