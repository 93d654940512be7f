package com.dorridex.fetcher;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;

import unnamed.MenuItem;

/** The running game as the tests see it: its screens, menu items by name, and the picture. */
final class Game {
	static FetcherMidlet m;

	/** Starts the game with the system class loader and waits for the menu. */
	static FetcherMidlet start(File rms) throws Exception {
		m = (FetcherMidlet) Emulator.start(FetcherMidlet.class.getName(), rms, "--appclassloader", "system");
		assertTrue(Emulator.waitFor(() -> FetcherMidlet.getDisplayManager(m) != null && shows(FetcherMidlet.getMenuForm(m)), 6000));
		return m;
	}

	static Vector screens() { return FetcherMidlet.getDisplayManager(m).getScreens(); }

	static boolean shows(Object screen) { return screen != null && screens().contains(screen); }

	static boolean menu() { return shows(FetcherMidlet.getMenuForm(m)); }

	/** The menu is shown, for a game of any class loader. */
	static boolean menuOf(Object midlet) {
		try { return ((Vector) get(get(midlet, "displayManager"), "screens")).contains(get(midlet, "menuForm")); }
		catch (Exception e) { return false; }
	}

	static GameScreen play() { return FetcherMidlet.getGameScreen(m); }

	/** A field of the MIDlet, any class loader. */
	static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static MenuItem item(String name) throws Exception { return (MenuItem) get(m, name); }

	/** The selection bar's colour at the item's left edge. */
	static boolean highlighted(MenuItem i) {
		return Emulator.screen().getRGB(i.getX() + 2, i.getY() + i.getHeight() / 2) == 0xFFFAD23C;
	}

	/** DOWN until the item is selected. */
	static void focus(MenuItem i) throws Exception {
		for (int n = 0; n < 10 && !Emulator.waitFor(() -> highlighted(i), 300); n++) Emulator.key(Emulator.DOWN);
		assertTrue(i.getLabel(), highlighted(i));
	}

	static void choose(MenuItem i) throws Exception {
		focus(i);
		Emulator.key(Emulator.FIRE);
	}

	/** Columns 0..174 of rows y..y+h-1, ARGB: CommandThread makes its screens one pixel narrower than the canvas. */
	static int[] rows(int y, int h) { return Emulator.screen().getRGB(0, y, W, h, null, 0, W); }

	static final int W = Emulator.WIDTH - 1;

	/** Waits until rows y.. of the screen differ from (or, with same, equal) what they were. */
	static boolean changes(int[] before, int y, boolean same) throws Exception {
		return Emulator.waitFor(() -> same == Arrays.equals(before, rows(y, before.length / W)), 2000);
	}

	static int rgb(int x, int y) { return Emulator.screen().getRGB(x, y); }

	/** Saves the screen to /tmp/fetcher-NAME.png after a frame or two. */
	static void save(String name) throws Exception {
		Thread.sleep(150);
		ImageIO.write(Emulator.screen(), "png", new File("/tmp/fetcher-" + name + ".png"));
	}
}
