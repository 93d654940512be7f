package com.dorridex.fetcher;

import java.util.TimerTask;

/**
 * Timer task that lets a halted dog (state 5) run again with the matching state and frame sequence.
 */
final class SpriteFrameTask extends TimerTask {
    private Dog sprite;

    SpriteFrameTask(Dog sprite) {
        this.sprite = sprite;
    }

    public final void run() {
        // This only acts on a dog still in state 5. A positive speed resumes state 2 when
        // down, or 1 otherwise. Any other speed gives state 4.
        if (Dog.getState(sprite) == 5) {
            Dog.setStateValue(sprite, Dog.getSpeed(sprite) > 0 ? (
                    Dog.isDownState(sprite) ? 2 : 1
            )
                    : 4);
            sprite.setFrameSequence(Dog.isDownState(sprite) ? Dog.getJumpFrames() : Dog.WALK_FRAMES);
        }
    }
}
