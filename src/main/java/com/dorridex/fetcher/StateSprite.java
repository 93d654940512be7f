/*
 * A sprite whose frame index follows its integer state, so state n shows frame n. State 2 is
 * temporary: setState(2) schedules a SpriteResetTask that reverts it to 0 after 200 ms. Because
 * each setState and reset cancels the previous revert, at most one revert is pending.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Painter;
import unnamed.Scheduler;
import unnamed.Task;

public final class StateSprite extends Sprite implements Painter {

	private int state;
	
	private Scheduler scheduler;
	private Task pendingTask;
	
	public StateSprite(Image image, int frameWidth, int frameHeight) {
		super(image, frameWidth, frameHeight);

		state = 0;
	}
	
	public final int currentState() {
		return state;
	}
	
	/**
	 * setScheduler must be called before state 2 is set. Every state set cancels a pending revert.
	 */
	public final void setState(int state) {
		this.state = state;
		
		if (pendingTask != null) {
			pendingTask.cancel();
		}
		
		// state 2 falls back to 0 after a short delay
		if (this.state == 2) {
			scheduler.schedule(pendingTask = new SpriteResetTask(this, 200));
		}
		
		// The sprite image needs at least state plus 1 frames for this call.
		setFrame(this.state);
	}
	
	public final void setScheduler(Scheduler scheduler) {
		this.scheduler = scheduler;
	}
	
	/**
	 * Returns to state 0 at once and forgets any pending revert.
	 */
	public final void reset() {
		
		if (pendingTask != null) {
			pendingTask.cancel();
		}
		pendingTask = null;
		
		this.state = 0;
		
		setFrame(this.state);
	}

	static int getState(StateSprite target){
		return target.state;
	}	
	static void clearState(StateSprite target, int newState){
		target.state = 0; 
	}	
	static void clearPendingTask(StateSprite target, Task newPendingTask){
		target.pendingTask = null;
	}
}
