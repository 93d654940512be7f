package com.dorridex.fetcher;

/**
 * Simple mutable coordinate-pair helper used for projectile positioning.
 */
public final class Ball {
    /**
     * The fields are package-visible so the movers update them in place.
     */
    int posX;
    int posY;

    public Ball(int initialX, int initialY) {
        posX = initialX;
        posY = initialY;
    }
}
