/*
 * Paints the life-lost screen: the game screen's hit image is drawn as a background over the
 * screen's full width and height, with 0xff000000 passed to drawBackground.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;

import unnamed.ImageUtil;
import unnamed.Painter;

final class LifeLostPainter implements Painter {
  private GameScreen screen;


  LifeLostPainter(GameScreen screen) {
    this.screen  = screen;
  }

  public final void paint(Graphics g) {
    ImageUtil.drawBackground(g,GameScreen.getHitImage(screen),screen.width,screen.height,0xff000000);
  }

}
