package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The selection bar of a MenuItem: the left cap at the left end, the middle image tiled up to the
 * right end and the left cap mirrored there. Either image may be null and is then left out.
 */
public final class MenuItemStyle {
	private Image left, right, mid;


	public MenuItemStyle(Image left, Image mid) {
		this.left = left;
		this.mid = mid;

		if (left != null)
			right = Image.createImage(left, 0, 0, left.getWidth(), left.getHeight(), Sprite.TRANS_MIRROR);
	}

	/**
	 * Draws the bar over the w x h box at (x, y), each image centered vertically in it.
	 */
	public void paint(Graphics g, int x, int y, int w, int h) {
		int capWidth = left == null ? 0 : left.getWidth();

		if (mid != null)
			ImageUtil.drawTiled(g, mid, x + capWidth, x + w - capWidth, y + h / 2 - mid.getHeight() / 2);

		if (left != null) {
			int capY = y + h / 2 - left.getHeight() / 2;

			g.drawImage(left, x, capY, Graphics.TOP | Graphics.LEFT);
			g.drawImage(right, x + w - capWidth, capY, Graphics.TOP | Graphics.LEFT);
		}
	}

}
