package com.dorridex.fetcher;

import unnamed.Task;

/**
 * A task that advances the dog sprite animation of the screen.
 */
final class TitleFrameTask extends Task {
    private HighScoreScreen screen;

    TitleFrameTask(HighScoreScreen screen, int delay, boolean repeat, int period) {
        super(delay, repeat, period);
        this.screen=screen;
    }

    /**
     * Each run advances the sprite by exactly one frame.
     */
    public void run() {
        HighScoreScreen.getDogSprite(screen).nextFrame();
    }
}
