package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;

import unnamed.Painter;

final class LevelBannerPainter implements Painter {

	private GameScreen parentClass;
	
	LevelBannerPainter(GameScreen parent) {
		
		parentClass = parent;
	}
	
	/**
	 * Both lines are centred horizontally. The word starts half a line above the middle and the
	 * number half a line below it, so the pair stacks around the centre.
	 */
	public final void paint(Graphics g) {
		
		String level = "LEVEL";
		int levelWidth = GameScreen.getExitListener(parentClass).stringWidth( level );
		String levelInt = GameScreen.getLevel(parentClass) + "";
		int levelIntWidth = GameScreen.getExitListener(parentClass).stringWidth( levelInt );
		
		GameScreen.getExitListener(parentClass).drawOutlinedString( g, level, parentClass.width / 2 - levelWidth / 2, parentClass.height / 2 - GameScreen.getExitListener(parentClass).getHeight() / 2,
				0xFFFFFFFF, 0xFFFF0000, 0 );
		
		GameScreen.getExitListener(parentClass).drawOutlinedString( g, levelInt, parentClass.width / 2 - levelIntWidth / 2, parentClass.height / 2 + GameScreen.getExitListener(parentClass).getHeight() / 2,
				0xFFFFFFFF, 0xFFFF0000, 0 );
	}
}
