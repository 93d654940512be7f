/*
 * Timer callback that puts a dog into state 2 with jump frames and doubles its speed by a left
 * shift.
 */
package com.dorridex.fetcher;

import java.util.TimerTask;

final class DogRecoverTask extends TimerTask {

	private Dog dog;

	DogRecoverTask(Dog dog) {
		this.dog = dog;
	}

	public final void run() {
		Dog.setStateValue(this.dog, 2);
		this.dog.setFrameSequence(Dog.getJumpFrames());
		Dog.setSpeedValue(this.dog, Dog.getSpeed(this.dog) << 1);
	}
}
