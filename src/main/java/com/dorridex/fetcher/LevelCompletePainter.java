package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;

import unnamed.Painter;

final class LevelCompletePainter implements Painter {

	private GameScreen parentClass;
	
	LevelCompletePainter(GameScreen parent) {
		
		parentClass = parent;
	}
	
	/**
	 * Both lines are centred horizontally. The word starts half a line above the middle and the
	 * number half a line below it, so the pair stacks around the centre.
	 */
	public final void paint(Graphics g) {
		
		String level = "LEVEL";
		int levelWidth = GameScreen.getBigFont(parentClass).stringWidth( level );
		String levelInt = GameScreen.getLevel(parentClass) + "";
		int levelIntWidth = GameScreen.getBigFont(parentClass).stringWidth( levelInt );
		
		GameScreen.getBigFont(parentClass).drawOutlined( g, level, parentClass.width / 2 - levelWidth / 2, parentClass.height / 2 - GameScreen.getBigFont(parentClass).getHeight() / 2,
				0xFFFFFFFF, 0xFFFF0000, 0 );
		
		GameScreen.getBigFont(parentClass).drawOutlined( g, levelInt, parentClass.width / 2 - levelIntWidth / 2, parentClass.height / 2 + GameScreen.getBigFont(parentClass).getHeight() / 2,
				0xFFFFFFFF, 0xFFFF0000, 0 );
	}
}
