package com.dorridex.fetcher;

import java.util.TimerTask;

/**
 * Switches a dog to state 2, running the second frame
 * set at double speed.
 */
final class SpriteStateTask extends TimerTask
{
	private Dog sprite;
	
	SpriteStateTask(Dog sprite) 
	{
		this.sprite = sprite;
	}

	/** Timer callback that runs when our delay expires. */
	public final void run() 
	{
		Dog.setStateValue(sprite, 2);
		sprite.setFrameSequence(Dog.getJumpFrames());
		// The shift doubles the speed and keeps its sign, e.g. -3 becomes -6.
		Dog.setSpeedValue(sprite, Dog.getSpeed(sprite) << 1);
	}
}
