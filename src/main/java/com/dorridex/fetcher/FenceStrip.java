/*
 * Draws a horizontal strip of repeated tile images with an end image over its left edge, all
 * bottom-aligned inside the rectangle given by setOrigin and setSize. Painting clips to that
 * rectangle and then restores the caller's clip, so a tile that overruns the width is cut off
 * without affecting later drawing. DogSpawner reads the origin and height to place dogs.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Painter;

public final class FenceStrip implements Painter {

	private Image endImage , tileImage;
	private int originX , originY;
	private int stripWidth , stripHeight;
	
	public FenceStrip(Image endImage , Image tileImage) {
		
		this.endImage = endImage;
		this.tileImage = tileImage;
	}
	
	public final void paint( Graphics g ) {
		
		int oldClipX = g.getClipX();
		int oldClipY = g.getClipY();
		int oldClipWidth = g.getClipWidth();
		int oldClipHeight = g.getClipHeight();
		
		g.setClip(originX, originY, stripWidth , stripHeight);
		
		// Tiles start at originX and step by the tile width, e.g. width 100 with 32-pixel tiles
		// draws at offsets 0, 32, 64 and 96, the last one cut by the clip.
		for (int i = originX; i < originX + stripWidth; i += tileImage.getWidth()) {
			g.drawImage(tileImage, i, originY + stripHeight - tileImage.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
		
		g.drawImage(endImage, originX, originY + stripHeight - endImage.getHeight(), Graphics.TOP | Graphics.LEFT);
		
		g.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
	}
	
	public final void setOrigin( int x , int y ) {
		
		originX = x;
		originY = y;
	}
	
	public final void setSize(int width , int height) {
		
		stripWidth = width;
		stripHeight = height;
	}
	
	public final int getStripHeight() { return stripHeight; }
	
	public final int getStripWidth() { return stripWidth; }
	
	public final int getOriginX() { return originX; }
	
	public final int getOriginY() { return originY; }
}
