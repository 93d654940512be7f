/*
 * Paints the victory screen: win.png is drawn as a background over the game screen's full size,
 * with 0xff000000 passed to drawBackground.
 */
package com.dorridex.fetcher;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.ImageUtil;
import unnamed.Painter;
import unnamed.Resources;

final class VictoryPainter implements Painter {
  private GameScreen screen;

  private Image      winImage;


  VictoryPainter(GameScreen screen) {
    this.screen  = screen;
    this.winImage = null;
  }

  public final void paint(Graphics g) {
    // The image is loaded on the first paint. After a failed load winImage stays null, so the load
    // is tried again on each later paint.
    if (winImage == null) {
      try {
        winImage = Image.createImage(Resources.imagePath("win.png"));
      }
      catch (IOException e) {
      }
    }

    /*----- Background -----*/
    ImageUtil.drawBackground(g,winImage,screen.width,screen.height,0xff000000);
  }
}
