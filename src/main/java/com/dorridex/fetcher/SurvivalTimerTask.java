/*
 * A repeating countdown: each run takes one from the screen's survive time and completes the level
 * once that time drops below zero. A start value of 3 therefore ends on the fourth run.
 */
package com.dorridex.fetcher;

import unnamed.Task;

final class SurvivalTimerTask extends Task {
  private GameScreen screen;


  SurvivalTimerTask(GameScreen screen, int delay, boolean repeat, int period) {
    super(delay, repeat, period);
    this.screen = screen;
  }

  public final void run() {
    GameScreen.setSurviveTime(screen, GameScreen.getSurviveTime(screen) - 1);

    if (GameScreen.getSurviveTime(screen) < 0)
      GameScreen.completeLevel(screen);
  }

}
