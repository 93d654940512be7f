/*
 * Repeating scheduler task that tries to add one dog to a random lane of the GameScreen on each
 * run. It reads every tuning value and image through GameScreen's static accessors.
 */
package com.dorridex.fetcher;

import unnamed.Task;

final class DogSpawner extends Task {

	private GameScreen game;
	
	public DogSpawner(GameScreen game , int initialDelay , boolean repeat , int repeatTime) {
		
		super(initialDelay , System.currentTimeMillis() , repeat , repeatTime);
		
		this.game = game;
	}
	
	public final void run() {
		
		int laneIdx = GameScreen.getRandom(game).nextInt(GameScreen.getLaneCount(game));
		
		// Adds a dog only if the lane is below its cap and a roll of 0 to 99 is at most the add
		// chance, so a chance of 30 succeeds 31 times in 100.
		if ((GameScreen.getDogLists(game)[laneIdx].getCount() < GameScreen.getMaxDogsInLane(game)) &&
			(GameScreen.getRandom(game).nextInt(100) <= GameScreen.getDogsAddChance(game))) {
			
			final Dog dog = new Dog(GameScreen.getDogImage(game), GameScreen.getDogImage(game).getWidth() / 7, GameScreen.getDogImage(game).getHeight());
			
			dog.setPosition(GameScreen.getGrassLanes(game)[laneIdx].getOriginX() + GameScreen.getHouseImage(game).getWidth() - GameScreen.getDogImage(game).getWidth() / 7 / 2, 
						GameScreen.getGrassLanes(game)[laneIdx].getOriginY() + GameScreen.getGrassLanes(game)[laneIdx].getStripHeight()
							- 5 - GameScreen.getDogImage(game).getHeight());
			
			dog.setScheduler(GameScreen.getTimerQueue(game));
			// Speed is drawn from min up to max minus one, e.g. min 2 and max 5 give 2, 3 or 4.
			// Max must exceed min, since nextInt needs a positive bound.
			dog.setSpeed(GameScreen.getRandom(game).nextInt(GameScreen.getMaxDogsSpeed(game) - GameScreen.getMinDogsSpeed(game)) + GameScreen.getMinDogsSpeed(game));

			GameScreen.getDogLists(game)[laneIdx].addDog(dog);
		}
	}
}
