package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;

import unnamed.GraphicsUtil;
import unnamed.Paintable;

final class FieldPainter implements Paintable {
  private GameScreen screen;


  FieldPainter(GameScreen screen) {
    this.screen  = screen;
  }

  /**
   * Centers the hit image on the full screen size.
   */
  public final void paint(Graphics g) {
    GraphicsUtil.drawCentered(g,GameScreen.getHitImage(screen),screen.screenWidth,screen.screenHeight,0xff000000);
  }

}
