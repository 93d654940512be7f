/*
 * Drives a running game to both of its endings through the emulator: losing every life, and
 * finishing the level sequence. Each test starts a game with newGame, then changes its state
 * through GameScreen's static setters (score, survive time) and polls screen pixels and fields
 * until the game reacts. A saved score is checked twice: in the live Settings and in a new
 * Settings that reads the record store. After each test, stop destroys the MIDlet.
 */
package com.dorridex.fetcher;

import static com.dorridex.fetcher.Emulator.*;
import static com.dorridex.fetcher.PlayTest.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

import unnamed.BitmapFont;
import unnamed.ConfigFile;
import unnamed.Pair;

/** Jobs 3 and 5 of "Playing the game works": lives run out; levels end, then the game. */
public class GameEndTest {

	@After
	public void stop() throws Exception {
		destroy();
	}

	/**
	 * True when any entry holds level as its first value and score as its second, both compared as
	 * decimal strings; for example, level 1 and score 35 match the pair ("1", "35").
	 */
	static boolean saved(Pair[] scores, int level, int score) {
		for (int i = 0; i < scores.length; i++)
			if (scores[i].getFirst().equals("" + level) && scores[i].getSecond().equals("" + score)) return true;
		return false;
	}

	@Test
	public void dogAtTheTrainerCostsALifeAndTheLastEndsTheGame() throws Exception {
		newGame(NO_DOGS);
		// There are three passes, with lives at 2, 1 and 0. The first two check the hit picture
		// and the pause after it. The last sets the score to 35, then breaks once the count
		// reaches 0, so the game-over path runs.
		for (int lives = 2; lives >= 0; lives--) {
			if (lives == 0) GameScreen.setScore(g, 35);
			dog(0, 149, 1); // unhit, one step from the trainer
			int left = lives;
			assertTrue(waitFor(() -> GameScreen.getLives(g) == left, 1000));
			if (lives == 0) break;
			long lost = System.currentTimeMillis();
			assertTrue(waitFor(() -> rgb(88, 100) == HIT && rgb(20, 20) == 0xFF000000, 1000));
			assertTrue(GameScreen.isSoundEnabled(g)); // so LifeLostTask asks for strike.mp3, which the host cannot play
			key(SOFT_LEFT); // ignored while the hit picture shows
			assertFalse(menuShown());
			assertTrue(waitFor(() -> !GameScreen.isPaused(g), 5000));
			// The pause after a lost life, counted from when the lives count dropped, must last
			// more than 3.8 s.
			assertTrue(System.currentTimeMillis() - lost > 3800);
			for (DogLane lane : GameScreen.getDogLists(g)) assertEquals(0, lane.getCount());
			assertTrue(waitFor(() -> runs(210, HEART) == left && rgb(170, 40) == TRAINER, 1000));
			int time = GameScreen.getSurviveTime(g);
			assertTrue(waitFor(() -> GameScreen.getSurviveTime(g) < time, 1500));
		}
		assertTrue(waitFor(PlayTest::menuShown, 6000));
		assertFalse(GameScreen.isRunning(g));
		assertFalse(items().contains(FetcherMidlet.getResumeItem(m)));
		// The score of the lost game is held in memory, and a new Settings reads the same entry
		// back from the record store.
		assertTrue(saved(FetcherMidlet.getSettings(m).getScores(), 1, 35));
		assertTrue(saved(new Settings().getScores(), 1, 35)); // in the record store
	}

	/** Lets the time run out and waits for the banner of the next level. */
	static void endLevel(int next) throws Exception {
		do GameScreen.setSurviveTime(g, 0); // again if the timer's own update overwrote it
		while (!waitFor(() -> GameScreen.getLevel(g) == next, 2500));
		// The banner has "LEVEL" centred half a line of the big font above row 100 and the level
		// number half a line below it.
		BitmapFont big = GameScreen.getBigFont(g);
		assertTrue(waitFor(() -> shows(big, "LEVEL", 100 - big.getHeight() / 2, WHITE, RED)
				&& shows(big, "" + next, 100 + big.getHeight() / 2, WHITE, RED), 1500));
	}

	@Test
	public void levelsEndWhenTheTimeRunsOutAndTheLastIsWon() throws Exception {
		newGame(NO_DOGS);
		ConfigFile levels = new ConfigFile(getClass().getResourceAsStream("/levels.txt"), "[Level]");
		// Levels 2 to 5 are reached in turn. After each, the level's settings must equal the
		// values in its section of levels.txt, which is split at the "[Level]" marker.
		for (int next = 2; next <= 5; next++) {
			DogLane[] old = GameScreen.getDogLists(g);
			endLevel(next);
			levels.selectSection(next);
			assertEquals(Integer.parseInt(levels.getValue("SURVIVE_TIME")), GameScreen.getSurviveTime(g));
			assertEquals(Integer.parseInt(levels.getValue("MAX_DOGS_IN_LANE")), GameScreen.getMaxDogsInLane(g));
			assertEquals(Integer.parseInt(levels.getValue("DOGS_ADD_CHANCE")), GameScreen.getDogsAddChance(g));
			assertTrue(waitFor(() -> GameScreen.getDogLists(g) != old, 3000)); // new lanes
			if (next % 3 == 2) { // levels 1 and 4 done: the menu, Resume focused
				assertTrue(waitFor(() -> menuShown() && highlighted(FetcherMidlet.getResumeItem(m)), 1500));
				key(FIRE);
			}
			assertTrue(waitFor(() -> !GameScreen.isPaused(g) && !menuShown(), 2000));
			assertEquals(3, GameScreen.getLaneCount(g));
			assertTrue(waitFor(() -> shows(GameScreen.getFont(g), "Level:" + GameScreen.getLevel(g), 210 - GameScreen.getFont(g).getHeight() / 2, LEVEL_TEXT, 0), 1000));
		}
		// Once the last level's time runs out with a score of 40, the win picture shows, the score
		// is saved with level 5, and the menu returns without Resume.
		GameScreen.setScore(g, 40);
		GameScreen.setSurviveTime(g, 0);
		assertTrue(waitFor(() -> rgb(88, 100) == WIN && rgb(10, 10) == 0xFF000000, 3000));
		assertTrue(saved(FetcherMidlet.getSettings(m).getScores(), 5, 40));
		assertTrue(waitFor(PlayTest::menuShown, 3000));
		assertFalse(items().contains(FetcherMidlet.getResumeItem(m)));
	}
}
