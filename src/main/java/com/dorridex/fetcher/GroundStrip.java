package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Painter;

/**
 * Draws a horizontally repeated tile image with an
 * end-cap image at its left edge.
 */
public final class GroundStrip implements Painter 
{
	private Image endCapImage;
	private Image tileImage;
    private int originX;
    private int originY;
    private int stripWidth;
    private int stripHeight;
    
    public GroundStrip(Image endCapImage, Image tileImage) 
    {
        this.endCapImage = endCapImage;
        this.tileImage = tileImage;
    }

    /**
     * Renders the strip by clamping the clip bounds 
     * and looping horizontally; safe to call per frame.
     * 
     * @param g target graphics context
     */
    public final void paint(Graphics g) {
    	int oldClipX = g.getClipX();
    	int oldClipY = g.getClipY();
    	int oldClipWidth = g.getClipWidth();
    	int oldClipHeight = g.getClipHeight();
    	// The clip confines drawing to the strip, so the last tile is cut at the right edge. The
    	// old clip is restored at the end.
    	g.setClip(originX, originY, stripWidth, stripHeight);   
    	
    	// Tiles step by the tile width from originX, e.g. width 100 with 32 px tiles draws at 0,
    	// 32, 64 and 96.
    	for (int i = originX; i < originX + stripWidth; i += tileImage.getWidth())
    	{
    		// Subtracting the image height puts each image's bottom on the
    		// strip's bottom edge.
    		g.drawImage(  
    			    tileImage
    			,  i    
    			, originY + stripHeight - tileImage.getHeight()    
    			,  Graphics.TOP | Graphics.LEFT    
    		);
    	}

    	// Drawn after the tiles so the end cap covers the first tile.
    	g.drawImage
    	(
    			endCapImage
    		, originX
    		, originY + stripHeight - endCapImage.getHeight()
    		, Graphics.TOP | Graphics.LEFT
    	);
    	
    	g.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
    }
        
    public final void setOrigin(int x, int y) 
    {
    	originX = x;
    	originY = y;
    }

    public final void setSize(int width, int height) 
    {
    	stripWidth = width;
    	stripHeight = height;
    }
    
    public final int getStripHeight() 
    {
		return stripHeight;
	}
    
    public final int getStripWidth() 
    {
		return stripWidth;
	}
    
	public final int getOriginX() 
	{
		return originX;
	}
	
	public final int getOriginY() 
	{
		return originY;
	}
}
