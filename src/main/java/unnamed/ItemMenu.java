/*
 * A vertical menu widget that keeps MenuItems in a Vector, tracks one selected index, centres the
 * items in its bounds and passes key and pointer events on to them. When the selection moves, the
 * old item's selected flag is cleared and the new item's flag is set. A change of size, position,
 * gap or items runs layoutItems again, which uses the backdrop's width to narrow the items.
 * Methods that touch the list synchronize on the menu, while keyPressed calls the item outside
 * that lock.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class ItemMenu extends Widget implements Painter, InputListener, PointerListener {
	/**
	 * This field is optional. When set, the backdrop is kept at the menu's size and position, and
	 * its width sets the items' left edge and width.
	 */
	private Backdrop			backdrop;
	private Vector 	items;
	/**
	 * This is -1 while there are no items, and otherwise the index of the item whose selected flag
	 * is set.
	 */
	private int 			selectedIndex;
	private int				itemGap;


	public ItemMenu() {
		items = new Vector(10);

		selectedIndex = -1;

		this.backdrop = null;
	}

	public void setBackdrop(Backdrop b) {
		this.backdrop = b;

		if (this.backdrop != null) {
			this.backdrop.setSize(width, height);
			this.backdrop.setPosition(x, y);
		}
	}

	public void setSize(int w, int h) {
		super.setSize(w, h);

		if (backdrop != null)
			backdrop.setSize(width, height);

		layoutItems();
	}

	public void setPosition(int x, int y) {
		super.setPosition(x,y);

		if (backdrop != null)
			backdrop.setPosition(this.x, this.y);

		layoutItems();
	}

	/**
	 * Sums font heights only; layoutItems adds 2 px per item and the gaps on top of this.
	 */
	private synchronized int totalItemHeight() {
		int height, count;
		height = 0;
		count  = items.size();

		for (int i = 0; i < count; i++)
			height += ((MenuItem)items.elementAt(i)).getFont().getHeight();

		return height;
	}

	public void paint(Graphics g) {
		/*----- clip -----*/
		int clipX, clipY, clipWidth, clipHeight;
		clipX = g.getClipX();
		clipY = g.getClipY();
		clipWidth = g.getClipWidth();
		clipHeight = g.getClipHeight();
		// Everything, backdrop included, is clipped to the menu's bounds, and the caller's clip is
		// restored afterwards.
		g.setClip(x, y, width, height);

		if (backdrop != null)
			backdrop.paint(g);

		int count;

		synchronized(this) {
			count = items.size();

			for (int i = 0; i < count; i++)
				((MenuItem)items.elementAt(i)).paint(g);
		}

		/*----- restore clip -----*/
		g.setClip(clipX, clipY, clipWidth, clipHeight);

	}

	/**
	 * Replaces the whole list and selects the first entry. An empty array leaves the menu empty,
	 * with selectedIndex -1, and returns without a new layout.
	 */
	public synchronized void setItems(MenuItem[] items) {
		this.items.removeAllElements();
		selectedIndex = -1;

		if (items.length == 0)
			return;

		for (int i = 0; i < items.length; i++)
			this.items.addElement(items[i]);

		selectedIndex = 0;

		((MenuItem)this.items.elementAt(0)).setSelected(true);

		layoutItems();
	}

	private synchronized void layoutItems() {
		if (items.size() == 0)
			return;

		int   y, height;
		final int   gap = itemGap;

		// Block height is the font heights plus 2 px per item plus the gaps between items. For 3
		// items of 12 px with gap 4 that is 36 + 6 + 8 = 50, so the first item starts 25 px above
		// the menu's middle.
		height = totalItemHeight() + (items.size() * 2) +
			Math.max(0, items.size() - 1) * gap;

		/*----- center the items vertically -----*/
		y = this.y + this.height / 2 - height / 2;

		for (int i = 0; i < items.size(); i++) {
			MenuItem m;

			m = (MenuItem)items.elementAt(i);
			// Items start 10 px inside the left edge of the backdrop, taken as centred in the
			// menu, and are 20 px narrower than the smaller of the menu and backdrop widths. Row i
			// is placed at i times this item's height plus gap, which lines rows up only when all
			// items are the same height.
			m.setPosition(this.x + width / 2 - (backdrop == null? 0 : backdrop.getWidth()/2)+10, y + i * (m.getHeight() + gap));
			m.setSize(Math.min(width, backdrop == null? width : backdrop.getWidth()) - 20, m.getHeight());
		}
	}

	/**
	 * Inserts an item at the top of the menu; the item that was
	 * selected stays selected.
	 *
	 * @param  mi
	 * @param  position  not used, the item is always inserted first
	 */
	public synchronized void addItem(MenuItem mi, int position) {
		// The insert moves every existing item down by one, so a selection at 1 moves to 2 and the
		// index is raised to keep the same item selected.
		items.insertElementAt(mi,0);

		if (items.size() == 1) {
			/*----- setup item state -----*/
			selectedIndex = 0;
			((MenuItem)items.elementAt(0)).setSelected(true);
		}
		else {
			if (0 <= selectedIndex)
				selectedIndex++;
		}

		layoutItems();
	}

	/**
	 * Selects mi, deselecting the item selected before; does nothing when mi is not in the menu.
	 */
	public synchronized void setFocusItem(MenuItem mi) {
		int ind;
		ind = items.indexOf(mi);

		if (ind < 0)
			return;

		if (selectedIndex >= 0)
			((MenuItem)items.elementAt(selectedIndex)).setSelected(false);

		selectedIndex = ind;
		mi.setSelected(true);
	}

	public synchronized void removeItem(MenuItem mi) {
		if (!items.contains(mi))
			return;

		mi.setSelected(false);

		int ind;
		ind = items.indexOf(mi);

		items.removeElement(mi);

		// Removing an item at or above the selection moves the index up by one. With selection 2,
		// removing index 0 gives 1, which is the same item. Removing the selected item itself
		// passes the selection to the item before it, or to the new first item when the removed
		// one was at 0.
		if (ind <= selectedIndex) {
			selectedIndex--;

			if (selectedIndex >= 0) {
				((MenuItem)items.elementAt(selectedIndex)).setSelected(true);
			}
			else if (items.size() > 0) {
				selectedIndex = 0;
				((MenuItem)items.elementAt(selectedIndex)).setSelected(true);
			}
		}

		layoutItems();
	}

	public void keyReleased(int key, int code) {
	}

	public void keyPressed(int key, int code) {
		int s;
		MenuItem menuItem;
		menuItem = null;

		synchronized(this) {

			s = items.size();

			if (s == 0)
				return;

			// The item selected when the key arrives is held here and gets the key after the lock
			// is released, even when UP or DOWN has just moved the selection away from it.
			menuItem = (MenuItem)items.elementAt(selectedIndex);

			if (code == Canvas.UP) {
				menuItem.setSelected(false);
				selectedIndex--;

				// UP wraps from the first item to the last, and DOWN wraps from the last to the
				// first: with 4 items, DOWN at index 3 gives (3 + 1) % 4 = 0.
				if (selectedIndex < 0)
					selectedIndex = (s - 1);

				((MenuItem)items.elementAt(selectedIndex)).setSelected(true);
			}

			if (code == Canvas.DOWN) {
				menuItem.setSelected(false);
				selectedIndex =(selectedIndex + 1) % s;
				((MenuItem)items.elementAt(selectedIndex)).setSelected(true);
			}
		}

		menuItem.keyPressed(key, code);
	}

	public void keyRepeated(int key, int code) {
	}

	public void pointerDragged(int pointerX, int pointerY) {
	}

	public void pointerPressed(int pointerX, int pointerY) {
		// A press selects the item under the pointer and passes the press on to that item. A press
		// inside the menu but outside every item changes nothing.
		if (InputUtil.inRect(pointerX, pointerY, x, y, width, height)) {
			synchronized(this) {
				for (int i = 0, s = items.size(); i < s; i++) {
					MenuItem menuItem;
					menuItem = (MenuItem)items.elementAt(i);

					if (InputUtil.inRect(pointerX, pointerY,
							menuItem.getX(), menuItem.getY(),
							menuItem.getWidth(), menuItem.getHeight())) {

						if (selectedIndex != -1)
							((MenuItem)items.elementAt(selectedIndex)).setSelected(false);

						selectedIndex = i;

						((MenuItem)items.elementAt(selectedIndex)).setSelected(true);

						menuItem.pointerPressed(pointerX, pointerY);
					}
				}
			}
		}
	}

	public void pointerReleased(int pointerX, int pointerY) {
		if (InputUtil.inRect(pointerX, pointerY, x, y, width, height)) {
			synchronized(this) {
				// A release goes only to the selected item, and only when it falls inside that
				// item. A press on one item followed by a release on another therefore sends no
				// release.
				if (selectedIndex == -1)
					return;

				MenuItem menuItem;
				menuItem = (MenuItem)items.elementAt(selectedIndex);

				if (InputUtil.inRect(pointerX, pointerY,
						menuItem.getX(), menuItem.getY(),
						menuItem.getWidth(), menuItem.getHeight()))
					menuItem.pointerReleased(pointerX, pointerY);
			}
		}
	}

	/**
	 * Sets the gap (in pixels) between two consecutive <code>MenuItem</code>s
	 * contained in this menu and lays out the items again.
	 *
	 * @param  gap  the gap in pixels
	 */
	public void setGap(int gap) {
		// setGap takes no lock itself; layoutItems synchronizes on the menu.
		itemGap = gap;

		layoutItems();
	}
}
