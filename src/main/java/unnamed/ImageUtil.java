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
	 * Covers the w x h rectangle at (x, y) with copies of img, cut at its edges. The anchor places
	 * the grid of copies: a copy's edge lies on the rectangle's left, right or horizontal centre
	 * (LEFT, RIGHT, HCENTER; LEFT when none) and on its top, bottom or vertical centre (TOP,
	 * BOTTOM, VCENTER; TOP when none).
	 */
	public static void drawTiled(Graphics g, Image img, int x, int y, int w, int h, int anchor) {
		if (img == null || w <= 0 || h <= 0)
			return;

		int iw, ih, sx, sy;
		iw = img.getWidth();
		ih = img.getHeight();

		if (iw <= 0 || ih <= 0)
			return;

		/*----- where the grid starts -----*/
		sx = x;
		if ((anchor & Graphics.RIGHT) != 0)
			sx = x + w - iw;
		else if ((anchor & Graphics.HCENTER) != 0)
			sx = x + w / 2 - iw / 2;

		sy = y;
		if ((anchor & Graphics.BOTTOM) != 0)
			sy = y + h - ih;
		else if ((anchor & Graphics.VCENTER) != 0)
			sy = y + h / 2 - ih / 2;

		// Step back to the first copy that reaches into the rectangle.
		if (sx > x)
			sx -= ((sx - x + iw - 1) / iw) * iw;
		if (sy > y)
			sy -= ((sy - y + ih - 1) / ih) * ih;

		int a, b, c, d;
		a = g.getClipX();
		b = g.getClipY();
		c = g.getClipWidth();
		d = g.getClipHeight();
		g.clipRect(x, y, w, h);

		for (int ty = sy; ty < y + h; ty += ih) {
			for (int tx = sx; tx < x + w; tx += iw)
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
