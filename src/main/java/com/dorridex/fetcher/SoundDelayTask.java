/*
 * Delayed task that, only if the game is running and not paused, creates a DogSpawner with the
 * game's dog-add repeat value. It stores the spawner in the game and queues it, all under the
 * game's lock.
 */
package com.dorridex.fetcher;

import unnamed.Task;

final class SoundDelayTask extends Task {

	private GameScreen game;

	SoundDelayTask(GameScreen game, int delay) {
		super(delay);
		this.game = game;
	}

	public final void run() {
		synchronized (this.game) {
			if (GameScreen.isRunning(this.game) && !GameScreen.isPaused(this.game)) {
				DogSpawner spawner = new DogSpawner(this.game, 0, true, GameScreen
						.getDogsAddTimerRepeat(this.game));
				GameScreen.setDogAddTimer(this.game, spawner);
				GameScreen.getTimerQueue(this.game).schedule(spawner);
			}
		}
	}
}
