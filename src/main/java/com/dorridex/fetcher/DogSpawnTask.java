/*
 * Each run picks one random lane and, if that lane holds fewer dogs than the per-lane maximum,
 * rolls a chance to add one new dog there. The dog is built from the shared dog image, placed at
 * the lane's start, given a random speed and added while holding the lane's monitor, the same lock
 * DogUpdateTask holds while walking the lane.
 */
package com.dorridex.fetcher;

import java.util.TimerTask;

/**
 * Spawns new dogs on a timer.
 */
final class DogSpawnTask extends TimerTask
{
	private GameScreen gameScreen;
	
	private DogSpawnTask(GameScreen gameScreen) 
	{
		this.gameScreen = gameScreen;
	}

	DogSpawnTask(GameScreen gameScreen, DogSpawnTask other) 
	{
		this(gameScreen);
	}

	/**
	 * Evaluates lane occupancy and probability to
	 * decide if a new dog can appear.
	 * */
	public final void run()
	{
		final int laneIdx = GameScreen.getRandom(gameScreen).nextInt(GameScreen.getLaneCount(gameScreen));
		
		if (GameScreen.getLanes(gameScreen)[laneIdx].getDogCount() < GameScreen.getMaxDogsPerLane(gameScreen)) 
		{
			// nextInt(100) yields 0 to 99 and the test is inclusive, so a chance of 30 lets the
			// values 0 through 30 pass: 31 in 100.
			boolean spawn = (GameScreen.getRandom(gameScreen).nextInt(100) <= GameScreen.getSpawnChance(gameScreen));
			
			if (spawn) 
			{
				final Dog clone;
				clone = new Dog(GameScreen.getDogImage(gameScreen), GameScreen.getDogImage(gameScreen).getWidth() / 7, GameScreen.getDogImage(gameScreen).getHeight());
				// The dog's centre lands on the right end of the start image, and its bottom sits
				// 5 px above the strip's bottom edge.
				clone.setPosition
				(
						 GameScreen.getGroundStrips(gameScreen)[laneIdx].getOriginX() + GameScreen.getStartImage(gameScreen).getWidth() - GameScreen.getDogImage(gameScreen).getWidth() / 7 / 2
						, (int)(GameScreen.getGroundStrips(gameScreen)[laneIdx].getOriginY() + GameScreen.getGroundStrips(gameScreen)[laneIdx].getStripHeight() - 5 - GameScreen.getDogImage(gameScreen).getHeight())
				);
				clone.setTimer(GameScreen.getTimer(gameScreen));
				// Speed falls in [min, max); with min 2 and max 5 it is 2, 3 or 4, and nextInt
				// needs max greater than min.
				clone.setSpeed(GameScreen.getRandom(gameScreen).nextInt(GameScreen.getMaxSpeed(gameScreen) - GameScreen.getMinSpeed(gameScreen)) + GameScreen.getMinSpeed(gameScreen));
				
				synchronized(GameScreen.getLanes(gameScreen)[laneIdx]) 
				{
					GameScreen.getLanes(gameScreen)[laneIdx].addDog(clone);
				}
			}
		}
	}
}
