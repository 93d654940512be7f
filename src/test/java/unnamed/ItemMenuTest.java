/*
 * Drives ItemMenu through keys and the pointer and reads the selection back through FIRE, because
 * the test is every item's listener; it covers wrap-around, insertion, removal, focusing and
 * moving.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

/**
 * The selected item is observed as the one FIRE activates.
 */
public class ItemMenuTest implements MenuListener {
	private ItemMenu menu;
	private MenuItem a, b, c, activated;

	public void activateItem(MenuItem item) {
		activated = item;
	}

	private MenuItem item(int id, BitmapFont f) {
		MenuItem m = new MenuItem(id, "item");
		m.setFont(f);
		m.setSize(0, 10);
		m.setListener(this);
		return m;
	}

	private MenuItem selected() {
		// Cleared first so that a FIRE which activates nothing returns null rather than the
		// previous item.
		activated = null;
		menu.keyPressed(0, Canvas.FIRE);
		return activated;
	}

	@Before
	public void setUp() {
		Emu.init();
		BitmapFont f = Emu.font();
		a = item(0, f);
		b = item(1, f);
		c = item(2, f);
		menu = new ItemMenu();
		menu.setSize(176, 220);
		menu.setItems(new MenuItem[] { a, b, c });
	}

	@Test
	public void upAndDownWrapAtBothEnds() {
		assertSame(a, selected());
		menu.keyPressed(0, Canvas.UP);
		assertSame(c, selected());
		menu.keyPressed(0, Canvas.DOWN);
		assertSame(a, selected());
	}

	@Test
	public void insertAtTopAndRemoveKeepTheSelection() {
		menu.keyPressed(0, Canvas.DOWN);
		MenuItem top = item(3, a.getFont());
		menu.addItem(top, 5);
		// After the insert the selection stays on b, and two UPs from b reach top, so top sits two
		// places above b.
		assertSame(b, selected());
		menu.keyPressed(0, Canvas.UP);
		menu.keyPressed(0, Canvas.UP);
		assertSame(top, selected());
		menu.keyPressed(0, Canvas.DOWN);
		menu.keyPressed(0, Canvas.DOWN);
		// Two DOWNs from top return to b, and removing top must leave the selection on b.
		menu.removeItem(top);
		assertSame(b, selected());
	}

	@Test
	public void setFocusItemSelectsOnlyItemsInTheMenu() {
		menu.setFocusItem(c);
		assertSame(c, selected());
		// An item not in the menu leaves the selection on c, and DOWN from c then wraps to a.
		menu.setFocusItem(new MenuItem(9, "absent"));
		assertSame(c, selected());
		menu.keyPressed(0, Canvas.DOWN);
		assertSame(a, selected());
	}

	@Test
	public void movingTheMenuMovesItsItemsAndAnEmptyMenuTakesAPointer() {
		int y = a.getY();
		menu.setPosition(0, 30);
		assertEquals(y + 30, a.getY());
		ItemMenu empty = new ItemMenu();
		empty.setSize(176, 220);
		// (88, 110) is the centre of the 176x220 menu; the test passes if this release on an empty
		// menu does not throw.
		empty.pointerReleased(88, 110);
	}

}
