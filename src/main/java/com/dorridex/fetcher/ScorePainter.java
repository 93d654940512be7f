/*
 * Draws one line in blue showing the score at the left and the remaining survive time, formatted
 * by GameScreen.formatTime, starting 15 pixels past a third of the width.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;

import unnamed.Painter;

final class ScorePainter implements Painter {

	private GameScreen screen;
	
	ScorePainter(GameScreen screen) {
		
		this.screen = screen;
	}
	
	public final void paint(Graphics g) {
		
		GameScreen.getFont(screen).drawString(g, "Points: " + GameScreen.getScore(screen), 5 , 2 , 0xFF0000FF , 0 );
		GameScreen.getFont(screen).drawString(g, "Time Left: "
				+ GameScreen.formatTime(screen, GameScreen.getSurviveTime(screen)), 15 + screen.width / 3 , 2 , 0xFF0000FF , 0 );
	}
}
