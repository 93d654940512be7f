package com.dorridex.fetcher;

import unnamed.Task;

/**
 * A periodic task that moves dogs in their lanes and scores them when they
 * reach the trainer or slide back to their house.
 */
final class DogCatchTask extends Task {
    private GameScreen game = null;

    public DogCatchTask(GameScreen game, int delay, boolean repeat, int period) {
        super(delay, System.currentTimeMillis(), repeat, period);
        this.game = game;
    }


    public void run() {
        // One seventh of the dog image width is used as the width of a single dog when testing
        // against the trainer.
        int dogWidth = GameScreen.getDogImage(game).getWidth() / 7;
        for (int i = 0; i < GameScreen.getLaneCount(game); i++) {
            DogLane dogs = GameScreen.getDogLists(game)[i];
            for (int d = 0; d < dogs.getCount(); d++) {
                Dog dog = dogs.getDog(d);
                dog.update();
                // The dog has reached the trainer once its right edge, by that width, passes the
                // trainer's x plus half the trainer width.
                if (dog.getX() + dogWidth >= GameScreen.getTrainer(game).getX() + GameScreen.getTrainerWidth(game) / 2) {
                    if (i == GameScreen.getCurrentLane(game)) {
                        // A dog that is down is turned around for +10 in the current lane and -10
                        // in any other lane.
                        if (dog.isDown()) {
                            dog.turnAround();
                            GameScreen.setScore(game, GameScreen.getScore(game) + 10);
                        } else {
                            // A dog that is not down costs a life and ends this run, so later dogs
                            // and lanes, and checkBallHits, wait for the next run.
                            GameScreen.loseLife(game);
                            return;
                        }
                    } else {
                        if (dog.isDown()) {
                            GameScreen.setScore(game, GameScreen.getScore(game) - 10);
                            dog.turnAround();
                        } else {
                            GameScreen.loseLife(game);
                            return;
                        }
                    }
                } else if (dog.getX() + dog.getWidth() / 2 < GameScreen.getGrassLanes(game)[i].getOriginX() + GameScreen.getHouseImage(game).getWidth()) {
                    // The dog's centre has slid back past the house's right edge: +20 only if it
                    // is down, and it is removed either way.
                    if (dog.isDown()) {
                        GameScreen.setScore(game, GameScreen.getScore(game) + 20);
                    }
                    dogs.removeDog(d--);
                }
            }
            // Hits are checked only after every dog in this lane has moved.
            GameScreen.checkBallHits(game, i);
        }
    }
}
