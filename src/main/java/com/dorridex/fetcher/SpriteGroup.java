/*
 * Keeps an ordered list of points and draws one shared image at each, anchored top-left. Every
 * method is synchronized on the group, so painting and list changes from different threads run one
 * at a time.
 */
package com.dorridex.fetcher;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Paintable;

public final class SpriteGroup implements Paintable {

    private Vector sprites;
    private Image spriteImage;

    public SpriteGroup(Image spriteImage) {
        this.spriteImage = spriteImage;
        // Starts with room for 50 points; the Vector grows past that as needed.
        sprites = new Vector(50);
    }

    public final synchronized int getCount() {
        return sprites.size();
    }

    public final synchronized Point getSprite(int index) {
        // An index at or above the count returns null, but a negative index reaches elementAt,
        // which throws.
        if (index >= sprites.size()) {
            return null;
        }

        return (Point) sprites.elementAt(index);
    }

    public final synchronized void paint(Graphics g) {
        // The count is read once; holding the lock keeps other group methods from changing the
        // list during the loop.
        int count = sprites.size();
        for (int i = 0; i < count; i++) {
            Point point = (Point) sprites.elementAt(i);
            g.drawImage(spriteImage, point.posX, point.posY, Graphics.TOP
                    | Graphics.LEFT);
        }
    }

    // Methods for managing sprites

    public final synchronized void addSprite(Point point) {
        sprites.addElement(point);
    }

    public final synchronized void removeSprite(Point p) {
        sprites.removeElement(p);
    }

    public final synchronized void removeSpriteAt(int index) {
        // The index must lie within the list or the Vector throws.
        sprites.removeElementAt(index);
    }

    public final synchronized void clear() {
        sprites.removeAllElements();
    }
}
