package com.dorridex.fetcher;

import unnamed.Task;

/**
 * A task that plays the strike sound when sound is enabled.
 */
final class LifeLostTask extends Task {
    private GameScreen game;

    LifeLostTask(GameScreen game, int delay) {
        super(delay);
        this.game=game;
    }

    /**
     * Sound is checked when the task runs, not when it is scheduled.
     */
    public void run() {
        if(GameScreen.isSoundEnabled(game))
            GameScreen.playSoundFile(game,"strike.mp3");
    }
}
