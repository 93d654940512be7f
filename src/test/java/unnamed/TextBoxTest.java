/*
 * Wraps text in a 15x12 box with the test font, then checks paragraph breaks and that key and
 * pointer scrolling stay between 0 and maxScroll.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class TextBoxTest {

	@Test
	public void paragraphsSplitAtBackslashNAndScrollingStaysWithinTheText() {
		Emu.init();
		TextBox box = new TextBox();
		box.setFont(Emu.font());
		box.setSize(15, 12);
		// The Java escapes put a literal backslash before n, which must split the text into three
		// paragraphs.
		box.setText("AB AB AB AB AB AB\\nC\\nBB BB");

		int paragraphs = 0;
		for (int i = 0; i < box.lines.size(); i++) {
			assertTrue(((String)box.lines.elementAt(i)).indexOf('\\') < 0);
			if (box.starts[i])
				paragraphs++;
		}
		assertEquals(3, paragraphs);
		assertTrue(box.lines.size() > 3);

		box.keyPressed(0, Canvas.UP);
		assertEquals(0, box.scroll);
		for (int i = 0; i < 20; i++)
			box.keyRepeated(0, Canvas.DOWN);
		assertEquals(box.maxScroll(), box.scroll);
		assertTrue(box.scroll > 0);

		box.pointerPressed(5, 5);
		box.pointerDragged(5, 9);
		// Dragging 4 pixels down scrolls back by 4 from the maximum.
		assertEquals(box.maxScroll() - 4, box.scroll);
		box.pointerDragged(5, 500);
		// A far drag is clamped at 0.
		assertEquals(0, box.scroll);
	}

}
