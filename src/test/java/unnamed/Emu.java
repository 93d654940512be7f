package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * MicroEmulator without a window, as org.microemu.app.Headless sets it up: the default device
 * (176x220), RMS in memory, and a current MIDlet, through whose class Image.createImage(String)
 * finds resources on the test class path.
 */
final class Emu {
	private static boolean ready;

	static synchronized void init() {
		if (ready)
			return;

		EmulatorContext context = new EmulatorContext() {
			private final DisplayComponent c = new NoUiDisplayComponent();
			private final InputMethod i = new J2SEInputMethod();
			private final DeviceDisplay d = new J2SEDeviceDisplay(this);
			private final FontManager f = new J2SEFontManager();

			public DisplayComponent getDisplayComponent() { return c; }
			public InputMethod getDeviceInputMethod() { return i; }
			public DeviceDisplay getDeviceDisplay() { return d; }
			public FontManager getDeviceFontManager() { return f; }
			public InputStream getResourceAsStream(String n) { return Emu.class.getResourceAsStream(n); }
			public boolean platformRequest(String url) { return false; }
		};
		List args = new ArrayList();
		args.add("--rms");
		args.add("memory");
		new Common(context).initParams(args,
			new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
			J2SEDevice.class);
		MIDletBridge.setCurrentMIDlet(new MIDlet() {
			protected void startApp() { }
			protected void pauseApp() { }
			protected void destroyApp(boolean unconditional) { }
		});
		ready = true;
	}

	/** The ARGB pixels of img, row by row. */
	static int[] pixels(Image img) {
		int[] p = new int[img.getWidth() * img.getHeight()];
		img.getRGB(p, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
		return p;
	}

	/**
	 * A 95-glyph sheet with 4 x 3 cells: glyph k > 0 is black in columns 0..k % 3, so it advances
	 * k % 3 + 2; the space has no ink and advances 4 / 3 = 1.
	 */
	static BitmapFont font() {
		int[] sheet = new int[95 * 4 * 3];

		for (int i = 0; i < sheet.length; i++) {
			int k = (i % (95 * 4)) / 4, col = i % 4;
			sheet[i] = k > 0 && col <= k % 3 ? 0xff000000 : 0xffffffff;
		}
		return new BitmapFont(Image.createRGBImage(sheet, 95 * 4, 3, false));
	}

}
