/*
 * Counts activations of a MenuItem at (10,20), size 100x16: UP, DOWN and a release at x 5, left of
 * it, do nothing, while FIRE and an inside release each activate.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuItemTest implements MenuListener {
	private int activations;

	public void activateItem(MenuItem item) {
		activations++;
	}

	@Test
	public void fireAndReleaseOnTheItemActivateButUpAndDownDoNot() {
		MenuItem m = new MenuItem(1, "New Game");
		m.setListener(this);
		m.setPosition(10, 20);
		m.setSize(100, 16);

		m.keyPressed(0, Canvas.UP);
		m.keyPressed(0, Canvas.DOWN);
		m.pointerReleased(5, 25);
		assertEquals(0, activations);

		m.keyPressed(0, Canvas.FIRE);
		m.pointerReleased(60, 30);
		assertEquals(2, activations);
	}

}
