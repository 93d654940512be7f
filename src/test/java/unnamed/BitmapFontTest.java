/*
 * Checks BitmapFont's string widths, its drawing of glyph ink with and without an outline, and its
 * loading of a sheet from the resources. The font comes from Emu's small test font, created fresh
 * for each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class BitmapFontTest {
	private BitmapFont font;

	@Before
	public void setUp() {
		Emu.init();
		font = Emu.font();
	}

	@Test
	public void advancesComeFromTheInkAndUnknownCharactersAreQuestionMarks() {
		// 'A' (k 33) inks column 0, 'B' 0..1, 'C' 0..2: rightmost + 1; the space 4 / 3.
		assertEquals(1 + 2 + 1 + 3, font.stringWidth("AB C"));
		// A character outside the font takes the width of '?'.
		assertEquals(font.stringWidth("?"), font.stringWidth("\u00e9"));
		assertEquals(3, font.getHeight());
	}

	@Test
	public void drawsTheGlyphInkOpaqueAndLeavesTheRestAlone() {
		Image img = Image.createImage(12, 5);
		Graphics g = img.getGraphics();
		g.setColor(0x00ff00);
		g.fillRect(0, 0, 12, 5);

		font.drawString(g, "xB", 1, 1, 0xff0000, 1);

		// Pixels are row-major over a width of 12, so index y * 12 + x.
		int[] p = Emu.pixels(img);
		// "B" from index 1 lands at x 1..2 of rows 1..3; its cell's column 3 stays as it was.
		assertEquals(0xffff0000, p[12 + 1]);
		assertEquals(0xffff0000, p[3 * 12 + 2]);
		assertEquals(0xff00ff00, p[12 + 3]);
		assertEquals(0xff00ff00, p[4 * 12 + 1]);
	}

	@Test
	public void outlineSurroundsTheText() {
		Image img = Image.createImage(12, 7);
		font.drawOutlined(img.getGraphics(), "A", 2, 2, 0xffffffff, 0xff0000ff, 0);

		int[] p = Emu.pixels(img);
		// The glyph pixel at (2, 2) is white; the pixels to its left, right and above are outline
		// blue.
		assertEquals(0xffffffff, p[2 * 12 + 2]);
		assertEquals(0xff0000ff, p[2 * 12 + 1]);
		assertEquals(0xff0000ff, p[2 * 12 + 3]);
		assertEquals(0xff0000ff, p[12 + 2]);
	}

	@Test
	public void loadReadsTheSheetFromTheResources() {
		Image sheet;
		try {
			sheet = Image.createImage("/arialbold.png");
		}
		catch (java.io.IOException e) {
			// Turned into an AssertionError, so a missing resource fails the test.
			throw new AssertionError(e);
		}
		BitmapFont f = BitmapFont.load("arialbold");
		assertEquals(sheet.getHeight(), f.getHeight());
		// The expected advance of the space is the sheet width divided by 95 and then by 3.
		assertEquals(sheet.getWidth() / 95 / 3, f.stringWidth(" "));
	}

}
