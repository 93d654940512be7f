package com.dorridex.fetcher;

import unnamed.Task;

/**
 * A delayed task that ends a dog's halt and restores its running animation.
 */
final class DogAnimTask extends Task {
    private Dog dog;

    DogAnimTask(Dog dog, int delay) {
        super(delay);
        this.dog = dog;
    }

    public void run() {
        // Acts only if the dog is still in state 5, so a state set meanwhile is kept.
        if (Dog.getState(dog) == 5) {
            // A positive speed gives 2 when down and 1 otherwise; any other speed gives 4.
            Dog.setStateValue(dog, Dog.getSpeed(dog) > 0 ? (Dog.isDownState(dog) ? 2 : 1) : 4);
            dog.setFrameSequence(Dog.isDownState(dog) ? Dog.getJumpFrames() : Dog.WALK_FRAMES);
        }
    }
}
