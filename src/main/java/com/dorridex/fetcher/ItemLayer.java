package com.dorridex.fetcher;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Painter;

/**
 * Balls in one lane, all drawn with one image. A ball's x,y is the image's top-left corner.
 */
public final class ItemLayer implements Painter {

	private Vector items;

	private Image image;
	
	public ItemLayer(Image image){
		this.image = image;
		items = new Vector(50);
	}
	
	public final int getCount() {
		return items.size();
	}

	/**
	 * Returns null past the end instead of throwing.
	 */
	public final Ball get(int i) {
		return i>=items.size()?null:(Ball) items.elementAt(i);
	}
	
	public final void paint(Graphics g) {
		int count = items.size();
		for(int i = 0; i < count; i++) {
			Ball ball = (Ball) items.elementAt(i);
			g.drawImage(image, ball.posX, ball.posY, Graphics.TOP | Graphics.LEFT);
		}
	}
	// only add Ball objects to items list!
	public final void add(Ball ball) {
		items.addElement(ball); 
	}
	public final void remove(Ball ball) {
		items.removeElement(ball); 
	}
	public final void removeAt(int index) {
		items.removeElementAt(index); 
	}
	public final void clear() {
		items.removeAllElements();
	}
	
}
