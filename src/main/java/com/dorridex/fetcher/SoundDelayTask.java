package com.dorridex.fetcher;

import java.util.Timer;
import java.util.TimerTask;

final class SoundStopTask extends TimerTask {

	private GameScreen game;

	SoundStopTask(GameScreen gamescreen) {
		this.game = gamescreen;
	}

	public final void run() {
		// Under the game lock, the repeating dog spawner starts only while the game runs unpaused.
		// Its first run is immediate.
		synchronized (GameScreen.getLock(this.game)) {
			if (GameScreen.getRunning(this.game) && !GameScreen.getPause(this.game)) {
				Timer timer = GameScreen.getTimer(game);
				GameScreen gamescreen = this.game;
				DogAddTask dogaddtask = new DogAddTask(this.game, null);
				GameScreen.setDogAddTask(gamescreen, dogaddtask);
				timer.schedule(dogaddtask, 0L, GameScreen
						.getDogsAddTimerRepeat(this.game));
			}
		}
	}
}
