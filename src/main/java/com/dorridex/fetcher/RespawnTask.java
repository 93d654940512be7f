package com.dorridex.fetcher;

import unnamed.Task;

/**
 * A task that ends the pause after a lost life: the game ends, or the round starts again.
 */
final class RespawnTask extends Task {
    private GameScreen game;

    RespawnTask(GameScreen game, int delay) {
        super(delay);
        this.game = game;
    }

    /**
     * With no lives left the game ends. Otherwise the scene is reset, the lanes cleared, the scene
     * rebuilt and the timers restarted, in that order.
     */
    public void run() {
        if(GameScreen.getLives(game)<=0)
            GameScreen.gameOver(game);
        else {
            GameScreen.getScene(game).clear();
            GameScreen.removeAllItems(game);
            GameScreen.refreshScene(game);
            game.startTimers();
        }
        // Keys come back and the transition timer is cleared on both paths.
        GameScreen.enableKeys(game,true);
        GameScreen.clearTransitionTimer(game,null);
    }
}
