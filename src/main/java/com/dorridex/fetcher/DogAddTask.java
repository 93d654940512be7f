/*
 * Each run tries to add one dog to a randomly chosen lane, reading all game state through
 * GameScreen's static accessors. A dog is added only when the lane has room and a percentage roll
 * passes. The new dog is placed at the lane's house end and given a random speed. It is then
 * appended to that lane's group.
 */
package com.dorridex.fetcher;

import java.util.TimerTask;

final class DogAddTask extends TimerTask {

    private GameScreen game;

    private DogAddTask(GameScreen gamescreen) {
        this.game = gamescreen;
    }

    public final void run() {
        int i = GameScreen.getRandom(this.game)
                .nextInt(GameScreen.getLaneCount(this.game));

        // The lane must be below its dog limit, and a roll of 0 to 99 must not exceed the add
        // chance; with a chance of 30, rolls 0 through 30 pass, which is 31 of 100.
        if (GameScreen.getDogGroups(this.game)[i].getCount() 
                    < GameScreen.getMaxDogsInLane(this.game) && GameScreen
                .getRandom(this.game).nextInt(100) <= GameScreen
                .getDogsAddChance(this.game)) {
            Dog dog;
            (dog = new Dog(GameScreen.getDogImage(this.game), GameScreen
                    .getDogImage(this.game).getWidth() / 7, GameScreen
                    .getDogImage(this.game).getHeight())).setPosition(
                    GameScreen.getLaneSprites(this.game)[i].getX()
                            + GameScreen.getHouseImage(this.game).getWidth()
                            - GameScreen.getDogImage(this.game).getWidth() / 7
                            / 2,
                    GameScreen.getLaneSprites(this.game)[i].getY()
                            + GameScreen.getLaneSprites(this.game)[i]
                                    .getHeight() - 5
                            - GameScreen.getDogImage(this.game).getHeight());
            dog.setTimer(GameScreen.getTimer(this.game));
            // Speed falls in [min, max − 1]: min 2 and max 6 give nextInt(4) + 2, so 2 to 5.
            // nextInt throws if max is not greater than min.
            dog.setSpeed(GameScreen.getRandom(this.game).nextInt(
                    GameScreen.getMaxDogsSpeed(this.game)
                            - GameScreen.getMinDogsSpeed(this.game))
                    + GameScreen.getMinDogsSpeed(this.game));
            // The add holds the group's own monitor, so it cannot interleave with other code that
            // locks the same group.
            synchronized (GameScreen.getDogGroups(this.game)[i]) {
                GameScreen.getDogGroups(this.game)[i].addSprite(dog);
                return;
            }
        }
    }

    /**
     * Package-visible entry point that ignores its second argument and delegates to the private
     * constructor.
     */
    DogAddTask(GameScreen gamescreen, DogAddTask ignored) {
        this(gamescreen);
    }
}
