package com.dorridex.fetcher;

import unnamed.GameTask;

/**
 * A task that initiates the transition to a new level or the end of the Game.
 */
final class LevelEndTask extends GameTask {
    private GameScreen game;

    LevelEndTask(GameScreen game, int delay) {
        super(4000);
        this.game = game;
    }

    /**
     * With no lives left the game ends. Otherwise the scene is reset, the lanes cleared, the scene
     * rebuilt and the timers restarted, in that order.
     */
    public void run() {
        if(GameScreen.getLives(game)<=0)
            GameScreen.endGame(game);
        else {
            GameScreen.getScene(game).reset();
            GameScreen.clearLanes(game);
            GameScreen.rebuildScene(game);
            game.startTimers();
        }
        // Keys come back and the transition timer is cleared on both paths.
        GameScreen.enableKeys(game,true);
        GameScreen.clearTransitionTimer(game,null);
    }
}
