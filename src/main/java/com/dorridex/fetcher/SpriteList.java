/*
 * Holds one lane's dogs in a Vector and guards every access with the list's own lock, which
 * callers such as DogMover also hold across a whole pass to keep iteration and removal consistent.
 */
package com.dorridex.fetcher;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Painter;

/**
 * Synchronized list of the dogs in one lane.
 */
public final class SpriteList implements Painter {
    private Vector sprites;

    public SpriteList() {
        sprites = new Vector(50);
    }

    public final synchronized int getCount() {
        return sprites.size();
    }

    /**
     * An index at or past the end gives null rather than an exception; a negative index still
     * throws from the Vector.
     */
    public final synchronized Dog getSprite(int index) {
        if (index >= sprites.size()) {
            return null;
        } else {
            return (Dog) sprites.elementAt(index);
        }
    }

    public final synchronized void paint(Graphics graphics) {
        int count = sprites.size();
        for (int j = 0; j < count; j++) {
            Dog sprite = (Dog) sprites.elementAt(j);
            sprite.paint(graphics);
        }
    }

    public final synchronized void add(Dog sprite) {
        sprites.addElement(sprite);
    }

    public final synchronized void removeAt(int index) {
        sprites.removeElementAt(index);
    }

    public final synchronized void clear() {
        sprites.removeAllElements();
    }
}
