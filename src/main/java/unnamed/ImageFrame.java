/*
 * A frame backdrop that tiles menu_bg.png over its bounds and places corner.png in the four
 * corners of a box the size of that image, centred in the widget and cut to its bounds. One corner
 * image serves all four corners through mirror and rotate transforms. The clip is narrowed to the
 * widget while painting and restored afterwards. paint skips whichever image is null.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ImageFrame extends Widget implements Backdrop {
	private Image background, corner;

	public ImageFrame() {
		this("menu_bg.png", "corner.png");
	}

	/**
	 * If the background fails to load, the corner load is never tried. So a non-null corner means
	 * a non-null background, and the corner placement in paint relies on that.
	 */
	private ImageFrame(String path, String cornerPath) {
		this.background = null;
		this.corner = null;

		try {
			background = Image.createImage(Resources.imagePath(path));
			corner = Image.createImage(Resources.imagePath(cornerPath));
		}
		catch (IOException e) {
		}
	}

	public void paint(Graphics g) {
		int clipX, clipY, clipWidth, clipHeight;
		clipX = g.getClipX();
		clipY = g.getClipY();
		clipWidth = g.getClipWidth();
		clipHeight = g.getClipHeight();

		/*----- set a clip -----*/
		g.setClip(x, y, width, height);

		if (background != null)
			ImageUtil.drawTiled(g, background, x, y, width, height, 0x00);

		/*----- "corner" -----*/
		if (corner != null) {
			// The corners mark the edges of a background-sized box centred in the widget and
			// clamped to its bounds. With x 0, width 240 and a 200-wide background, the left
			// corners start at max(0, 120 - 100) = 20 and the right ones end at min(240, 220) =
			// 220.
			int cornerWidth, cornerHeight;
			cornerWidth = corner.getWidth();
			cornerHeight = corner.getHeight();

			/*----- upper left -----*/
			g.drawImage(Image.createImage(corner, 0, 0, cornerWidth, cornerHeight, Sprite.TRANS_NONE),
				Math.max(x, x + width / 2 - background.getWidth() / 2),
				Math.max(y, y + height /2 - background.getHeight() / 2), 0);

			/*----- upper right -----*/
			g.drawImage(Image.createImage(corner, 0, 0, cornerWidth, cornerHeight, Sprite.TRANS_MIRROR),
				Math.min(x + width, x + width / 2 + background.getWidth() / 2) - cornerWidth,
				Math.max(y, y + height /2 - background.getHeight() / 2), 0);

			/*----- lower left -----*/
			g.drawImage(Image.createImage(corner, 0, 0, cornerWidth, cornerHeight, Sprite.TRANS_ROT270),
				Math.max(x, x + width / 2 - background.getWidth() / 2),
				Math.min(y + height, y + height / 2 + background.getHeight() / 2) - cornerHeight,
				0);

			/*----- lower right -----*/
			g.drawImage(Image.createImage(corner, 0, 0, cornerWidth, cornerHeight, Sprite.TRANS_MIRROR_ROT90),
				Math.min(x + width, x + width / 2 + background.getWidth() / 2) - cornerWidth,
				Math.min(y + height, y + height / 2 + background.getHeight() / 2) - cornerHeight,
				0);
		}

		/*----- restore clip -----*/
		g.setClip(clipX, clipY, clipWidth, clipHeight);

	}

	/**
	 * These sizes come from the background image, not from the widget; ItemMenu uses the width to
	 * place its items and set their width.
	 */
	public int getWidth() {
		return background.getWidth();
	}

	public int getHeight() {
		return background.getHeight();
	}

}
