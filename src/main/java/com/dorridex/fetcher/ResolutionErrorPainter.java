/*
 * Paints a fixed notice about unsupported resolution changes, centred in the width and height
 * given at construction.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;

import unnamed.Paintable;

final class ResolutionErrorPainter implements Paintable {

    private FetcherMidlet midlet;
    private final int width;
    private final int height;

    ResolutionErrorPainter(FetcherMidlet midlet, int width, int height) {
        this.midlet = midlet;
        this.width = width;
        this.height = height;
    }

    public final void paint(Graphics g) {
        String msg = "Resolution change not supported";
        // The x position is half the width minus half the text width; for width 240 and text 180
        // wide, x is 30.
        FetcherMidlet.getFont(midlet).drawString(g, msg,
            width / 2 - FetcherMidlet.getFont(
            midlet).getStringWidth(msg) / 2, height / 2,
            -1, 0);
    }
}
