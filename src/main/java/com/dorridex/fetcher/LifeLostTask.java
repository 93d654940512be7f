package com.dorridex.fetcher;

import unnamed.GameTask;

/**
 * A task that plays the strike sound when sound is enabled.
 */
final class StrikeSoundTask extends GameTask {
    private GameScreen game;

    StrikeSoundTask(GameScreen game, int delay) {
        super(5);
        this.game=game;
    }

    /**
     * Sound is checked when the task runs, not when it is scheduled.
     */
    public void run() {
        if(GameScreen.isSoundEnabled(game))
            GameScreen.playSound(game,"strike.mp3");
    }
}
