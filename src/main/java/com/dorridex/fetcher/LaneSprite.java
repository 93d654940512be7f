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

    /**
     * Clips to the lane, tiles the strip left to right along the bottom edge, then draws the cap
     * over the first tile. The caller's clip is restored.
     */
    public final void paint(Graphics g)
    {
        int i = g.getClipX();
        int j = g.getClipY();
        int k = g.getClipWidth();
        int l = g.getClipHeight();
        g.setClip(x, y, width, height);
        for(int i1 = x; i1 < x + width; i1 += tileImage.getWidth())
        {
            // Anchor 20 is TOP|LEFT, so tile bottoms line up with the lane's bottom.
            g.drawImage(tileImage, i1, (y + height) - tileImage.getHeight(), 20);
        }

        g.drawImage(capImage, x, (y + height) - capImage.getHeight(), 20);
        g.setClip(i, j, k, l);
    }

    public final void setOrigin(int i, int j)
    {
        x = i;
        y = j;
    }

    public final void setSize(int i, int j)
    {
        width = i;
        height = j;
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
