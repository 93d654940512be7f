package com.dorridex.fetcher;

import java.util.TimerTask;

/**
 * Timer task that ends a round: restarts the game when no lives are left, otherwise resets the scene and reschedules play.
 */
final class RoundEndTask extends TimerTask {
    private GameScreen game;

    RoundEndTask(GameScreen screen) {
        game = screen;
    }

    public final void run() {
        // The screen's lock keeps the reset from interleaving with other code synchronized on it.
        synchronized (GameScreen.getSelf(game)) {
            if (GameScreen.getLives(game) <= 0) {
                GameScreen.restartGame(game);
            } else {
                GameScreen.getSceneManager(game).reset();
                GameScreen.stopAnimationsFor(game);
                GameScreen.refreshScene(game);
                game.scheduleTasks();
            }
            // Restart or continue, the menu is re-enabled and the transition task is cleared.
            GameScreen.allowMenu(game, true);
            GameScreen.clearTransitionTask(game, null);
        }
    }
}
