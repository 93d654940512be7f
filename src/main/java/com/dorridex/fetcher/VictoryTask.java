package com.dorridex.fetcher;

import java.util.TimerTask;

final class RestartTask extends TimerTask {
  private GameScreen screen;


  RestartTask(GameScreen screen) {
    this.screen = screen;
  }

  public final void run() {
    // Under the screen lock, the pending transition is cleared and the menu re-enabled before game
    // over and the menu.
    synchronized (GameScreen.getSelf(screen)) {
      GameScreen.clearTransitionTask(screen, null);
      GameScreen.allowMenu(screen, true);
      GameScreen.triggerGameOver(screen);
      GameScreen.getMidlet(screen).showMenu();
    }
  }

}
