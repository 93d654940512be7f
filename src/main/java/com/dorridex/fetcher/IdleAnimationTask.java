package com.dorridex.fetcher;

import java.util.TimerTask;

/**
 * Timer task that advances a {@link MenuScreen} sprite to its next frame.
 */
final class IdleAnimationTask extends TimerTask {
    private MenuScreen animator;

    IdleAnimationTask(MenuScreen screen) {
        animator = screen;
    }

    public final void run() {
        // One frame per run, so the timer period sets the animation speed.
        MenuScreen.getDogSprite(animator).nextFrame();
    }
}
