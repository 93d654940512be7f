/*
 * Starts the real MIDlet in the emulator and checks that one splash painter shows for more than
 * 1.5 s before the menu. It also checks that the menu moves its selection bar with UP and DOWN,
 * opens About on a tap, and starts a game on FIRE. The emulator is destroyed after the test.
 */
package com.dorridex.fetcher;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import unnamed.MenuItem;

/** Start: splash, then the menu, driven through the canvas. */
public class StartTest {
	private FetcherMidlet midlet;

	@After
	public void stop() throws Exception {
		Emulator.destroy();
	}

	/**
	 * The painters the display manager currently shows.
	 */
	private Vector screens() {
		return FetcherMidlet.getDisplayManager(midlet).getScreens();
	}

	private boolean menuShown() {
		return screens().contains(FetcherMidlet.getMenuForm(midlet));
	}

	/** The selection bar's colour at the item's left edge. */
	private boolean highlighted(MenuItem item) {
		// Sampled 2 px inside the item's left edge at its vertical middle.
		return Emulator.screen().getRGB(item.getX() + 2, item.getY() + item.getHeight() / 2) == 0xFFFAD23C;
	}

	@Test
	public void splashThenMenuThatAnswersKeysAndTaps() throws Exception {
		midlet = (FetcherMidlet) Emulator.start(FetcherMidlet.class.getName(), "--appclassloader", "system");
		// The display manager is null until the MIDlet has set it up, so it is checked first.
		assertTrue(Emulator.waitFor(() -> FetcherMidlet.getDisplayManager(midlet) != null
				&& screens().size() == 1 && screens().elementAt(0) instanceof BackgroundPainter2, 3000));
		long shown = System.currentTimeMillis();
		assertTrue(Emulator.waitFor(this::menuShown, 4000));
		assertTrue(System.currentTimeMillis() - shown > 1500);
		assertEquals(176, Emulator.screen().getWidth());

		MenuItem newGame = item("newGameItem"), level = item("levelItem"), quit = item("quitItem");
		assertTrue(Emulator.waitFor(() -> highlighted(newGame), 1000));
		Emulator.key(Emulator.UP);
		// UP from the first item wraps to the last one.
		assertTrue(Emulator.waitFor(() -> highlighted(quit) && !highlighted(newGame), 1000));
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.DOWN);
		assertTrue(Emulator.waitFor(() -> highlighted(level), 1000));
		assertEquals("Level: Easy", level.getLabel());

		// A tap on an item activates it, and so does FIRE.
		MenuItem about = item("aboutItem");
		Emulator.tap(about.getX() + about.getWidth() / 2, about.getY() + about.getHeight() / 2);
		assertTrue(Emulator.waitFor(() -> screens().contains(FetcherMidlet.getAboutPanel(midlet)), 2000));
		Emulator.key(Emulator.FIRE);
		assertTrue(Emulator.waitFor(this::menuShown, 2000));
		// After About closes, the selection's position is not fixed. DOWN is pressed up to 8
		// times, waiting 300 ms each, until the bar wraps round to New Game.
		for (int i = 0; i < 8 && !Emulator.waitFor(() -> highlighted(newGame), 300); i++)
			Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.FIRE);
		assertTrue(Emulator.waitFor(() -> GameScreen.isRunning(FetcherMidlet.getGameScreen(midlet)), 2000));
	}

	/**
	 * Reads a private MenuItem field of the MIDlet by its name. An unknown name throws
	 * NoSuchFieldException.
	 */
	private MenuItem item(String name) throws Exception {
		java.lang.reflect.Field f = FetcherMidlet.class.getDeclaredField(name);
		f.setAccessible(true);
		return (MenuItem) f.get(midlet);
	}
}
