/*
 * Fills the screen with the midlet's splash image, reading the canvas width and height on every
 * paint so that a changed canvas size is used on the next draw.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;

import unnamed.ImageUtil;
import unnamed.Painter;

final class BackgroundPainter2 implements Painter {

	private FetcherMidlet midlet;

	BackgroundPainter2(FetcherMidlet midlet) {
		this.midlet = midlet;
	}
	public final void paint(Graphics graphics)
    {
        ImageUtil.drawBackground(graphics, FetcherMidlet.getSplashImage(midlet), FetcherMidlet.getCanvas(midlet).getWidth(), FetcherMidlet.getCanvas(midlet).getHeight(), 0);
    }
}
