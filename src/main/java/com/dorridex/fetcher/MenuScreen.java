/*
 * Shows the high-score table between two fence strips, with a walking dog, and a close control
 * that sends the midlet back to its menu. setFont, setSmallFont, setTimer, setPosition and setSize
 * must be called before paint or startAnimation. Paint draws the fences, the close icon (or a
 * CLOSE text fallback), a HIGHSCORE heading, the dog and one row per score pair. FIRE or a soft
 * key closes at once; a pointer closes only when both its press and its release land in the close
 * area.
 */
package com.dorridex.fetcher;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Backdrop;
import unnamed.BitmapFont;
import unnamed.InputUtil;
import unnamed.ImageUtil;
import unnamed.InputListener;
import unnamed.Pair;
import unnamed.Resources;
import unnamed.PointerListener;

public final class MenuScreen implements InputListener, PointerListener, Backdrop {

	private int x;

	private int y;

	private int width;

	private int height;

	private BitmapFont font;
	private BitmapFont smallFont;

	private Image closeIcon;

	private Image fence;

	private Image dogImage;

	private Sprite dogSprite;

	private FetcherMidlet midlet;

	private Settings highScores;

	private Timer timer;

	private TimerTask animationTask;

	private int frame;

	private boolean closePressed;

	public MenuScreen(Settings highscores) {
		this.highScores = highscores;

		// A failed icon load leaves closeIcon null, and the CLOSE text is used in its place for
		// drawing and hit tests.
		try {
			this.closeIcon = Image.createImage(Resources.imagePath("close_icon.png"));
		} catch (IOException ioexception) {
		}
		// Both images are required: if either fails it stays null, and the getWidth calls below
		// throw.
		try {
			this.fence = Image.createImage(Resources.imagePath("fence.png"));
			this.dogImage = Image.createImage(Resources.imagePath("dog.png"));
		} catch (IOException ioexception) {
		}

		this.dogSprite = new Sprite(this.dogImage,
				this.dogImage.getWidth() / 7, this.dogImage.getHeight());
		this.dogSprite.setFrameSequence(Dog.WALK_FRAMES);
		// This is the task that startAnimation schedules.
		this.animationTask = new IdleAnimationTask(this);
		this.closePressed = false;
	}

	/**
	 * A cancelled TimerTask cannot be scheduled again, so a fresh one replaces it here to let
	 * startAnimation run again later.
	 */
	private void close() {
		this.animationTask.cancel();
		this.animationTask = new AnimationTask(this);

		if (this.midlet != null) {
			this.midlet.resetToMenu();
		}
	}

	public final void keyReleased(int keyCode, int gameAction) {
	}

	public final void keyPressed(int keyCode, int gameAction) {
		if (gameAction == Canvas.FIRE || InputUtil.isSoftKey(keyCode)) {
			this.close();
		}
	}

	public final void keyRepeated(int keyCode, int gameAction) {
	}

	public final void pointerDragged(int pointerX, int pointerY) {
	}

	public final void pointerPressed(int pointerX, int pointerY) {
		// The close area sits just under the top fence at the right edge. It is icon-sized, or
		// when the icon is missing it is the width of CLOSE in the font and the font height plus
		// 4.
		int closeY = this.y + this.fence.getHeight();
		String label = "CLOSE";
		int closeX;
		int closeWidth;
		int closeHeight;

		if (this.closeIcon != null) {
			closeX = this.x
					+ (this.width - this.closeIcon.getWidth());
			closeWidth = this.closeIcon.getWidth();
			closeHeight = this.closeIcon.getHeight();
		} else {
			closeX = this.x
					+ (this.width - this.font.stringWidth(label));
			closeWidth = this.font.stringWidth(label);
			closeHeight = this.font.getHeight() + 4;
		}
		// Only the press is recorded here; closing waits for a release in the same area.
		if (InputUtil.inRect(pointerX, pointerY, closeX, closeY, closeWidth, closeHeight)) {
			this.closePressed = true;
		}
	}

	public final void pointerReleased(int pointerX, int pointerY) {
		// This geometry must match pointerPressed, or a press and release in the same spot could
		// disagree.
		int closeY = this.y + this.fence.getHeight();
		String label = "CLOSE";
		int closeX;
		int closeWidth;
		int closeHeight;

		if (this.closeIcon != null) {
			closeX = this.x
					+ (this.width - this.closeIcon.getWidth());
			closeWidth = this.closeIcon.getWidth();
			closeHeight = this.closeIcon.getHeight();
		} else {
			closeX = this.x
					+ (this.width - this.font.stringWidth(label));
			closeWidth = this.font.stringWidth(label);
			closeHeight = this.font.getHeight() + 4;
		}

		// The flag is reset on every release, so a press that began outside the area never carries
		// over to a later release.
		if (this.closePressed && InputUtil.inRect(pointerX, pointerY, closeX, closeY, closeWidth, closeHeight)) {
			this.close();
		}

		this.closePressed = false;
	}

	public final int getWidth() {
		return this.width;
	}

	public final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public final void paint(Graphics g) {
		// Clears a width × height rectangle at the origin, not at x,y.
		g.setColor(0);
		g.fillRect(0, 0, this.width, this.height);
		Pair pair[] = this.highScores.getScores();
		// The dog is centred horizontally and stands on top of the bottom fence.
		this.dogSprite.setPosition(this.x + this.width / 2
				- this.dogSprite.getWidth() / 2, this.y + this.height
				- this.fence.getHeight() - this.dogSprite.getHeight());
		ImageUtil.drawTiled(g, this.fence, this.x,
				this.x + this.width, this.y + this.height
						- this.fence.getHeight());
		// The top fence is the fence image rotated 180 degrees, and a new image is built on every
		// paint.
		ImageUtil.drawTiled(g, Image.createImage(
				this.fence, 0, 0, this.fence.getWidth(),
				this.fence.getHeight(), Sprite.TRANS_ROT180), this.x,
				this.x + this.width, this.y);
		if (this.closeIcon != null) {
			g.drawImage(this.closeIcon, this.x + this.width
					- this.closeIcon.getWidth(), this.y
					+ this.fence.getHeight(), Graphics.TOP | Graphics.LEFT);
		} else {
			this.font.drawString(g, "CLOSE", this.x
					+ (this.width - this.font.stringWidth("CLOSE")), this.y
					+ this.fence.getHeight(), 0xffff0000, this.frame);
		}
		this.smallFont.drawOutlined(g, "HIGHSCORE", this.x + this.width / 2
				- this.smallFont.stringWidth("HIGHSCORE") / 2,
				this.y + this.fence.getHeight(), 0xffff0000, 0xff737373,
				this.frame);
		this.dogSprite.paint(g);
		for (int i = 0; i < pair.length; i++) {
			// Rows start 15 px below the heading, and each later row is one font height plus 5
			// lower. With fence 20, small font 10 and font 12, row 0 is at y+45 and row 1 at y+62.
			int rowY = this.y + this.fence.getHeight()
					+ this.smallFont.getHeight() + 15 + i
					* this.font.getHeight() + i * 5;
			// The level column ends 2 px left of centre, sized to fit "LEVEL: 000"; the score
			// column starts 5 px right of centre.
			this.font.drawString(g,
					"LEVEL: " + pair[i].getFirst(), this.x
							+ this.width
							/ 2
							- this.font.stringWidth("LEVEL: 000") - 2,
					rowY, 0xffc0c0c0, this.frame);
			this.font.drawString(g,
					"SCORE: " + pair[i].getSecond() + " pts", this.x + this.width / 2 + 5, rowY,
					0xffc0c0c0, this.frame);
		}

	}

	public final void setFont(BitmapFont font) {
		this.font = font;
	}

	public final void setMidlet(FetcherMidlet midlet) {
		this.midlet = midlet;
	}

	public final void reloadCloseIcon() {
		try {
			this.closeIcon = Image.createImage(Resources.imagePath("close_icon.png"));
		} catch (IOException ioexception) {
		}
	}

	public final void setTimer(Timer timer) {
		this.timer = timer;
	}

	public final void startAnimation() {
		// Runs now and every 100 ms after. Scheduling the same task twice throws, which is why
		// close replaces it.
		this.timer.schedule(this.animationTask, 0L, 100L);
	}

	/**
	 * Sets the frame to 0 whatever the argument; paint passes this frame to every font call.
	 */
	public final void resetFrame(int frame) {
		this.frame = 0;
	}

	public final void setSmallFont(BitmapFont smallFont) {
		this.smallFont = smallFont;
	}

	/**
	 * Static accessor that gives other classes in the package the menu's dog sprite.
	 */
	static Sprite getDogSprite(MenuScreen screen) {
		return screen.dogSprite;
	}
}
