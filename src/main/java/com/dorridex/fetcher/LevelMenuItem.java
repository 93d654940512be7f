/*
 * A menu entry that steps the game difficulty down or up, through the LEFT and RIGHT game actions
 * or through a tap on the left or right half of the item. Each step clamps the index held by the
 * midlet to 0..MAX_DIFFICULTY_INDEX, passes it on to the game screen and rewrites the label from
 * DIFFICULTY_NAMES. paint draws the inherited item first and then puts an arrow on each side of
 * the label text.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.InputUtil;
import unnamed.MenuItem;
import unnamed.Resources;

final class LevelMenuItem extends MenuItem {
  /**
   * Loaded on the first paint, together with arrowRight, its mirrored copy; both stay null until
   * then.
   */
  private Image    arrowLeft;

  private Image    arrowRight;

  private FetcherMidlet midlet;


  LevelMenuItem(FetcherMidlet midlet, int id, String label) {
    super(id, label);

    this.midlet = midlet;
  }

  public final void paint(Graphics g) {
    super.paint(g);

    int  textWidth = getFont().stringWidth(getLabel());

    try {
      // Both arrows are created together on the first paint. Any exception, such as a failed image
      // load, is swallowed, so the arrows are just not drawn on that paint.
      if (arrowLeft == null) {
        arrowLeft  = Image.createImage(Resources.imagePath("arrow_left.png"));
        arrowRight = Image.createImage(arrowLeft,0,0,arrowLeft.getWidth(), arrowLeft.getHeight(), Sprite.TRANS_MIRROR);
      }

      // The arrows sit 5 px outside the centred label. With x 0, width 200, text 60 and arrow 8,
      // the left one goes at 100 - 30 - 8 - 5 = 57 and the right one at 100 - 30 + 62 + 5 = 137.
      g.drawImage(arrowLeft, x + width / 2 - textWidth / 2 - arrowLeft.getWidth() - 5,
          y + height / 2 - arrowLeft.getHeight() / 2, Graphics.TOP | Graphics.LEFT);

      g.drawImage(arrowRight, x + width / 2 - textWidth / 2 + (textWidth + 2) + 5,
          y + height / 2 - arrowLeft.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
    }
    catch (Exception e) {
    }
  }

  public final void keyPressed(int keyCode, int gameAction) {
    if (gameAction == Canvas.LEFT) {
      // The index is clamped at 0, so LEFT on the lowest level still resends the same index and
      // label to the screen and the item.
      FetcherMidlet.setDifficultyIndex(midlet,Math.max(FetcherMidlet.getDifficultyIndex(midlet) - 1, 0));
      FetcherMidlet.getGameScreen(midlet).setDifficulty(FetcherMidlet.getDifficultyIndex(midlet));
      setLabel("Level: "+FetcherMidlet.DIFFICULTY_NAMES[FetcherMidlet.getDifficultyIndex(midlet)]);
    }
    if (gameAction == Canvas.RIGHT) {
      FetcherMidlet.setDifficultyIndex(midlet,Math.min(FetcherMidlet.getDifficultyIndex(midlet) + 1, FetcherMidlet.MAX_DIFFICULTY_INDEX));
      FetcherMidlet.getGameScreen(midlet).setDifficulty(FetcherMidlet.getDifficultyIndex(midlet));
      setLabel("Level: "+FetcherMidlet.DIFFICULTY_NAMES[FetcherMidlet.getDifficultyIndex(midlet)]);
    }
  }

  public final void pointerReleased(int pointerX, int pointerY) {
    /*----- left -----*/
    if (InputUtil.inRect(pointerX,pointerY, x, y, width / 2, height)) {
      FetcherMidlet.setDifficultyIndex(midlet,Math.max(FetcherMidlet.getDifficultyIndex(midlet) - 1, 0));
      FetcherMidlet.getGameScreen(midlet).setDifficulty(FetcherMidlet.getDifficultyIndex(midlet));
      setLabel("Level: "+FetcherMidlet.DIFFICULTY_NAMES[FetcherMidlet.getDifficultyIndex(midlet)]);
    }

    /*----- right -----*/
    if (InputUtil.inRect(pointerX,pointerY, x + width / 2, y, width / 2, height)) {
      FetcherMidlet.setDifficultyIndex(midlet,Math.min(FetcherMidlet.getDifficultyIndex(midlet) + 1, FetcherMidlet.MAX_DIFFICULTY_INDEX));
      FetcherMidlet.getGameScreen(midlet).setDifficulty(FetcherMidlet.getDifficultyIndex(midlet));
      setLabel("Level: "+FetcherMidlet.DIFFICULTY_NAMES[FetcherMidlet.getDifficultyIndex(midlet)]);
    }
  }

}
