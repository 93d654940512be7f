package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Font drawn from a glyph sheet: one row of 95 equal cells for ASCII 32..126, dark glyphs on a
 * light background. Each glyph is kept packed at one bit per pixel and advances by its rightmost
 * inked column + 1, or by a third of the cell when it has no ink (the space).
 */
public final class BitmapFont {
	private static final int		FIRST = 32, COUNT = 95;

	/** Colours kept unpacked at most; past this the cache starts again. */
	private static final int		MAX_COLOURS = 16;

	private final int				cellWidth, height;
	private final BitmapPacker[]	glyphs;
	private final int[]				advance;
	private final boolean[]			blank;

	/** Image[] of unpacked glyphs per opaque colour (Integer), filled as glyphs are drawn. */
	private final Hashtable			images;


	/**
	 * Builds the font from the sheet; package-private so tests can hand it an image.
	 */
	BitmapFont(Image sheet) {
		cellWidth = Math.max(1, sheet.getWidth() / COUNT);
		height = sheet.getHeight();
		glyphs = new BitmapPacker[COUNT];
		advance = new int[COUNT];
		blank = new boolean[COUNT];
		images = new Hashtable();

		int[] rgb = new int[cellWidth * height];

		for (int c = 0; c < COUNT; c++) {
			sheet.getRGB(rgb, 0, cellWidth, c * cellWidth, 0, cellWidth, height);

			int right = -1;

			// Ink (dark and opaque) becomes 0, the cleared bit that unpack turns into the
			// colour; all else becomes white, a set bit.
			for (int i = 0; i < rgb.length; i++) {
				int p = rgb[i];
				boolean ink = (p >>> 24) >= 0x80
					&& ((p >> 16) & 0xff) + ((p >> 8) & 0xff) + (p & 0xff) < 384;

				rgb[i] = ink ? 0 : 0xffffff;

				if (ink)
					right = Math.max(right, i % cellWidth);
			}

			glyphs[c] = new BitmapPacker(cellWidth);
			glyphs[c].count = height;
			glyphs[c].pack(rgb);

			blank[c] = right < 0;
			advance[c] = blank[c] ? cellWidth / 3 : right + 1;
		}
	}

	/**
	 * Loads the sheet Resources.imagePath(name + ".png"), e.g. "/arialbold.png".
	 *
	 * @throws  RuntimeException  when the sheet cannot be read
	 */
	public static BitmapFont load(String name) {
		String path = Resources.imagePath(name + ".png");

		try {
			return new BitmapFont(Image.createImage(path));
		}
		catch (IOException e) {
			throw new RuntimeException("Cannot load font " + path);
		}
	}

	public int getHeight() {
		return height;
	}

	/**
	 * The glyph index of ch; characters outside 32..126 use '?'.
	 */
	private static int indexOf(char ch) {
		return (ch < FIRST || ch >= FIRST + COUNT) ? '?' - FIRST : ch - FIRST;
	}

	public int stringWidth(String s) {
		int w = 0;

		for (int i = 0, n = s.length(); i < n; i++)
			w += advance[indexOf(s.charAt(i))];

		return w;
	}

	/**
	 * Draws s from character i on, its top left at (x, y), in argb made opaque (0xffffff is white).
	 */
	public void drawString(Graphics g, String s, int x, int y, int argb, int i) {
		int colour = argb | 0xff000000;
		Image[] set = imagesFor(colour);

		for (int n = s.length(), k = Math.max(0, i); k < n; k++) {
			int c = indexOf(s.charAt(k));

			if (!blank[c])
				g.drawImage(glyphImage(set, c, colour), x, y, Graphics.TOP | Graphics.LEFT);

			x += advance[c];
		}
	}

	/**
	 * Draws s in outlineArgb one pixel off in each of the 8 directions, then in argb on top.
	 */
	public void drawOutlined(Graphics g, String s, int x, int y, int argb, int outlineArgb, int i) {
		for (int dx = -1; dx <= 1; dx++) {
			for (int dy = -1; dy <= 1; dy++) {
				if (dx != 0 || dy != 0)
					drawString(g, s, x + dx, y + dy, outlineArgb, i);
			}
		}

		drawString(g, s, x, y, argb, i);
	}

	private Image[] imagesFor(int colour) {
		synchronized(images) {
			Integer key = new Integer(colour);
			Image[] set = (Image[])images.get(key);

			if (set == null) {
				if (images.size() >= MAX_COLOURS)
					images.clear();

				set = new Image[COUNT];
				images.put(key, set);
			}

			return set;
		}
	}

	/**
	 * Glyph c unpacked in colour, with a transparent background. Drawn as an Image rather than
	 * with drawRGB, which MicroEmulator 2.0.4 writes into the buffer unblended and unclipped.
	 */
	private Image glyphImage(Image[] set, int c, int colour) {
		Image img = set[c];

		if (img == null) {
			int[] rgb = new int[cellWidth * height];

			glyphs[c].unpack(rgb, colour);
			img = Image.createRGBImage(rgb, cellWidth, height, true);
			set[c] = img;
		}

		return img;
	}

}
