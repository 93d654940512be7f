/*
 * Each run moves every dog in every lane one step and settles the dogs that reach the player's
 * line or their house. Each lane is processed under its SpriteList lock, so adds and removals from
 * other threads wait for the whole pass, including the lane's ball collision check. A dog without
 * a ball that reaches the player costs a life and ends the run at once, leaving later lanes
 * unmoved until the next run.
 */
package com.dorridex.fetcher;

import java.util.TimerTask;

/**
 * Timer task that moves the dogs in every lane and scores catches, bites and dogs pushed back to their house.
 */
final class DogMover extends TimerTask {
    private GameScreen game;

    private DogMover(GameScreen game) {
        this.game = game;
    }

    public final void run() {
        // A seventh of the dog image width is used as the dog's width for the player-line test.
        int dogWidth = GameScreen.getDogImage(game).getWidth() / 7;
        for (int i = 0; i < GameScreen.getLaneCount(game); i++) {
            SpriteList dogGroup = GameScreen.getDogGroups(game)[i];
            synchronized (dogGroup) {
                for (int idx = 0; idx < dogGroup.getCount(); idx++) {
                    Dog dog = dogGroup.getSprite(idx);
                    dog.move();
                    // True once the dog's right edge passes the player's centre; a dog carrying a
                    // ball scores +5 in the current lane and -10 in any other lane.
                    if (dog.getX() + dogWidth >= GameScreen.getPlayer(game).getX() + GameScreen.getPlayerWidth(game) / 2) {
                        if (i == GameScreen.getCurrentLane(game)) {
                            if (!dog.hasBall()) {
                                GameScreen.triggerLoseLife(game);
                                return;
                            } else {
                                dog.releaseBall();
                                GameScreen.setScore(game, GameScreen.getScore(game) + 5);
                            }
                        } else {
                            if (!dog.hasBall()) {
                                GameScreen.triggerLoseLife(game);
                                return;
                            } else {
                                GameScreen.setScore(game, GameScreen.getScore(game) - 10);
                                dog.releaseBall();
                            }
                        }
                    } else if (dog.getX() + dog.getWidth() / 2 < GameScreen.getLaneSprites(game)[i].getStartX() + GameScreen.getHouseImage(game).getWidth()) {
                        if (dog.hasBall()) {
                            GameScreen.setScore(game, GameScreen.getScore(game) + 10);
                        }
                        // Removal shifts the next dog into idx, which is checked again.
                        dogGroup.removeAt(idx--);
                    }
                }
                GameScreen.checkBallCollisions(game, i);
            }
        }
    }

    DogMover(GameScreen screen, DogMover dogMover) {
        this(screen);
    }
}
