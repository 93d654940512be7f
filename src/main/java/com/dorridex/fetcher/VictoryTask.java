package com.dorridex.fetcher;

import unnamed.Task;

final class VictoryTask extends Task {
  private GameScreen screen;


  VictoryTask(GameScreen screen, int delay) {
    super(delay);
    this.screen = screen;
  }

  public final void run() {
    // Under the screen lock, the pending transition is cleared and the menu re-enabled before the
    // exit to the menu.
    synchronized (screen) {
      GameScreen.clearTransitionTimer(screen, null);
      GameScreen.enableKeys(screen, true);
      GameScreen.requestExitToMenu(screen);
      GameScreen.getMidlet(screen).showMenu();
    }
  }

}
