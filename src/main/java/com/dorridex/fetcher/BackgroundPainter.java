/*
 * Fills the GameScreen's full width and height with one solid colour, reading the size afresh on
 * every paint so it follows size changes.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;

import unnamed.Painter;

final class BackgroundPainter implements Painter {

	private GameScreen screen;
	
	BackgroundPainter(GameScreen screen) {
		
		this.screen = screen;
	}
	
	public final void paint(Graphics g) {
		
		g.setColor( 0xFFF8EAC8 );
		g.fillRect( 0 , 0 , screen.width , screen.height );
	}
}
