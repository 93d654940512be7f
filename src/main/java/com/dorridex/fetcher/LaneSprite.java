/*
 * Draws a lane as a rectangle set by setOrigin and setSize: a tile image repeated across the width
 * with a cap image over the left end. Both are bottom-aligned and clipped to the rectangle. The
 * getters expose the rectangle so other sprites can be placed against it.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Painter;

public final class LaneSprite implements Painter
{

    private Image capImage;
    private Image tileImage;
    private int x;
    private int y;
    private int width;
    private int height;

    public LaneSprite(Image capImage, Image tileImage)
    {
        this.capImage = capImage;
        this.tileImage = tileImage;
    }

    public final void paint(Graphics g)
    {
        // The caller's clip is saved and restored afterwards; the lane clip stops the last partial
        // tile from spilling past the right edge.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.setClip(x, y, width, height);
        // With x 0, width 100 and a 30 px tile, tiles start at 0, 30, 60 and 90, and the last one
        // is clipped to 10 px.
        for(int tileX = x; tileX < x + width; tileX += tileImage.getWidth())
        {
            // Tile bottoms line up with the lane's bottom.
            g.drawImage(tileImage, tileX, (y + height) - tileImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        }

        // The cap is drawn after the tiles so it covers the first one.
        g.drawImage(capImage, x, (y + height) - capImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public final void setOrigin(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public final void setSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    public final int getHeight()
    {
        return height;
    }

    public final int getWidth()
    {
        return width;
    }

    public final int getX()
    {
        return x;
    }

    public final int getY()
    {
        return y;
    }
}
