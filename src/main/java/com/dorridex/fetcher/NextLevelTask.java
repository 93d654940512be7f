package com.dorridex.fetcher;

import java.util.TimerTask;

final class TurnTask extends TimerTask {
  private GameScreen screen;


  TurnTask(GameScreen screen) {
    this.screen = screen;
  }

  public final void run() {
    // Holds the screen lock so the reset and rescheduling do not interleave with other tasks
    // locking it.
    synchronized(GameScreen.getSelf(screen)) {
      /*----- Reset -----*/
      GameScreen.resetLanes(screen);
      GameScreen.getPlayer(screen).reset();

      GameScreen.allowMenu(screen, true);

      /*----- Level End -----*/
      if ((GameScreen.getLevel(screen) + 1) % 3 == 0) {
        GameScreen.getMidlet(screen).showRoundEnd();
        GameScreen.clearTransitionTask(screen, null);
      }
      else {
        GameScreen.refreshScene(screen);
        screen.scheduleTasks();
        GameScreen.clearTransitionTask(screen, null);
      }
    }
  }

}
