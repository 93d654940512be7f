/*
 * Plays host events against a running game: a platform request followed by quitting, pauseApp and
 * startApp from the emulator, and a display that shrinks. The first test uses games loaded by the
 * emulator's own class loader. It therefore checks the menu by reflection through Game.menuOf. The
 * second uses Game.start with the system class loader, so it can call FetcherMidlet and GameScreen
 * accessors directly.
 */
package com.dorridex.fetcher;

import static com.dorridex.fetcher.Game.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;

import javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

import unnamed.MenuItem;

/** What the host does to the game: store page and quit, pause and start again, a new screen size. */
public class HostEventsTest {
	@After
	public void stop() throws Exception { Emulator.destroy(); }

	/** A fresh game with its own class loader, on its menu. */
	static MIDlet fresh() throws Exception {
		// Without "--appclassloader system" the game's classes are not the test's, so the menu is
		// read by field name instead of by casting.
		MIDlet g = Emulator.start(FetcherMidlet.class.getName());
		assertTrue(Emulator.waitFor(() -> menuOf(g), 6000));
		return g;
	}

	@Test
	public void job5_moreFunGamesOpensTheStorePageThenEndsAsQuitDoes() throws Exception {
		fresh();
		for (int i = 0; i < 4; i++) Emulator.key(Emulator.DOWN); // New Game .. More Fun Games
		Emulator.display().keyPressed(Emulator.FIRE); // no release: the app ends
		assertTrue(Emulator.waitFor(Emulator::destroyed, 3000));
		// Exactly one platform request, the store page URL, must have been recorded before the
		// MIDlet ended.
		assertEquals(Collections.singletonList("http://store.ovi.mobi/publisher/example+publisher"),
				Emulator.platformRequests());

		// Each start clears the recorded URLs, so the empty list below shows that Quit made no
		// request.
		fresh();
		Emulator.key(Emulator.UP); // wraps to Quit
		Emulator.display().keyPressed(Emulator.FIRE);
		assertTrue(Emulator.waitFor(Emulator::destroyed, 3000));
		assertEquals(Collections.emptyList(), Emulator.platformRequests());
	}

	@Test
	public void job6_pauseStopsTheGameStartLeavesTheMenuWithResumeAndANewSizeIsRefused() throws Exception {
		start(null);
		choose(item("newGameItem"));
		assertTrue(Emulator.waitFor(() -> GameScreen.isRunning(play()) && !GameScreen.isPaused(play()), 3000));
		GameScreen g = play();
		int time = GameScreen.getSurviveTime(g);
		assertTrue("the clock runs", Emulator.waitFor(() -> GameScreen.getSurviveTime(g) < time, 2500));

		// Only pauseApp is called. The game must show its menu and pause, and its survive time
		// must stay the same over 1.5 s.
		Emulator.pause();
		assertTrue(Emulator.waitFor(() -> menu() && GameScreen.isPaused(g), 2000));
		int left = GameScreen.getSurviveTime(g);
		Thread.sleep(1500);
		assertEquals("the clock stopped", left, GameScreen.getSurviveTime(g));

		// startApp on its own must not resume play: the menu stays. Choosing Resume, highlighted
		// with UP, restarts the clock.
		Emulator.resume();
		Thread.sleep(500);
		assertTrue(menu());
		assertTrue(GameScreen.isPaused(g));
		save("started-again");
		MenuItem resume = item("resumeItem");
		Emulator.key(Emulator.UP);
		assertTrue(Emulator.waitFor(() -> highlighted(resume), 1000));
		Emulator.key(Emulator.FIRE);
		assertTrue("the game goes on", Emulator.waitFor(() -> GameScreen.getSurviveTime(g) < left, 2500));

		// The host's screen shrinks, as MicroEmulator resizes a resizable device: the canvas gets sizeChanged(176, 176).
		((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, 176, 176));
		Emulator.display().sizeChanged();
		// After the resize to 176x176, the only screen is an UnsupportedResolutionPainter, the
		// game stays paused, and SOFT_LEFT does not replace that screen.
		assertTrue(Emulator.waitFor(() -> screens().size() == 1 && screens().elementAt(0) instanceof UnsupportedResolutionPainter, 2000));
		assertTrue(GameScreen.isPaused(g));
		Emulator.key(Emulator.SOFT_LEFT);
		assertTrue("input is detached", screens().elementAt(0) instanceof UnsupportedResolutionPainter);
		Thread.sleep(300); // frames of the new size only
		// Rows 80 to 109 must hold more than one colour, one of them opaque white.
		assertTrue("white text on a background", Emulator.waitFor(() -> {
			int[] message = Arrays.stream(rows(80, 30)).distinct().toArray();
			return message.length > 1 && Arrays.stream(message).anyMatch(c -> c == 0xFFFFFFFF);
		}, 2000));
		save("resized");
	}
}
