/*
 * A timer task that clears the scene manager, shows the splash painter and schedules SplashEndTask
 * on the midlet's timer to run 2000 ms later.
 */
package com.dorridex.fetcher;

import java.util.TimerTask;

final class SplashTask extends TimerTask {
  final FetcherMidlet midlet;

  SplashTask(FetcherMidlet midlet) {
    this.midlet = midlet;
  }

  public final void run() {
    FetcherMidlet.getSceneManager(midlet).clear();
    FetcherMidlet.getSceneManager(midlet).show(new SplashPainter(this));
    FetcherMidlet.getTimer(midlet).schedule(new SplashEndTask(this), 2000L);
  }

}
