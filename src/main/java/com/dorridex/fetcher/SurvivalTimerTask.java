package com.dorridex.fetcher;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
  private GameScreen screen;


  CountdownTask(GameScreen screen) {
    this.screen = screen;
  }

  /**
   * The level completes only once the time drops below zero, so from 3 it takes four runs.
   */
  public final void run() {
    GameScreen.setSurviveTime(screen, GameScreen.getSurviveTime(screen) - 1);

    if (GameScreen.getSurviveTime(screen) < 0)
      GameScreen.completeLevel(screen);
  }

}
