/*
 * Draws a fixed message about an unsupported resolution in the bold font, in white, centred across
 * the given width with its y at half the given height.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;

import unnamed.Painter;

final class UnsupportedResolutionPainter implements Painter {

	private FetcherMidlet midlet;
	private final int width;
	private final int height;
	
	UnsupportedResolutionPainter(FetcherMidlet midlet, int width, int height) {
		this.midlet = midlet;
		this.width = width;
		this.height = height;
	}
	
	public final void paint(Graphics graphics)
    {
        String s = "Resolution change not supported";
        FetcherMidlet.getBoldFont(midlet).drawString(graphics, s, width / 2 - FetcherMidlet.getBoldFont(midlet).stringWidth(s) / 2, height / 2, 0xFFFFFFFF, 0);
    }
}
