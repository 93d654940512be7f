package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * One line of an ItemMenu: a label, drawn over the style's selection bar while selected. FIRE, or
 * a pointer released on the item, activates it through its MenuListener.
 */
public class MenuItem extends Widget {
	private final int		id;
	private String			label;
	private MenuListener	listener;
	private BitmapFont		font;
	private MenuItemStyle	style;
	private int				indent, padding, alignment;
	private int				textColor, selectedTextColor;
	private boolean			selected;


	public MenuItem(int id, String label) {
		this.id = id;
		this.label = label;
		this.textColor = 0xffffffff;
		this.selectedTextColor = 0xff000000;
	}

	public int getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setListener(MenuListener l) {
		this.listener = l;
	}

	public BitmapFont getFont() {
		return font;
	}

	public void setFont(BitmapFont font) {
		this.font = font;
	}

	public void setStyle(MenuItemStyle style) {
		this.style = style;
	}

	/**
	 * Extra space, in pixels, before a left-aligned label and after a right-aligned one.
	 */
	public void setIndent(int indent) {
		this.indent = indent;
	}

	/**
	 * Space, in pixels, kept free on each side of the label.
	 */
	public void setPadding(int padding) {
		this.padding = padding;
	}

	/**
	 * 0 left, 1 centre, 2 right.
	 */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public void setTextColor(int argb) {
		this.textColor = argb;
	}

	public void setSelectedTextColor(int argb) {
		this.selectedTextColor = argb;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void paint(Graphics g) {
		if (selected && style != null)
			style.paint(g, x, y, width, height);

		if (font == null || label == null)
			return;

		int tx, tw;
		tw = font.stringWidth(label);

		if (alignment == 1)
			tx = x + width / 2 - tw / 2;
		else if (alignment == 2)
			tx = x + width - padding - indent - tw;
		else
			tx = x + padding + indent;

		font.drawString(g, label, tx, y + height / 2 - font.getHeight() / 2,
			selected ? selectedTextColor : textColor, 0);
	}

	private void activate() {
		MenuListener l = listener;

		if (l != null)
			l.activateItem(this);
	}

	public void keyPressed(int key, int code) {
		if (code == Canvas.FIRE)
			activate();
	}

	public void keyReleased(int key, int code) {
	}

	public void keyRepeated(int key, int code) {
	}

	public void pointerPressed(int pointerX, int pointerY) {
	}

	public void pointerReleased(int pointerX, int pointerY) {
		if (InputUtil.inRect(pointerX, pointerY, x, y, width, height))
			activate();
	}

	public void pointerDragged(int pointerX, int pointerY) {
	}

}
