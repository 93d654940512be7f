package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing helpers for images. A null image draws nothing.
 */
public final class ImageUtil {

	private ImageUtil() {
	}

	/**
	 * Repeats img side by side from x1 up to x2, its top at y; the last copy is cut at x2.
	 */
	public static void drawTiled(Graphics g, Image img, int x1, int x2, int y) {
		if (img == null || x2 <= x1)
			return;

		drawTiled(g, img, x1, y, x2 - x1, img.getHeight(), 0);
	}

	/**
	 * Covers the w x h rectangle at (x, y) with copies of img, the first at its top left corner,
	 * cut at its edges. Every caller passes anchor 0 (TOP | LEFT), the only placement drawn.
	 */
	public static void drawTiled(Graphics g, Image img, int x, int y, int w, int h, int anchor) {
		if (img == null || w <= 0 || h <= 0)
			return;

		int iw, ih;
		iw = img.getWidth();
		ih = img.getHeight();

		int a, b, c, d;
		a = g.getClipX();
		b = g.getClipY();
		c = g.getClipWidth();
		d = g.getClipHeight();
		g.clipRect(x, y, w, h);

		for (int ty = y; ty < y + h; ty += ih) {
			for (int tx = x; tx < x + w; tx += iw)
				g.drawImage(img, tx, ty, Graphics.TOP | Graphics.LEFT);
		}

		g.setClip(a, b, c, d);
	}

	/**
	 * Fills the w x h area at (0, 0) with colour and centres img on it.
	 */
	public static void drawBackground(Graphics g, Image img, int w, int h, int colour) {
		g.setColor(colour);
		g.fillRect(0, 0, w, h);

		if (img != null)
			g.drawImage(img, w / 2, h / 2, Graphics.HCENTER | Graphics.VCENTER);
	}

}
