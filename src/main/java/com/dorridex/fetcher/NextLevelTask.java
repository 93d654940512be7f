/*
 * A delayed task that, under the game screen's lock, resets the lanes and the trainer and
 * re-enables keys.
 */
package com.dorridex.fetcher;

import unnamed.Task;

final class NextLevelTask extends Task {
  private GameScreen screen;


  NextLevelTask(GameScreen screen, int delay) {
    super(delay);
    this.screen = screen;
  }

  public final void run() {
    synchronized(screen) {
      /*----- Reset -----*/
      GameScreen.reinitLanes(screen);
      GameScreen.getTrainer(screen).reset();

      GameScreen.enableKeys(screen, true);

      /*----- Level End -----*/
      if ((GameScreen.getLevel(screen) + 1) % 3 == 0) {
        GameScreen.getMidlet(screen).resumeGame();
        GameScreen.clearTransitionTimer(screen, null);
      }
      else {
        GameScreen.refreshScene(screen);
        screen.startTimers();
        GameScreen.clearTransitionTimer(screen, null);
      }
    }
  }

}
