package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;

import unnamed.Painter;

final class ScorePainter implements Painter {

	private GameScreen parentClass;
	
	ScorePainter(GameScreen parent) {
		
		this.parentClass = parent;
	}
	
	/**
	 * Both lines are drawn at y 2 in blue; the time starts 15 px past a third of the width, e.g.
	 * 255 px at width 720.
	 */
	public final void paint(Graphics g) {
		
		GameScreen.getFont(parentClass).drawString(g, "Points: " + GameScreen.getScore(parentClass), 5 , 2 , 0xFF0000FF , 0 );
		GameScreen.getFont(parentClass).drawString(g, "Time Left: "
				+ GameScreen.formatTime(parentClass, GameScreen.getSurviveTime(parentClass)), 15 + parentClass.width / 3 , 2 , 0xFF0000FF , 0 );
	}
}
