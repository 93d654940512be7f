/*
 * Paints a background by filling the game's full width × height from the origin with one fixed
 * opaque colour.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;

import unnamed.Painter;

final class LevelOverlay implements Painter {

    private GameScreen game;

    LevelOverlay(GameScreen game) {
        this.game = game;
    }

    public final void paint(Graphics g) {
        g.setColor(0xfff8eac8);
        g.fillRect(0, 0, this.game.width, this.game.height);
    }
}
