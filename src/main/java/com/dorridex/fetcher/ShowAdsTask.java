package com.dorridex.fetcher;

import java.util.TimerTask;

final class SplashEndTask extends TimerTask {
  private SplashTask task;


  SplashEndTask(SplashTask task) {
    this.task = task;
  }

  /**
   * Marks the splash done before the main menu is shown.
   */
  public final void run() {
    FetcherMidlet.setSplashDone(task.midlet,true);
    task.midlet.showMainMenu();
  }

}
