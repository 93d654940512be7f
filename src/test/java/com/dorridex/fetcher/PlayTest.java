package com.dorridex.fetcher;

import static com.dorridex.fetcher.Emulator.*;
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

import unnamed.BitmapFont;
import unnamed.ItemMenu;
import unnamed.MenuItem;

/** Playing the game through the canvas: jobs 1, 2, 4 and 6 of "Playing the game works". */
public class PlayTest {
	/** Seeds for the game's own Random: no dog for 12 spawner ticks; a slow dog from house 0 at once, then none for 12 ticks; a dog in lane 1 or 2 at the next tick. */
	static final long NO_DOGS = 3067, DOG_IN_LANE_0 = 19481, DOG_NEXT_TICK = 13;
	/** Colours of the placeholder art and the texts. */
	static final int HOUSE = 0xFFB41E1E, TRAINER = 0xFF1E3CC8, DOG = 0xFF8C501E, BALL = 0xFFC8E628, HIT = 0xFFDC2828,
			WIN = 0xFFF0C828, CAT = 0xFFF08C1E, WHISTLE = 0xFF96C8FA, HEART = 0xFFE61E3C, SOUND_ON = 0xFF3CC83C,
			BLUE = 0xFF0000FF, WHITE = 0xFFFFFFFF, RED = 0xFFFF0000, LEVEL_TEXT = 0xFFFF0066, SELECTED = 0xFFFAD23C;

	static FetcherMidlet m;
	static GameScreen g;

	@After
	public void stop() throws Exception {
		destroy();
	}

	/** A fresh MIDlet up to its menu. The ad stand-in's start flags are statics: a new process would start with them clear. */
	static void startToMenu() throws Exception {
		VservManager.startMainApp = false;
		FetcherMidlet.isStartInstanceRunning = false;
		m = (FetcherMidlet) start(FetcherMidlet.class.getName(), "--appclassloader", "system");
		assertTrue(waitFor(() -> FetcherMidlet.getDisplayManager(m) != null && menuShown(), 6000));
		g = FetcherMidlet.getGameScreen(m);
	}

	/** New Game from the menu, with the spawner's Random seeded so random dogs are known. */
	static void newGame(long seed) throws Exception {
		startToMenu();
		GameScreen.getRandom(g).setSeed(seed);
		key(FIRE);
		assertTrue(waitFor(() -> GameScreen.isRunning(g) && !GameScreen.isPaused(g), 3000));
	}

	static boolean menuShown() {
		return FetcherMidlet.getDisplayManager(m).getScreens().contains(FetcherMidlet.getMenuForm(m));
	}

	static Vector items() throws Exception {
		java.lang.reflect.Field f = ItemMenu.class.getDeclaredField("items");
		f.setAccessible(true);
		return (Vector) f.get(FetcherMidlet.getMenuForm(m));
	}

	static boolean highlighted(MenuItem item) {
		return rgb(item.getX() + 2, item.getY() + item.getHeight() / 2) == SELECTED;
	}

	/** A dog made as DogSpawner makes one, standing in a lane at x. */
	static Dog dog(int lane, int x, int speed) {
		Image img = GameScreen.getDogImage(g);
		FenceStrip strip = GameScreen.getGrassLanes(g)[lane];
		Dog d = new Dog(img, img.getWidth() / 7, img.getHeight());
		d.setPosition(x, strip.getOriginY() + strip.getStripHeight() - 5 - img.getHeight());
		d.setScheduler(GameScreen.getTimerQueue(g));
		d.setSpeed(speed);
		GameScreen.getDogLists(g)[lane].addDog(d);
		return d;
	}

	static int rgb(int x, int y) {
		return screen().getRGB(x, y);
	}

	/** Runs of the colour along screen row y. */
	static int runs(int y, int argb) {
		int n = 0;
		for (int x = 0; x < WIDTH; x++)
			if (rgb(x, y) == argb && (x == 0 || rgb(x - 1, y) != argb)) n++;
		return n;
	}

	static int firstX(int y, int argb) {
		for (int x = 0; x < WIDTH; x++)
			if (rgb(x, y) == argb) return x;
		return -1;
	}

	/** True when the screen shows s, drawn by the game's font at row y (outlined when outline != 0), somewhere along the row. */
	static boolean shows(BitmapFont f, String s, int y, int argb, int outline) {
		int w = f.stringWidth(s) + 2, h = f.getHeight() + 2, key = 0xFF010203;
		Image img = Image.createImage(w, h);
		Graphics gr = img.getGraphics();
		gr.setColor(key);
		gr.fillRect(0, 0, w, h);
		if (outline != 0) f.drawOutlined(gr, s, 1, 1, argb, outline, 0);
		else f.drawString(gr, s, 1, 1, argb, 0);
		int[] want = new int[w * h];
		img.getRGB(want, 0, w, 0, 0, w, h);
		int[] got = screen().getRGB(0, y - 1, WIDTH, h, null, 0, WIDTH);
		next: for (int x = 0; x + w <= WIDTH; x++) {
			for (int i = 0; i < want.length; i++) {
				int p = got[(i / w) * WIDTH + x + i % w];
				if (want[i] == key ? p == argb : p != want[i]) continue next;
			}
			return true;
		}
		return false;
	}

	@Test
	public void newGameShowsLanesTrainerClockAndStatusBarAndTakesKeys() throws Exception {
		newGame(NO_DOGS);
		assertSame(FetcherMidlet.getResumeItem(m), items().elementAt(0));
		assertEquals(3, GameScreen.getLaneCount(g));
		assertTrue(waitFor(() -> rgb(2, 60) == HOUSE && rgb(2, 126) == HOUSE && rgb(2, 192) == HOUSE, 1000));
		StateSprite t = GameScreen.getTrainer(g);
		assertTrue(t.getX() + t.getWidth() == WIDTH && t.getY() + t.getHeight() < 66 && rgb(t.getX() + 8, t.getY() + 16) == TRAINER);

		BitmapFont f = GameScreen.getFont(g);
		int s = GameScreen.getSurviveTime(g);
		assertTrue(waitFor(() -> shows(f, "Points: 0", 2, BLUE, 0), 1000));
		assertTrue(waitFor(() -> shows(f, "Time Left: 00:" + (s - 1), 2, BLUE, 0), 2500));
		assertTrue(waitFor(() -> shows(f, "Time Left: 00:" + (s - 2), 2, BLUE, 0), 2500));
		int y = 210 - f.getHeight() / 2;
		assertTrue(shows(f, "Menu", y, WHITE, 0) && shows(f, "Level:1", y, LEVEL_TEXT, 0));
		assertTrue(runs(210, CAT) == 1 && runs(210, WHISTLE) == 1 && runs(210, HEART) == 3 && runs(210, SOUND_ON) == 1);

		for (int i = 0; i < 3; i++) key(DOWN);
		assertEquals(2, GameScreen.getCurrentLane(g));
		assertTrue(waitFor(() -> rgb(170, 170) == TRAINER && rgb(170, 40) != TRAINER, 1000));
		for (int i = 0; i < 3; i++) key(UP);
		assertEquals(0, GameScreen.getCurrentLane(g));
		assertTrue(waitFor(() -> rgb(170, 40) == TRAINER, 1000));

		key(FIRE);
		assertEquals(1, GameScreen.getBallLists(g)[0].getCount());
		assertTrue(waitFor(() -> runs(53, BALL) == 1, 1000));
		assertTrue(waitFor(() -> shows(f, "Points: -5", 2, BLUE, 0), 3000));
		assertEquals(0, GameScreen.getBallLists(g)[0].getCount());
	}

	@Test
	public void dogsRunOutAndKnockedDogsScoreWhereTheyEnd() throws Exception {
		newGame(DOG_IN_LANE_0);
		DogLane lane0 = GameScreen.getDogLists(g)[0];
		assertTrue(waitFor(() -> lane0.getCount() == 1, 3000));
		Dog d = lane0.getDog(0);
		key(FIRE); // at once: the ball meets it by its house
		assertTrue(d.getX() < 24 && d.getY() == 45);
		assertTrue(waitFor(() -> d.getX() > 20 && rgb(d.getX() + 9, 53) == DOG, 1500));
		assertTrue(waitFor(d::isDown, 2000));
		int hitX = d.getX();
		assertTrue(waitFor(() -> lane0.getCount() == 0, 1500));
		assertTrue(d.getX() < hitX);
		assertEquals(20, GameScreen.getScore(g));

		Dog a = dog(0, 60, 2);
		key(FIRE);
		assertTrue(waitFor(a::isDown, 2000));
		long knocked = System.currentTimeMillis();
		int ax = a.getX();
		assertTrue(waitFor(() -> Dog.getState(a) == 2, 2000)); // up again, towards the trainer
		assertTrue(System.currentTimeMillis() - knocked > 800 && a.getX() < ax && Dog.getSpeed(a) == 4);
		assertTrue(waitFor(() -> Dog.getState(a) == 4, 3000)); // reached the trainer's lane and turned
		assertEquals(30, GameScreen.getScore(g));
		int tx = a.getX();
		assertTrue(waitFor(() -> a.getX() < tx - 8, 1000));

		Dog b = dog(0, 60, 2);
		key(FIRE);
		assertTrue(waitFor(b::isDown, 2000));
		key(DOWN);
		assertTrue(waitFor(() -> Dog.getState(b) == 4, 4000)); // reached the end of a lane the trainer left
		assertEquals(20, GameScreen.getScore(g));
		assertTrue(waitFor(() -> lane0.getCount() == 0, 6000)); // turned dogs go home for nothing
		assertEquals(20, GameScreen.getScore(g));
	}

	@Test
	public void catAndWhistleHaltEveryDogOnceALevelAndPauseTheSpawner() throws Exception {
		newGame(NO_DOGS);
		Dog d = dog(0, 40, 1);
		DogLane[] lanes = GameScreen.getDogLists(g);
		assertTrue(waitFor(() -> runs(210, CAT) == 1 && runs(210, WHISTLE) == 1, 1000));
		int whistleX = firstX(210, WHISTLE);

		key(STAR);
		long cat = System.currentTimeMillis();
		GameScreen.getRandom(g).setSeed(DOG_NEXT_TICK); // a spawner that runs adds a dog at once
		int x = d.getX();
		assertFalse(GameScreen.isCatSoundOn(g));
		key(FIRE);
		assertTrue(waitFor(() -> GameScreen.getBallLists(g)[0].getCount() == 0, 2500)); // went by the dog
		assertTrue(!d.isDown() && d.getX() == x && GameScreen.getScore(g) == -5);
		assertTrue(runs(210, CAT) == 0 && runs(210, WHISTLE) == 1);
		assertTrue(waitFor(() -> d.getX() > x, 3000));
		assertTrue(waitFor(() -> lanes[1].getCount() + lanes[2].getCount() == 1, 1500));
		assertTrue(System.currentTimeMillis() - cat > 1800);

		tap(whistleX + 7, 210);
		long whistle = System.currentTimeMillis();
		assertFalse(GameScreen.isWhistleSoundOn(g));
		assertTrue(waitFor(() -> runs(210, WHISTLE) == 0, 1000));
		int x2 = d.getX();
		assertTrue(waitFor(() -> d.getX() > x2, 4500));
		assertTrue(System.currentTimeMillis() - whistle > 2800);

		key(STAR); // each once a level
		key(POUND);
		int x3 = d.getX();
		assertTrue(waitFor(() -> d.getX() > x3 + 2, 1000));

		key(SOFT_LEFT); // in the menu no spawner may run
		assertTrue(waitFor(PlayTest::menuShown, 1000));
		GameScreen.removeAllItems(g);
		GameScreen.getRandom(g).setSeed(DOG_NEXT_TICK);
		Thread.sleep(2500);
		assertEquals(0, lanes[0].getCount() + lanes[1].getCount() + lanes[2].getCount());
	}

	@Test
	public void menuAndResumeKeepTheGame() throws Exception {
		newGame(NO_DOGS);
		Dog d = dog(1, 50, 1);
		GameScreen.setScore(g, 15);
		for (int way = 0; way < 2; way++) {
			if (way == 0) tap(5, 210); // "Menu" on the status bar
			else key(SOFT_LEFT);
			assertTrue(waitFor(PlayTest::menuShown, 1000));
			int x = d.getX(), time = GameScreen.getSurviveTime(g);
			Thread.sleep(1200);
			assertTrue(GameScreen.isPaused(g) && d.getX() == x && GameScreen.getSurviveTime(g) == time);

			MenuItem resume = FetcherMidlet.getResumeItem(m);
			if (way == 0) {
				key(UP);
				assertTrue(waitFor(() -> highlighted(resume), 1000));
				key(FIRE);
			} else tap(resume.getX() + resume.getWidth() / 2, resume.getY() + resume.getHeight() / 2);
			assertTrue(waitFor(() -> !GameScreen.isPaused(g) && !menuShown(), 2000));
			assertSame(d, GameScreen.getDogLists(g)[1].getDog(0));
			assertEquals(15, GameScreen.getScore(g));
			assertEquals(3, GameScreen.getLives(g));
			assertEquals(1, GameScreen.getLevel(g));
			assertTrue(waitFor(() -> d.getX() > x && GameScreen.getSurviveTime(g) < time, 2000));
		}
	}
}
