package com.dorridex.fetcher;

import java.util.TimerTask;

/**
 * Background task that advances thrown balls toward the dog houses and removes those that reach a house.
 */
final class ProjectileMover extends TimerTask {
    private GameScreen game;

    private ProjectileMover(GameScreen screen) {
        game = screen;
    }

    public final void run() {
        for (int i = 0; i < GameScreen.getLaneCount(game); i++) {
            SpriteGroup ballGroup = GameScreen.getBallLists(game)[i];
            // The lane's ball list stays locked while balls move and are removed.
            synchronized (ballGroup) {
                for (int j = 0; j < ballGroup.getCount(); j++) {
                    Point ball = ballGroup.getSprite(j);
                    // Balls travel 3 px toward the houses on each run.
                    ball.posX -= 3;
                    // A ball passing the house edge costs 10 points. Removal shifts the next ball
                    // into index j, which is checked again.
                    if (ball.posX < GameScreen.getLaneSprites(game)[i].getStartX() + GameScreen.getHouseImage(game).getWidth()) {
                        ballGroup.removeSpriteAt(j--);
                        GameScreen.setScore(game, GameScreen.getScore(game) - 10);
                    }
                }
            }
        }
    }

    ProjectileMover(GameScreen screen, ProjectileMover projectileMover) {
        this(screen);
    }
}
