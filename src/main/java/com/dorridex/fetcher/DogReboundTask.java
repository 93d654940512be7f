/*
 * One-shot task scheduled by Dog.knockDown that puts the dog into state 2 with the jump frames and
 * doubles its speed, e.g. 3 becomes 6.
 */
package com.dorridex.fetcher;

import unnamed.Task;

final class DogReboundTask extends Task {

	private Dog dog;
	
	DogReboundTask(Dog dog , int initialDelay) {
		super(initialDelay);
		
		this.dog = dog;
	}
	
	public final void run() {
		Dog.setStateValue(dog, 2);
		dog.setFrameSequence(Dog.getJumpFrames());

		Dog.setSpeedValue(dog, Dog.getSpeed(dog) << 1);
	}
}
