/*
 * A delayed task that marks the midlet's layout as ready and then shows the menu, in that order.
 */
package com.dorridex.fetcher;

import unnamed.Task;

final class ShowAdsTask extends Task {
  private FetcherMidlet midlet;


  ShowAdsTask(FetcherMidlet midlet, int delay) {
    super(delay);
    this.midlet = midlet;
  }

  public final void run() {
    FetcherMidlet.markLayoutReady(midlet,true);
    midlet.showMenu();
  }

}
