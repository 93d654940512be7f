package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Word-wrapped text that scrolls inside its box. Paragraphs are split at the two characters '\'
 * and 'n', and each begins with the bullet image; UP and DOWN keys and pointer drags scroll, never
 * past the first or last line.
 */
public final class TextBox extends Widget {
	/** Space around the text and between the bullet and the text. */
	private static final int	MARGIN = 2;

	private String				text;
	private BitmapFont			font;
	private Image				bullet;
	private int					background, foreground;

	/** Wrapped lines, and for each whether it begins a paragraph. */
	Vector						lines;
	boolean[]					starts;

	/** Pixels scrolled down from the top, 0..maxScroll(). */
	int							scroll;
	private int					lastDragY;


	public TextBox() {
		text = "";
		lines = new Vector();
		starts = new boolean[0];
		background = 0xffffffff;
		foreground = 0xff000000;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		layout();
	}

	public void setFont(BitmapFont font) {
		this.font = font;
		layout();
	}

	public void setBulletImage(Image bullet) {
		this.bullet = bullet;
		layout();
	}

	public void setBackgroundColor(int argb) {
		this.background = argb;
	}

	public void setForegroundColor(int argb) {
		this.foreground = argb;
	}

	public void setSize(int w, int h) {
		super.setSize(w, h);
		layout();
	}

	private int lineHeight() {
		return font.getHeight() + 2;
	}

	/**
	 * Room left of the text for the bullet; every line of a paragraph starts there.
	 */
	private int indent() {
		return MARGIN + (bullet == null ? 0 : bullet.getWidth() + MARGIN);
	}

	/**
	 * Wraps every paragraph to the width; a word wider than a line is cut where it must be.
	 */
	private synchronized void layout() {
		Vector out = new Vector();
		Vector first = new Vector();

		if (font != null) {
			int room = Math.max(1, width - indent() - MARGIN);
			int start = 0;

			while (start <= text.length()) {
				int end = text.indexOf("\\n", start);

				if (end < 0)
					end = text.length();

				first.addElement(new Integer(out.size()));
				wrap(text.substring(start, end).trim(), room, out);
				start = end + 2;
			}
		}

		boolean[] s = new boolean[out.size()];

		for (int i = 0; i < first.size(); i++) {
			int n = ((Integer)first.elementAt(i)).intValue();

			if (n < s.length)
				s[n] = true;
		}

		lines = out;
		starts = s;
		scroll = clamp(scroll);
	}

	private void wrap(String para, int room, Vector out) {
		String line = "";
		int i = 0, n = para.length();

		if (n == 0)
			out.addElement("");

		while (i < n) {
			int sp = para.indexOf(' ', i);
			String word = para.substring(i, sp < 0 ? n : sp);
			i = sp < 0 ? n : sp + 1;

			if (word.length() == 0)
				continue;

			String joined = line.length() == 0 ? word : line + " " + word;

			if (font.stringWidth(joined) <= room) {
				line = joined;
				continue;
			}

			if (line.length() > 0)
				out.addElement(line);

			/*----- cut a word wider than the line -----*/
			while (word.length() > 1 && font.stringWidth(word) > room) {
				int k = word.length() - 1;

				while (k > 1 && font.stringWidth(word.substring(0, k)) > room)
					k--;

				out.addElement(word.substring(0, k));
				word = word.substring(k);
			}

			line = word;
		}

		if (line.length() > 0)
			out.addElement(line);
	}

	/**
	 * How far the text can scroll: its height with margins less the box height, or 0.
	 */
	int maxScroll() {
		if (font == null)
			return 0;

		return Math.max(0, lines.size() * lineHeight() + 2 * MARGIN - height);
	}

	private int clamp(int s) {
		return Math.max(0, Math.min(s, maxScroll()));
	}

	private synchronized void scrollBy(int d) {
		scroll = clamp(scroll + d);
	}

	public void paint(Graphics g) {
		int a, b, c, d;
		a = g.getClipX();
		b = g.getClipY();
		c = g.getClipWidth();
		d = g.getClipHeight();
		g.clipRect(x, y, width, height);

		g.setColor(background);
		g.fillRect(x, y, width, height);

		Vector ls;
		boolean[] st;
		int top;

		synchronized(this) {
			ls = lines;
			st = starts;
			top = y + MARGIN - scroll;
		}

		if (font != null) {
			int lh = lineHeight();
			int tx = x + indent();

			for (int i = 0; i < ls.size(); i++) {
				int ly = top + i * lh;

				if (ly + lh < y || ly > y + height)
					continue;

				if (st[i] && bullet != null)
					g.drawImage(bullet, x + MARGIN, ly + font.getHeight() / 2 - bullet.getHeight() / 2,
						Graphics.TOP | Graphics.LEFT);

				font.drawString(g, (String)ls.elementAt(i), tx, ly, foreground, 0);
			}
		}

		g.setClip(a, b, c, d);
	}

	/**
	 * UP and DOWN scroll one line.
	 */
	public void keyPressed(int key, int code) {
		if (font == null)
			return;

		if (code == Canvas.UP)
			scrollBy(-lineHeight());
		else if (code == Canvas.DOWN)
			scrollBy(lineHeight());
	}

	public void keyRepeated(int key, int code) {
		keyPressed(key, code);
	}

	public void keyReleased(int key, int code) {
	}

	public void pointerPressed(int pointerX, int pointerY) {
		lastDragY = pointerY;
	}

	/**
	 * The text follows the pointer.
	 */
	public void pointerDragged(int pointerX, int pointerY) {
		scrollBy(lastDragY - pointerY);
		lastDragY = pointerY;
	}

	public void pointerReleased(int pointerX, int pointerY) {
	}

}
