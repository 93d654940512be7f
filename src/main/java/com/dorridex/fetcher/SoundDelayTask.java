package com.dorridex.fetcher;

import unnamed.Scheduler;
import unnamed.Task;

final class SoundDelayTask extends Task {

	private GameScreen game;

	SoundDelayTask(GameScreen gamescreen, int delay) {
		super(delay);
		this.game = gamescreen;
	}

	public final void run() {
		// Under the game lock, the repeating dog spawner starts only while the game runs unpaused.
		// Its first run is immediate.
		synchronized (this.game) {
			if (GameScreen.isRunning(this.game) && !GameScreen.isPaused(this.game)) {
				Scheduler timer = GameScreen.getTimerQueue(game);
				GameScreen gamescreen = this.game;
				DogSpawner dogaddtask = new DogSpawner(this.game, 0, true, GameScreen
						.getDogsAddTimerRepeat(this.game));
				GameScreen.setDogAddTimer(gamescreen, dogaddtask);
				timer.schedule(dogaddtask);
			}
		}
	}
}
