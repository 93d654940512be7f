/*
 * Full-screen high-score panel that paints the stored score pairs between two rows of fence tiles,
 * with a dog sprite on the lower row and a close control at the top right. Fire, a soft key, or a
 * press and release both inside the close area cancel the running task and return the MIDlet to
 * its menu. Fonts, the MIDlet, the scheduler, origin and size are all set from outside.
 * setSmallFont, setBoldFont and setScheduler must be called before paint and startTask.
 */
package com.dorridex.fetcher;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.BitmapFont;
import unnamed.InputListener;
import unnamed.PointerListener;
import unnamed.Resources;
import unnamed.Scheduler;
import unnamed.Pair;
import unnamed.Painter;
import unnamed.Task;
import unnamed.ImageUtil;
import unnamed.InputUtil;

public final class HighScoreScreen implements InputListener , PointerListener , Painter {

	private int originX, originY;
	private int width, height;
	
	private BitmapFont smallFont , boldFont;
	private Image closeIcon;
	private Image fenceImage;
	private Image dogImage;
	private Sprite dogSprite;
	
	private FetcherMidlet midlet;
	
	private Settings settings;
	
	private Scheduler scheduler;
	/**
	 * The one task scheduled through startTask. resetScreen cancels it and replaces it with a
	 * TitleFrameTask, which a later startTask would schedule.
	 */
	private Task activeTask;
	
	private int textOffset;
	
	/**
	 * Set by a press inside the close area. A close also needs the release inside, and every
	 * release clears the flag.
	 */
	private boolean closePressed;
	
	public HighScoreScreen( Settings settings ) {
		
		this.settings = settings;
		
		// A failed close icon load leaves it null, and "CLOSE" is drawn instead. dogImage must load,
		// because its size is read right after.
		try {
			closeIcon = Image.createImage( Resources.imagePath("close_icon.png") );
		} catch (IOException e) {
		}
		try {
			fenceImage = Image.createImage( Resources.imagePath("fence.png") );
			
			dogImage = Image.createImage( Resources.imagePath("dog.png") );
		} catch (IOException e) {
		}
		
		dogSprite = new Sprite(dogImage, dogImage.getWidth() / 7, dogImage.getHeight());
		dogSprite.setFrameSequence(Dog.WALK_FRAMES);
		
		// The first task is a TitleBlinkTask that repeats every 100 ms with no delay. It is only
		// created here and runs once startTask is called.
		activeTask = new TitleBlinkTask(this, 0, true, 100);
		
		closePressed = false;
	}
	
	/**
	 * Cancels the current task before replacing it. When midlet is null, only the task changes.
	 */
	private void resetScreen() {
		
		activeTask.cancel();
		
		activeTask = new TitleFrameTask(this, 0, true, 100);
		
		if (midlet != null) {
			
			midlet.resetToMenu();
		}
	}
	
	public final void keyRepeated( int keyCode , int gameAction ) {}
	
	public final void keyPressed( int keyCode , int gameAction ) {
		
		// Fire or a soft key closes the screen; other keys are ignored.
		if ((gameAction == Canvas.FIRE) || InputUtil.isSoftKey(keyCode)) {
			
			resetScreen();
		}
	}

	public final void keyReleased( int keyCode , int gameAction ) {}

	public final void pointerDragged( int x , int y ) {}

	/**
	 * The close area sits just under the top fence row, flush with the right edge. It is the
	 * icon's own size, or without an icon the text width by the font height plus 4. E.g. origin
	 * (0,0), width 240, a 12-pixel fence and a 20 by 20 icon give a 20 by 20 rectangle at (220,
	 * 12).
	 */
	public final void pointerPressed( int x , int y ) {
		
		int closeY = originY + fenceImage.getHeight();
		int closeWidth , closeHeight;
		String label = "CLOSE";
		int closeX;
		if (closeIcon != null) {
			closeX = originX + width - closeIcon.getWidth();

			closeWidth = closeIcon.getWidth();
			closeHeight = closeIcon.getHeight();
		} else {
			closeX = originX + width - smallFont.stringWidth(label);

			closeWidth = smallFont.stringWidth(label);
			closeHeight = smallFont.getHeight() + 4;
		}
		if (InputUtil.inRect(x, y, closeX, closeY, closeWidth, closeHeight)) {
			closePressed = true;
		}
	}

	/**
	 * Closes only when the press also started in the area, so a press outside that is dragged in
	 * does nothing. The rectangle is worked out the same way as in pointerPressed.
	 */
	public final void pointerReleased( int x , int y ) {
		
		int closeY = originY + fenceImage.getHeight();
		int closeWidth , closeHeight;
		String label = "CLOSE";
		int closeX;
		if (closeIcon != null) {
			closeX = originX + width - closeIcon.getWidth();

			closeWidth = closeIcon.getWidth();
			closeHeight = closeIcon.getHeight();
		} else {
			closeX = originX + width - smallFont.stringWidth(label);

			closeWidth = smallFont.stringWidth(label);
			closeHeight = smallFont.getHeight() + 4;
		}
		if (closePressed && InputUtil.inRect(x, y, closeX, closeY, closeWidth, closeHeight)) {
			
			resetScreen();
		}
		
		closePressed = false;
	}

	public final int getWidth(){
		return width; 
	}
	public final void setSize(int width, int height){
		this.width = width;
		this.height = height;
	}
	public final void setOrigin(int originX, int originY){
		this.originX = originX;
		this.originY = originY; 
	}
	
	public final void paint(Graphics g) {
		
		g.setColor( 0 );
		g.fillRect( 0 , 0 , width , height );
		
		Pair[] entries = settings.getScores();
		
		// The dog is centred horizontally and stands on the bottom fence row, e.g. width 240 with
		// 32-pixel frames puts it at x 104.
		dogSprite.setPosition(originX + width / 2 - dogSprite.getWidth() / 2, originY + height - fenceImage.getHeight() - dogSprite.getHeight());
		
		ImageUtil.drawTiled(g, fenceImage, originX, originX + width, originY + height - fenceImage.getHeight());
		
		// The top row is the fence image rotated by 180 degrees, created anew on every paint.
		Image upSideDown = Image.createImage(fenceImage, 0, 0, fenceImage.getWidth(), fenceImage.getHeight(), Sprite.TRANS_ROT180);
		
		ImageUtil.drawTiled(g, upSideDown, originX, originX + width, originY);
		
		final String label = "CLOSE";
		if (closeIcon != null) {
			g.drawImage(closeIcon, originX + width - closeIcon.getWidth(), originY + fenceImage.getHeight(), Graphics.TOP | Graphics.LEFT);
		} else {
			smallFont.drawString(g, label, originX + width - smallFont.stringWidth(label), originY + fenceImage.getHeight(), 0xFFFF0000, textOffset);
		}
		
		final String title = "HIGHSCORE";
		
		boldFont.drawOutlined(g, title, originX + width / 2 - boldFont.stringWidth(title) / 2, originY + fenceImage.getHeight(), 0xFFFF0000, 0xFF737373, textOffset);
		
		dogSprite.paint(g);
		
		// Each entry gets a row that starts 15 pixels below the title, with rows the small font
		// height plus 5 apart. E.g. fence 12, bold font 16 and small font 10 put row 2 at originY
		// plus 73. The level text starts a LEVEL: 000 width plus 2 left of centre, and the score
		// starts 5 pixels right of centre.
		for (int i = 0; i < entries.length; i++) {
			String level = "LEVEL: " + entries[i].getFirst();
			String score = "SCORE: " + entries[i].getSecond() + " pts";
			
			smallFont.drawString(g, level, originX + width / 2 - smallFont.stringWidth("LEVEL: 000") - 2,
					originY + fenceImage.getHeight() + boldFont.getHeight() + 15 + i * smallFont.getHeight() + i * 5, 0xFFC0C0C0, textOffset);
			
			smallFont.drawString(g, score, originX + width / 2 + 5,
					originY + fenceImage.getHeight() + boldFont.getHeight() + 15 + i * smallFont.getHeight() + i * 5, 0xFFC0C0C0, textOffset);
		}
	}
	
	public final void setSmallFont(BitmapFont smallFont) {
		
		this.smallFont = smallFont;
	}
	
	public final void setBoldFont(BitmapFont boldFont) {
		
		this.boldFont = boldFont;
	}
	
	public final void setMidlet(FetcherMidlet midlet) {
		
		this.midlet = midlet;
	}
	
	/**
	 * Tries the close icon again. On failure the existing value is kept.
	 */
	public final void reloadCloseIcon() {
		try {
			closeIcon = Image.createImage( Resources.imagePath("close_icon.png") );
		} catch (IOException e) {
		}
	}
	
	public final void setScheduler(Scheduler scheduler) {
		
		this.scheduler = scheduler;
	}
	
	public final void startTask() {
		
		scheduler.schedule(activeTask);
	}
	
	public final void resetTextOffset(int textOffset) {
		
		this.textOffset = 0;
	}
	
	/**
	 * Package access to the dog sprite for other classes in the package.
	 */
	static Sprite getDogSprite(HighScoreScreen target){
		return target.dogSprite;
	}
}
