package com.dorridex.fetcher;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.GraphicsUtil;
import unnamed.Paintable;
import unnamed.ResourceLoader;

final class WinPainter implements Paintable {
  private GameScreen screen;

  private Image      winImage;


  WinPainter(GameScreen screen) {
    this.screen  = screen;
    this.winImage = null;
  }

  public final void paint(Graphics g) {
    // The image loads on the first paint. If loading throws IOException it stays null and loading
    // is tried again on the next paint.
    if (winImage == null) {
      try {
        winImage = Image.createImage(ResourceLoader.openResource("win.png"));
      }
      catch (IOException e) {
      }
    }

    /*----- Background -----*/
    GraphicsUtil.drawCentered(g,winImage,screen.screenWidth,screen.screenHeight,0xff000000);
  }
}
