/*
 * Draws the midlet's background image centred on the midlet's displayable, reaching the midlet
 * through the SplashTask that created it. The displayable's width and height are read again on
 * each paint.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;

import unnamed.GraphicsUtil;
import unnamed.Paintable;

final class SplashPainter implements Paintable {

  private SplashTask task;


  SplashPainter(SplashTask task) {
    this.task = task;
  }

  public final void paint(Graphics g) {
    GraphicsUtil.drawCentered(g,
        FetcherMidlet.getBackgroundImage(task.midlet),
        FetcherMidlet.getDisplayable(task.midlet).getWidth(),
        FetcherMidlet.getDisplayable(task.midlet).getHeight(),0);
  }

}
