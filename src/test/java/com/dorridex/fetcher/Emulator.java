package com.dorridex.fetcher;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Config;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

/** A MIDlet in MicroEmulator 2.0.4, in-process and headless, driven as its keypad and screen do. */
public final class Emulator {
	/** Key codes of the default device. */
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5,
			SOFT_LEFT = -6, SOFT_RIGHT = -7, STAR = '*', POUND = '#';
	/** Full-screen canvas size (176x176 when not full screen). */
	public static final int WIDTH = 176, HEIGHT = 220;

	private static final String URL = "MIDlet requests that the device handle the following URL: ";
	private static final List<String> urls = new CopyOnWriteArrayList<String>();
	private static volatile Object[] error;
	private static MIDlet midlet;

	static {
		Message.addListener((level, title, text, t) -> {
			if (level == Message.ERROR && error == null) error = new Object[] {title + ": " + text, t};
			else if (text != null && text.startsWith(URL)) urls.add(text.substring(URL.length()));
		});
	}

	/** Memory RMS. extraArgs go to Headless, e.g. "--quiet", "--appclassloader", "system"; never "--quit". */
	public static MIDlet start(String midletClass, String... extraArgs) throws Exception {
		return start(midletClass, null, extraArgs);
	}

	/** File RMS in rmsFolder/suite-null/NAME.rs, read back by a later start with the same folder. */
	public static synchronized MIDlet start(String midletClass, File rmsFolder, String... extraArgs) throws Exception {
		System.setProperty("java.awt.headless", "true");
		error = null;
		urls.clear();
		List<String> args = new ArrayList<String>();
		if (rmsFolder != null) { // RMS files go under Config's cached ~/.microemulator
			rmsFolder.mkdirs();
			Field home = Config.class.getDeclaredField("meHome");
			home.setAccessible(true);
			home.set(null, rmsFolder);
			Collections.addAll(args, "--rms", "file");
		}
		Collections.addAll(args, extraArgs);
		args.add(midletClass);
		Headless.main(args.toArray(new String[0])); // returns after startApp; errors go to Message
		MIDlet m = MIDletBridge.getCurrentMIDlet();
		if (m == null || !m.getClass().getName().equals(midletClass)) {
			Object[] e = error == null ? new Object[] {"not running", null} : error;
			throw new IllegalStateException(midletClass + " did not start: " + e[0], (Throwable) e[1]);
		}
		midlet = m;
		sync();
		return m;
	}

	public static MIDlet midlet() { return midlet; }

	/** True once the MIDlet stopped (notifyDestroyed or destroy()). */
	public static boolean destroyed() { return MIDletBridge.getCurrentMIDlet() != midlet; }

	public static MIDletAccess access() {
		if (destroyed()) throw new IllegalStateException("MIDlet not running");
		return MIDletBridge.getMIDletAccess(midlet);
	}

	public static DisplayAccess display() { return access().getDisplayAccess(); }

	/** Waits until the event thread ran what is queued, and what that queued. */
	public static void sync() throws InterruptedException {
		DisplayAccess da = destroyed() ? null : display();
		if (da == null) return;
		Display d = da.getDisplay();
		CountDownLatch done = new CountDownLatch(1);
		d.callSerially(() -> d.callSerially(done::countDown));
		long end = System.currentTimeMillis() + 5000; // a destroyed Display drops its queue
		while (!done.await(20, TimeUnit.MILLISECONDS) && !destroyed())
			if (System.currentTimeMillis() > end) throw new IllegalStateException("event thread busy 5 s");
	}

	public static void press(int keyCode) throws InterruptedException { display().keyPressed(keyCode); sync(); }

	public static void release(int keyCode) throws InterruptedException { display().keyReleased(keyCode); sync(); }

	public static void key(int keyCode) throws InterruptedException {
		press(keyCode);
		if (!destroyed()) release(keyCode); // the key may have ended the MIDlet
	}

	public static void tap(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		sync();
	}

	/** pauseApp() only, as when the emulator window is minimized (no hideNotify). */
	public static void pause() { access().pauseApp(); }

	/** startApp() again, as when the window is restored (no showNotify by itself). */
	public static void resume() throws Exception {
		access().startApp();
		sync();
	}

	/** destroyApp(true), hideNotify; MicroEmulator then stops the MIDlet's threads and timers. */
	public static void destroy() throws Exception {
		if (!destroyed()) access().destroyApp(true);
	}

	/** URLs given to platformRequest since start (added later, on another thread). */
	public static List<String> platformRequests() { return new ArrayList<String>(urls); }

	/** The live display image, WIDTH x HEIGHT; null before the first paint. */
	public static BufferedImage screen() {
		J2SEMutableImage i = (J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
		return i == null ? null : (BufferedImage) i.getImage();
	}

	/** A copy of screen() as ARGB, row by row. */
	public static int[] pixels() {
		BufferedImage b = screen();
		return b == null ? null : b.getRGB(0, 0, b.getWidth(), b.getHeight(), null, 0, b.getWidth());
	}

	/** Polls every 20 ms: true once the condition holds, false after timeoutMillis. */
	public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) return false;
			Thread.sleep(20);
		}
		return true;
	}
}
