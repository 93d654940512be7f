/*
 * One-shot task that, after StateSprite.setState(2), returns a sprite still in state 2 to state
 * and frame 0. It always clears the sprite's pending-task reference.
 */
package com.dorridex.fetcher;

import unnamed.Task;

final class SpriteResetTask extends Task {
	
	private StateSprite sprite;
	
	SpriteResetTask(StateSprite sprite, int initialDelay) {
		super(initialDelay);
		this.sprite = sprite;
	}
	
	public final void run() {
		
		if (StateSprite.getState(sprite) == 2) {
			StateSprite.clearState(sprite, 0);
			sprite.setFrame(StateSprite.getState(sprite));
		}
		StateSprite.clearPendingTask(sprite, null);
	}
}
