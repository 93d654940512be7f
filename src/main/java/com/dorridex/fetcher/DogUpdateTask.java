/*
 * Each run walks every lane while holding that lane's monitor, advances each dog, and judges it
 * against the player's horizontal centre and the lane's start edge. A dog reaching the player ends
 * the game unless it is dying, in which case it turns around and the score changes. A dog that has
 * gone back past the start edge is removed. Each lane that is finished is reported through
 * onLaneUpdated.
 */
package com.dorridex.fetcher;

import java.util.TimerTask;

/**
 * Moves every dog each tick and applies the lane scoring rules.
 */
final class DogUpdateTask extends TimerTask
{
	private GameScreen gameScreen;
	
	private DogUpdateTask(GameScreen gameScreen) 
	{
		this.gameScreen = gameScreen;
	}

	DogUpdateTask(GameScreen gameScreen, DogUpdateTask other) 
	{
		this(gameScreen);
	}

	public final void run() 
	{
        // Frame width: the dog image holds seven frames side by side.
        final int dogW = GameScreen.getDogImage(gameScreen)
                .getWidth() / 7;

        for (int laneIdx = 0; laneIdx < GameScreen.getLaneCount(gameScreen); ++laneIdx) 
        {
            final DogLane lane = GameScreen.getLanes(gameScreen)[laneIdx];

            synchronized (lane) 
            {
                for (int i = 0; i < lane.getDogCount(); ++i) 
                {
                    Dog dog = lane.getDog(i);
                    dog.update();

                    if (dog.getX() + dogW >= GameScreen
                            .getPlayer(gameScreen).getX()
                            + GameScreen.getPlayerWidth(gameScreen) / 2) 
                    {
                        // In the player's lane a dying dog earns 5 points; in any other lane it
                        // costs 10. In either lane a non-dying dog ends the game and the return
                        // skips the remaining dogs and lanes.
                        if (laneIdx == GameScreen.getPlayerLane(gameScreen)) 
                        {
                            if (!dog.isDying()) 
                            {
                                GameScreen.gameOver(gameScreen);
                                return;
                            }

                            dog.turnAround();

                            GameScreen.setScore(gameScreen,
                                    GameScreen.getScore(gameScreen) + 5);
                        } 
                        else 
                        {
                            if (!dog.isDying()) 
                            {
                                GameScreen.gameOver(gameScreen);
                                return;
                            }

                            GameScreen.setScore(gameScreen,
                                    GameScreen.getScore(gameScreen) - 10);

                            dog.turnAround();
                        }
                    } 
                    else if (dog.getX() + dog.getWidth() / 2 < GameScreen
                            .getGroundStrips(gameScreen)[laneIdx]
                            .getOriginX()
                            + GameScreen.getStartImage(gameScreen)
                                    .getWidth()) 
                    {
                        // A dying dog leaving at the start edge adds 10, so a dog turned back in
                        // the player's lane nets 15 if it is still dying when it leaves.
                        if (dog.isDying()) 
                        {
                            GameScreen
                                    .setScore(gameScreen,
                                            GameScreen.getScore(gameScreen) + 10);
                        }
                        // The i-- offsets the loop's ++i, so the same index is examined again
                        // after the removal.
                        lane.removeDog(i--);
                    }
                }

                GameScreen.onLaneUpdated(gameScreen, laneIdx);
            }
        }
	}
}
