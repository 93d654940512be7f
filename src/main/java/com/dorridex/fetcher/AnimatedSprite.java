package com.dorridex.fetcher;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Painter;

/**
 * Sprite whose frame 2 is shown briefly before it
 * falls back to frame 0.
 */
public final class AnimatedSprite extends Sprite implements Painter 
{
	/**
	 * Mirrors the shown frame. AnimationResetTask reads and writes it while holding this sprite's
	 * monitor.
	 */
	private int frameIndex;
	private TimerTask frameTask;
	private Timer timer;

	public AnimatedSprite(Image image, int frameWidth, int frameHeight) 
	{
		super(image, frameWidth, frameHeight);
		
		frameIndex = 0;
	}

	/**
	 * Stores and shows the new frame; frame 2 is
	 * reset to frame 0 after 200 ms.
	 * 
	 * @param setFrame
	 * 		  target frame
	 * */
	public synchronized final void setFrameState(int setFrame) 
	{
		frameIndex = setFrame;
		
		// Every frame set cancels a pending reset so it does not fire later.
		if (frameTask != null)
		{
			frameTask.cancel();
		}
		
		if (frameIndex == 2) 
		{
			// Requires setTimer first. The task is kept in frameTask so that a later frame
			// or resetFrame can cancel it.
			timer.schedule(frameTask = new AnimationResetTask(this, this), 200L);
		} 
		
		setFrame(frameIndex);
	}

	/**
	 * Sets the timer used for the frame reset.
	 * 
	 * @param timer
	 * 		  <code>java.util.Timer</code> shared timer
	 * */
	public final void setTimer(Timer timer) 
	{
		this.timer = timer;
	}

	/**
	* Clears any pending frame reset and returns
	* to the default pose.
	* */
	public synchronized final void resetFrame() 
	{
		if (frameTask != null) 
		{
			frameTask.cancel();
		}
		
		// Nulled after cancelling, so the next setFrameState has no stale task to cancel.
		frameTask = null;
		frameIndex = 0;
		setFrame(frameIndex);
	}

	/**
	 * Returns the current frame index.
	 */
	public synchronized final int getCurrentFrame() 
	{
		return frameIndex;
	}

	static int getFrameIndex(AnimatedSprite sprite) 
	{
		return sprite.frameIndex;
	}

	static void resetFrameIndex(AnimatedSprite sprite, int frameIndex) 
	{
		sprite.frameIndex = 0;
	}

	static void clearFrameTask(AnimatedSprite animatedSprite, TimerTask task) 
	{
		animatedSprite.frameTask = null;
	}
}
