/*
 * Displays the stored high scores between fences along the top and bottom, with a dog on the lower
 * fence and a close control under the upper fence's right end. Position, size, fonts, timer and
 * midlet come through setters; startRefresh schedules a repeating task, which closePanel cancels
 * before returning to the menu.
 */
package com.dorridex.fetcher;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.BitmapFont;
import unnamed.InputListener;
import unnamed.Painter;
import unnamed.Pair;
import unnamed.PointerListener;
import unnamed.Resources;
import unnamed.ImageUtil;
import unnamed.InputUtil;

/**
 * Full-screen high score panel listing levels and scores.
 */
public final class ScorePanel implements InputListener, PointerListener, Painter 
{
	/**
	 * Panel rectangle from setPosition and setSize; paint and both pointer handlers derive every
	 * coordinate from it.
	 */
	private int panelX;
	private int panelY;
	private int panelWidth;
	private int panelHeight;

	private Image closeIcon;
	private Image fenceImage;

	private Image dogImage;

	private Sprite dogSprite;

	private FetcherMidlet midlet;

	private Settings highScores;

	private BitmapFont smallFont;
	private BitmapFont bigFont;
	
	private Timer timer;
	/**
	 * Scheduled every 100 ms by startRefresh, and replaced by a fresh instance whenever it is
	 * cancelled.
	 */
	private TimerTask refreshTask;

	/**
	 * Set when a pointer press lands on the close area, and cleared on every release.
	 */
	private boolean closePressed;
	/**
	 * Passed as the last argument to every font draw call in paint.
	 */
	private int highlight;
	
	/**
	 * Loads the close icon, fence and dog images.
	 * 
	 * @param highScores
	 * 		  source of the listed entries
	 */
	public ScorePanel(Settings highScores) 
	{
		this.highScores = highScores;

		try 
		{
			// A failed load leaves closeIcon null, which switches paint and the pointer handlers
			// to the text CLOSE drawn in smallFont.
			closeIcon = Image.createImage(Resources.imagePath("close_icon.png"));
		}
		catch (IOException e) {}
		try 
		{
			fenceImage = Image.createImage(Resources.imagePath("fence.png"));
			dogImage = Image.createImage(Resources.imagePath("dog.png"));
		}
		catch (IOException e) {}
		
		// The dog image holds seven frames side by side, so each frame is one seventh of its
		// width.
		dogSprite = new Sprite
		(
				 dogImage, 
				 dogImage.getWidth() / 7, 
				 dogImage.getHeight()
		);
		
		// Shares Dog's public WALK_FRAMES array.
		dogSprite.setFrameSequence(Dog.WALK_FRAMES);
		
		refreshTask = new RefreshTask(this);
		closePressed = false;
	}

	/** Stops the refresh task and returns to the menu. */
	private void closePanel() 
	{
        // A cancelled TimerTask cannot be scheduled again, so a new one is made here for the next
        // startRefresh. Without a midlet, only the refresh stops.
        refreshTask.cancel();
        refreshTask = new RefreshTask(this);
        
        if (midlet != null) 
        {
            midlet.resetToMenu();
        }
	}
	
	public final void keyPressed(int keyCode, int gameAction) {};
	
	public final void keyReleased(int keyCode, int gameAction) 
	{
		// Closes on the release of FIRE or of a soft key.
		if (gameAction == Canvas.FIRE || InputUtil.isSoftKey(keyCode)) 
		{
			closePanel();
		}
	}
	
	public final void keyRepeated(int keyCode, int gameAction) {};

	public final void pointerDragged(int x, int y) {}
	
	public final void pointerPressed(int x, int y) 
	{
		int fenceY = panelY + fenceImage.getHeight();
		final String closeLabel = "CLOSE";
		final int closeLabelX;
		final int closeLabelWidth;
		final int closeLabelHeight;
		if (closeIcon != null) 
		{
			// The close area sits at the panel's right edge just below the top fence; for the text
			// fallback its height is the font height plus 4 px.
			closeLabelX = panelX + panelWidth - closeIcon.getWidth();
			closeLabelWidth = closeIcon.getWidth();
			closeLabelHeight = closeIcon.getHeight();
		} 
		else 
		{
			closeLabelX = panelX + panelWidth - smallFont.stringWidth(closeLabel);
			closeLabelWidth = smallFont.stringWidth(closeLabel);
			closeLabelHeight = smallFont.getHeight() + 4;
		}
		
		if (InputUtil.inRect(x, y, closeLabelX, fenceY, closeLabelWidth, closeLabelHeight)) 
		{
			closePressed = true;
		}
	}
	
	public final void pointerReleased(int x, int y) 
	{
		int fenceY = panelY + fenceImage.getHeight();
		final String closeLabel = "CLOSE";
		final int closeLabelX;
		final int closeLabelWidth;
		final int closeLabelHeight;
		
		if (closeIcon != null) 
		{
			closeLabelX = panelX + panelWidth - closeIcon.getWidth();
			closeLabelWidth = closeIcon.getWidth();
			closeLabelHeight = closeIcon.getHeight();
		} 
		else 
		{
			closeLabelX = panelX + panelWidth - smallFont.stringWidth(closeLabel);
			closeLabelWidth = smallFont.stringWidth(closeLabel);
			closeLabelHeight = smallFont.getHeight() + 4;
		}
		
		// Closing needs the press to have started inside the area too, so a drag that only ends on
		// it does nothing; closePressed is cleared whatever the outcome.
		if (InputUtil.inRect(x, y, closeLabelX, fenceY, closeLabelWidth, closeLabelHeight) && closePressed) 
		{
			closePanel();
		}
		
		closePressed = false;
	}
	
	public final void setSize(int width, int height) 
	{
		panelWidth = width;
		panelHeight = height;
	}
	
	public final void setPosition(int x, int y) 
	{
		panelX = x;
		panelY = y;
	}
	
	/**
	 * Draws the fences, close control, title, dog
	 * and the level/score rows.
	 * 
	 * @param graphics
	 * 		  <code>javax.microedition.lcdui.Graphics</code> target
	 */
	public final void paint(Graphics graphics) 
	{
		final Pair[] entries = highScores.getScores();
		// Centred horizontally, with its bottom resting on the top of the lower fence.
		dogSprite.setPosition
		(
				 panelX + panelWidth / 2 - dogSprite.getWidth() / 2, 
				 panelY + panelHeight - fenceImage.getHeight() - dogSprite.getHeight()
		);
		
		ImageUtil.drawTiled(graphics, fenceImage, panelX, panelX + panelWidth, panelY + panelHeight - fenceImage.getHeight());
		// The top fence reuses the fence image rotated by 180 degrees. A new
		// rotated image is built on every paint.
		ImageUtil.drawTiled
		(
				graphics
			, Image.createImage(fenceImage, 0, 0, fenceImage.getWidth(), fenceImage.getHeight(), Sprite.TRANS_ROT180)
			, panelX
			, panelX + panelWidth
			, panelY
		);
		if (closeIcon != null) 
		{
			graphics.drawImage
			(
					 closeIcon
					, panelX + panelWidth - closeIcon.getWidth()
					, panelY + fenceImage.getHeight()
					, Graphics.TOP | Graphics.LEFT
			);
		} 
		else 
		{
			smallFont.drawString
			(
					 graphics
					, "CLOSE"
					, panelX + panelWidth - smallFont.stringWidth("CLOSE"), panelY + fenceImage.getHeight()
					, 0xffff0000
					, highlight
			);
		}
		
		bigFont.drawOutlined
		(
			    graphics
			  , "HIGHSCORE"
			  , panelX + panelWidth/2 - bigFont.stringWidth("HIGHSCORE")/2
			  , panelY + fenceImage.getHeight()
			  , 0xffff0000
			  , 0xff737373
			  , highlight
		);
		
		dogSprite.paint(graphics);
		
		for (int i = 0; i < entries.length; ++i) 
		{
			// Rows start 15 px below the title and step by the small font height plus 5; with
			// fence 10, title 20 and small font 8, rows sit at panelY+45, +58 and +71.
			final int y = panelY + fenceImage.getHeight() + bigFont.getHeight() + 15 + i * smallFont.getHeight() + 5 * i;
			// The level column ends 2 px left of centre and is sized for three-digit levels;
			// scores start 5 px right of centre.
			smallFont.drawString
			(
					graphics
					, "LEVEL: " + entries[i].getFirst()
					, panelX + panelWidth / 2 - smallFont.stringWidth("LEVEL: 000") - 2
					, y
					, 0xffc0c0c0
					, highlight
			);
			smallFont.drawString
			(
					graphics
					, "SCORE: " + entries[i].getSecond() + " pts"
					, panelX + panelWidth / 2 + 5
					, y
					, 0xffc0c0c0
					, highlight
			);
		}
	}

	/**
	 * Sets the font for the close label and score rows.
	 * 
	 * @param font
	 * 		  <code>BitmapFont</code> instance
	 */
	public final void setSmallFont(BitmapFont font) 
	{
		smallFont = font;
	}
	
	public final void setMidlet(FetcherMidlet midlet)
	{
		this.midlet = midlet;
	}
	
	public final void reloadCloseIcon() 
	{
	    // A failed reload keeps whatever icon was loaded before.
	    try {
	        closeIcon = Image.createImage(
	                Resources.imagePath("close_icon.png")
	        );
	    } catch (IOException e) {
	    }
	}

	public final void setTimer(Timer timer) 
	{
		this.timer = timer;
	}

    public final void startRefresh() 
    {
       // Runs with no initial delay, then every 100 ms. Requires setTimer first, and must not be
       // called again before closePanel replaces the task, since java.util.Timer rejects a task
       // that was already scheduled.
       timer.schedule(refreshTask, 0, 100);
    }
    
	public void setHighlight(int value) 
	{
		highlight = value;
	}
	
	public final void setBigFont(BitmapFont font) 
	{
		bigFont = font;
	}
    
    static Sprite getDogSprite(ScorePanel panel) 
    {
		return panel.dogSprite;
	}
}
