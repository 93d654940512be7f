package com.dorridex.fetcher;

import unnamed.Task;

/**
 * A periodic task that moves thrown balls towards the dog houses; a ball that
 * reaches a house costs points.
 */
final class BallMoveTask extends Task {
    private GameScreen game = null;

    public BallMoveTask(GameScreen game, int delay, boolean repeat, int period) {
        super(delay, System.currentTimeMillis(), repeat, period);
        this.game = game;
    }

    public void run() {
        for (int i = 0; i < GameScreen.getLaneCount(game); i++) {
            ItemLayer layer = GameScreen.getBallLists(game)[i];
            for (int a = 0; a < layer.getCount(); a++) {
                Ball b = layer.get(a);
                // A ball moves 3 px left on each run.
                b.posX-=3;
                // A ball past the house's right edge at the lane start is removed and costs 5
                // points.
                if (b.posX < GameScreen.getGrassLanes(game)[i].getOriginX() + GameScreen.getHouseImage(game).getWidth()) {
                    layer.removeAt(a--);
                    GameScreen.setScore(game,GameScreen.getScore(game)-5);
                }
            }
        }
    }
}
