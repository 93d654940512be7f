package com.dorridex.fetcher;

import java.util.TimerTask;

/**
 * Timer task that advances a {@link ScorePanel} sprite to its next frame.
 */
final class RefreshTask extends TimerTask {
    private ScorePanel panel;

    RefreshTask(ScorePanel panel) {
        this.panel = panel;
    }

    public final void run() {
        // One frame per run, so the timer period sets the animation speed.
        ScorePanel.getDogSprite(panel).nextFrame();
    }
}
