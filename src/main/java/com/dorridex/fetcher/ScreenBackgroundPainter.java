/*
 * Paints the midlet's backdrop across the canvas, reading the canvas width and height on every
 * paint so it follows the current size.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;

import unnamed.GraphicsUtil;
import unnamed.Paintable;

final class ScreenBackgroundPainter implements Paintable {

    private FetcherMidlet midlet;

    ScreenBackgroundPainter(FetcherMidlet midlet) {
        this.midlet = midlet;
    }

    public final void paint(Graphics g) {
        GraphicsUtil.drawBackdrop(g, FetcherMidlet.getBackdrop(midlet),
            FetcherMidlet.getCanvas(midlet).getWidth(),
            FetcherMidlet.getCanvas(midlet).getHeight(), 0);
    }
}
