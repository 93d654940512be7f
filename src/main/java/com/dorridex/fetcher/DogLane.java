/*
 * Holds the dogs of one lane in the order they were added and paints them in that order, so a
 * later dog draws over an earlier one.
 */
package com.dorridex.fetcher;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Painter;

/**
 * A container of the dogs for a lane
 */
public final class DogLane implements Painter {
    private Vector dogs = new Vector(50);

    public int getCount() {
        return dogs.size();
    }

    public Dog getDog(int index) {
        // An index past the end gives null, but a negative index reaches the Vector.
        if(index>=dogs.size())
            return null;
        return (Dog) dogs.elementAt(index);
    }

    public void paint(Graphics g) {
        int count = dogs.size();
        for (int i = 0; i < count; i++) {
            Dog d = (Dog) dogs.elementAt(i);
            d.paint(g);
        }
    }

    public void addDog(Dog d) {
        dogs.addElement(d);
    }

    /**
     * Later dogs shift down one place, so a caller looping by index steps back after removing.
     */
    public void removeDog(int index) {
        dogs.removeElementAt(index);
    }

    public void clear() {
        dogs.removeAllElements();
    }
}
