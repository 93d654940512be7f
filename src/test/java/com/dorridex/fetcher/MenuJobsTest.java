/*
 * Drives the menu's items through emulated keys and taps, all on one game started once for the
 * class, and checks item labels, game fields and screen pixels. The helpers lanesOfNewGame and
 * soundIcon wait for the game to settle before they read from it. Each test leaves the menu
 * showing for the next one. The high-score test restarts the emulator on the same record-store
 * directory and expects the ranking it saw before.
 */
package com.dorridex.fetcher;

import static com.dorridex.fetcher.Game.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.microedition.midlet.MIDlet;

import org.junit.*;
import org.junit.runners.MethodSorters;

import unnamed.MenuItem;
import unnamed.Pair;

/** The menu's jobs on one running game, in name order: the high-score job restarts it, so it is last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuJobsTest {
	/**
	 * A temporary record-store directory. It is passed to start here and again to Emulator.start
	 * in the restart, so both runs read the same stored scores.
	 */
	static File rms;

	@BeforeClass
	public static void startGame() throws Exception {
		// Files.createTempDirectory throws if the target directory does not exist.
		rms = Files.createTempDirectory(new File("target").toPath(), "rms").toFile();
		start(rms);
	}

	@AfterClass
	public static void stop() throws Exception { Emulator.destroy(); }

	/** New Game, then back to the menu with the left soft key; the number of lanes it had. */
	static int lanesOfNewGame() throws Exception {
		choose(item("newGameItem"));
		// Waits for running and unpaused, so a game left paused by an earlier trip to the menu
		// does not pass too early.
		assertTrue(Emulator.waitFor(() -> GameScreen.isRunning(play()) && !GameScreen.isPaused(play()), 3000));
		int lanes = GameScreen.getLaneCount(play());
		assertEquals(lanes, GameScreen.getGrassLanes(play()).length);
		save("game-" + lanes + "-lanes");
		// SOFT_LEFT leaves the game paused behind the menu; the sound test later resumes it with
		// resumeItem.
		Emulator.key(Emulator.SOFT_LEFT);
		assertTrue(Emulator.waitFor(Game::menu, 2000));
		return lanes;
	}

	@Test
	public void a_job1_levelStepsBetweenItsEndsAndSetsTheLanes() throws Exception {
		MenuItem level = item("levelItem");
		focus(level);
		// LEFT first, so the level is known to be Easy whatever it was before; one RIGHT then
		// gives Medium, which has 4 lanes.
		Emulator.key(Emulator.LEFT);
		assertEquals("Level: Easy", level.getLabel());
		Emulator.key(Emulator.RIGHT);
		assertEquals("Level: Medium", level.getLabel());
		save("level-medium");
		assertEquals(4, lanesOfNewGame());

		focus(level);
		Emulator.key(Emulator.RIGHT);
		// One RIGHT from Medium reaches Hard; the second shows the upper end holds.
		Emulator.key(Emulator.RIGHT);
		assertEquals("Level: Hard", level.getLabel());
		assertEquals(5, lanesOfNewGame());

		// Taps at the item's vertical middle: 3 px from its right edge steps up (held at Hard), 3
		// px from its left edge steps down, Hard to Medium to Easy, and then stays at Easy. Easy
		// has 3 lanes.
		int y = level.getY() + level.getHeight() / 2;
		Emulator.tap(level.getX() + level.getWidth() - 3, y);
		assertEquals("Level: Hard", level.getLabel());
		for (String name : new String[] {"Medium", "Easy", "Easy"}) {
			Emulator.tap(level.getX() + 3, y);
			assertEquals("Level: " + name, level.getLabel());
		}
		assertEquals(3, lanesOfNewGame());
	}

	/** The sound icon's colour at the right end of the status bar: soundon.png green, soundoff.png grey. */
	static int soundIcon() throws Exception {
		// Samples pixel (167, 210) until it shows either icon colour, since the status bar may not
		// be drawn yet.
		assertTrue(Emulator.waitFor(() -> rgb(167, 210) == 0xFF787878 || rgb(167, 210) == 0xFF3CC83C, 2000));
		return rgb(167, 210);
	}

	@Test
	public void b_job2_turnSoundFlipsItsLabelTheFlagAndTheIcon() throws Exception {
		MenuItem sound = item("soundItem");
		// The earlier test left sound on, so the label offers to turn it off.
		assertEquals("Turn Sound Off", sound.getLabel());
		assertTrue(FetcherMidlet.isSoundMuted(m)); // the field means "sound on"
		choose(sound);
		assertTrue(Emulator.waitFor(() -> "Turn Sound On".equals(sound.getLabel()), 2000));
		assertFalse(FetcherMidlet.isSoundMuted(m));
		// The flag reaches the game screen, not only the menu label.
		assertFalse(GameScreen.isSoundEnabled(play()));
		choose(item("newGameItem"));
		assertEquals(0xFF787878, soundIcon());
		save("sound-off");

		Emulator.key(Emulator.SOFT_LEFT);
		choose(sound);
		assertTrue(Emulator.waitFor(() -> "Turn Sound Off".equals(sound.getLabel()), 2000));
		assertTrue(GameScreen.isSoundEnabled(play()));
		// The game started above is resumed rather than replaced; its icon must now be green.
		choose(item("resumeItem"));
		assertEquals(0xFF3CC83C, soundIcon());
		save("sound-on");
		Emulator.key(Emulator.SOFT_LEFT);
	}

	@Test
	public void d_job3_highScoresRankAFinishedGameCloseAndOutliveARestart() throws Exception {
		// A level-2, 100-point entry goes straight into the settings. The finished game below must
		// rank under it as level 1 with 70, and the third slot stays 0/0.
		FetcherMidlet.getSettings(m).addScore(new Pair("2", "100")); // an earlier, better game
		choose(item("newGameItem"));
		assertTrue(Emulator.waitFor(() -> GameScreen.isRunning(play()), 3000));
		GameScreen.setScore(play(), 70);
		// The game ends without the play that leads up to it.
		GameScreen.gameOver(play()); // as RespawnTask does when the last life is lost
		assertTrue(Emulator.waitFor(Game::menu, 2000));
		assertEquals("[first:2, second:100, first:1, second:70, first:0, second:0]",
				Arrays.toString(FetcherMidlet.getSettings(m).getScores()));

		choose(item("highScoreItem"));
		assertTrue(Emulator.waitFor(() -> shows(FetcherMidlet.getResultScreen(m)), 2000));
		HighScoreScreen scores = FetcherMidlet.getResultScreen(m);
		int frame = HighScoreScreen.getDogSprite(scores).getFrame();
		// The dog sprite's frame must change within a second, which shows its animation runs.
		assertTrue("the dog walks", Emulator.waitFor(() -> HighScoreScreen.getDogSprite(scores).getFrame() != frame, 1000));
		save("highscore");
		// Top and height of the three ranking rows: below a title line in the big font plus
		// margins, each row one bold-font line plus 5 px.
		int top = 12 + FetcherMidlet.getBoldBigFont(m).getHeight() + 15, rows = 3 * (FetcherMidlet.getBoldFont(m).getHeight() + 5);
		// The pixels of those rows. After the restart they must come back equal under
		// Arrays.equals.
		int[] ranking = rows(top, rows);
		Emulator.key(Emulator.FIRE);
		assertTrue(Emulator.waitFor(Game::menu, 2000));

		// Opened two more ways, through showHighScores and startHighScoreTask, and closed by a tap
		// and by SOFT_RIGHT, so all three openers and three closers are exercised.
		m.showHighScores();
		assertTrue(Emulator.waitFor(() -> shows(FetcherMidlet.getResultScreen(m)), 2000));
		Emulator.tap(Emulator.WIDTH - 10, 18); // CLOSE, under the top fence at the right
		assertTrue(Emulator.waitFor(Game::menu, 2000));
		m.startHighScoreTask();
		assertTrue(Emulator.waitFor(() -> shows(FetcherMidlet.getResultScreen(m)), 2000));
		Emulator.key(Emulator.SOFT_RIGHT);
		assertTrue(Emulator.waitFor(Game::menu, 2000));

		// Closed and started again with its own class loader: the same ranking from the record store.
		Emulator.destroy();
		MIDlet again = Emulator.start(FetcherMidlet.class.getName(), rms);
		// The longer wait also covers the splash.
		assertTrue(Emulator.waitFor(() -> menuOf(again), 6000));
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.DOWN);
		// Two DOWNs from the fresh menu's first item and FIRE. The wait below passes only if that
		// screen shows the saved ranking.
		Emulator.key(Emulator.FIRE);
		assertTrue(Emulator.waitFor(() -> Arrays.equals(ranking, rows(top, rows)), 3000));
		save("highscore-after-restart");
		assertEquals("[first:2, second:100, first:1, second:70, first:0, second:0]",
				Arrays.deepToString((Object[]) get(get(again, "settings"), "scores")));
	}

	@Test
	public void c_job4_aboutScrollsAndCloses() throws Exception {
		MenuItem about = item("aboutItem");
		focus(about);
		Emulator.press(Emulator.FIRE); // held while the panel opens, as a finger does
		assertTrue(Emulator.waitFor(() -> shows(FetcherMidlet.getAboutPanel(m)), 2000));
		// Released only once the panel is open.
		Emulator.release(Emulator.FIRE);
		save("about");
		assertTrue("the release of the FIRE that opened it leaves it open", shows(FetcherMidlet.getAboutPanel(m)));
		// The pixel at (4, 28) is sampled for the bullet's colour.
		assertEquals("a bullet opens the first paragraph", 0xFFC81E1E, rgb(4, 28));
		// The text band from y 40 is kept; each scroll below must change it from this snapshot,
		// and UP must bring it back.
		int[] text = rows(40, 120);
		Emulator.key(Emulator.DOWN);
		assertTrue("DOWN scrolls", changes(text, 40, false));
		save("about-down");
		Emulator.key(Emulator.UP);
		assertTrue("UP scrolls back", changes(text, 40, true));
		// An upward drag of 40 px scrolls the same way as DOWN.
		Emulator.display().pointerPressed(88, 150);
		Emulator.display().pointerDragged(88, 110);
		Emulator.display().pointerReleased(88, 110);
		assertTrue("a drag scrolls", changes(text, 40, false));
		Emulator.key(Emulator.SOFT_LEFT);
		assertTrue(Emulator.waitFor(Game::menu, 2000));

		choose(about);
		assertTrue(Emulator.waitFor(() -> shows(FetcherMidlet.getAboutPanel(m)), 2000));
		Emulator.key(Emulator.FIRE);
		assertTrue(Emulator.waitFor(Game::menu, 2000));
		choose(about);
		assertTrue(Emulator.waitFor(() -> shows(FetcherMidlet.getAboutPanel(m)), 2000));
		Emulator.tap(Emulator.WIDTH - 8, 8); // the close icon at the top right
		assertTrue(Emulator.waitFor(Game::menu, 2000));
	}
}
