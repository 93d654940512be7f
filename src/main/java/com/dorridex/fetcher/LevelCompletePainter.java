/*
 * Draws the word LEVEL and the current level number in the big outlined font, both centred
 * horizontally. The word's top sits half a font height above the middle and the number's top half
 * a font height below it, so they stack with no gap, e.g. height 320 with a 30-pixel font puts
 * them at y 145 and 175.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;

import unnamed.Painter;

final class LevelCompletePainter implements Painter {

	private GameScreen screen;
	
	LevelCompletePainter(GameScreen screen) {
		
		this.screen = screen;
	}
	
	public final void paint(Graphics g) {
		
		String level = "LEVEL";
		int levelWidth = GameScreen.getBigFont(screen).stringWidth( level );
		String levelInt = GameScreen.getLevel(screen) + "";
		int levelIntWidth = GameScreen.getBigFont(screen).stringWidth( levelInt );
		
		GameScreen.getBigFont(screen).drawOutlined( g, level, screen.width / 2 - levelWidth / 2, screen.height / 2 - GameScreen.getBigFont(screen).getHeight() / 2,
				0xFFFFFFFF, 0xFFFF0000, 0 );
		
		GameScreen.getBigFont(screen).drawOutlined( g, levelInt, screen.width / 2 - levelIntWidth / 2, screen.height / 2 + GameScreen.getBigFont(screen).getHeight() / 2,
				0xFFFFFFFF, 0xFFFF0000, 0 );
	}
}
