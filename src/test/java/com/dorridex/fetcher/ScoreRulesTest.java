package com.dorridex.fetcher;

import static com.dorridex.fetcher.Game.*;
import static org.junit.Assert.*;

import java.io.*;
import java.util.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import org.junit.*;

import unnamed.MenuItem;
import unnamed.Pair;

/** The rules under the menu's jobs: the high-score ranking and its record store, the level clamp, the sound label. */
public class ScoreRulesTest {
	@BeforeClass
	public static void startGame() throws Exception { start(null); } // the record store and the menu need the running game

	@AfterClass
	public static void stop() throws Exception { Emulator.destroy(); }

	/** key -> value of each record of the "HIGH_SCORE" store. */
	static Map<String, String> stored() throws Exception {
		Map<String, String> kv = new TreeMap<String, String>();
		RecordStore rs = RecordStore.openRecordStore("HIGH_SCORE", false);
		for (RecordEnumeration e = rs.enumerateRecords(null, null, false); e.hasNextElement();) {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(e.nextRecord()));
			kv.put(in.readUTF(), in.readUTF());
		}
		rs.closeRecordStore();
		return kv;
	}

	@Test
	public void aScoreTakesTheFirstSlotItMatchesOrBeatsInLevelAndScoreAndIsStoredAsText() throws Exception {
		Settings s = new Settings();
		assertEquals("[first:0, second:0, first:0, second:0, first:0, second:0]", Arrays.toString(s.getScores()));
		s.addScore(new Pair("1", "50"));
		s.addScore(new Pair("3", "200")); // above all: the others move down
		s.addScore(new Pair("2", "300")); // more points, lower level: under 3/200
		s.addScore(new Pair("3", "200")); // a tie goes above; the last drops out
		s.addScore(new Pair("0", "10")); // beats none: not kept
		String ranking = "[first:3, second:200, first:3, second:200, first:2, second:300]";
		assertEquals(ranking, Arrays.toString(s.getScores()));
		Map<String, String> kv = new TreeMap<String, String>();
		kv.put("highscore0", "first:3, second:200");
		kv.put("highscore1", "first:3, second:200");
		kv.put("highscore2", "first:2, second:300");
		assertEquals(kv, stored());
		assertEquals(ranking, Arrays.toString(new Settings().getScores()));
	}

	@Test
	public void theLevelStaysWithinTheNamedDifficultiesAndTheSoundLabelNamesTheNextAction() throws Exception {
		MenuItem level = item("levelItem");
		int y = level.getY() + 1;
		for (int i = 0; i < 4; i++) level.keyPressed(Emulator.RIGHT, Canvas.RIGHT);
		level.pointerReleased(level.getX() + level.getWidth() - 1, y);
		assertEquals(FetcherMidlet.MAX_DIFFICULTY_INDEX, FetcherMidlet.getDifficultyIndex(m));
		assertEquals("Level: Hard", level.getLabel());
		assertEquals(2, get(play(), "difficulty"));
		for (int i = 0; i < 3; i++) level.pointerReleased(level.getX(), y);
		level.keyPressed(Emulator.LEFT, Canvas.LEFT);
		assertEquals(0, FetcherMidlet.getDifficultyIndex(m));
		assertEquals("Level: Easy", level.getLabel());
		assertEquals(0, get(play(), "difficulty"));

		MenuItem sound = FetcherMidlet.getSoundItem(m);
		for (int i = 0; i < 2; i++) {
			boolean on = FetcherMidlet.isSoundMuted(m); // the field means "sound on"
			assertEquals(on ? "Turn Sound Off" : "Turn Sound On", sound.getLabel());
			assertEquals(on, GameScreen.isSoundEnabled(play()));
			new CommandThread(m, sound).run();
			assertEquals(!on, FetcherMidlet.isSoundMuted(m));
		}
	}
}
