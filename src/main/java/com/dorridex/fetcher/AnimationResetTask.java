package com.dorridex.fetcher;

import java.util.TimerTask;

/** 
 * Returns the sprite to frame 0 if it still shows frame 2.
 */
final class AnimationResetTask extends TimerTask
{
	private AnimatedSprite sprite;
	
	/** Monitor held while the frame is reset. */
	private final AnimatedSprite lock;
	
	AnimationResetTask(AnimatedSprite sprite, AnimatedSprite lock) 
	{
		this.sprite = sprite;
		this.lock = lock;
	}
	
	public final void run() 
	{
		// Takes the same monitor as setFrameState and resetFrame, so a frame set meanwhile is not
		// overwritten.
		synchronized(lock) 
		{
			// Only undoes frame 2; a frame chosen since then stays.
			if (AnimatedSprite.getFrameIndex(sprite) == 2) 
			{
				AnimatedSprite.resetFrameIndex(sprite, 0);
				sprite.setFrame(AnimatedSprite.getFrameIndex(sprite));
			}
			
			AnimatedSprite.clearFrameTask(sprite, null);
		}
	}
}
