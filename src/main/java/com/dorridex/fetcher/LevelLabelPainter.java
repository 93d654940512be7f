/*
 * Paints a level banner centred on the game screen: the word LEVEL and, one font height below it,
 * the current level number, both in the screen's level font.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;

import unnamed.Paintable;

final class LevelLabelPainter implements Paintable
{
	private GameScreen gameScreen;
	
	LevelLabelPainter(GameScreen gameScreen) 
	{
		this.gameScreen = gameScreen;
	}

	/**
	* Draw the centered "LEVEL" banner and the level number below it.
	* 
	* @param graphics
	* 		  <code>javax.microedition.lcdui.Graphics</code> target
	* */
	public final void paint(Graphics graphics) 
	{
		String levelLabel = "LEVEL";
		// Each x is width/2 minus half the measured text width; for a 240 px screen and 60 px of
		// text, x is 90.
		final int levelLabelWidth = GameScreen.getLevelFont(gameScreen).measureWidth(levelLabel);
		
		String levelNumber = new StringBuffer().append(GameScreen.getLevel(gameScreen)).toString();
		final int levelNumberWidth = GameScreen.getLevelFont(gameScreen).measureWidth(levelNumber);
		
		GameScreen.getLevelFont(gameScreen).drawOutlinedText
		(
				graphics, 
				levelLabel, 
				gameScreen.width / 2 - levelLabelWidth / 2, 
				gameScreen.height / 2 - GameScreen.getLevelFont(gameScreen).getHeight() / 2, 
				0xffffffff, 
				0xffff0000, 
				0
		);
		
		// With a screen height of 320 and a font height of 20, the label is placed at y 150 and
		// the number at 170.
		GameScreen.getLevelFont(gameScreen).drawOutlinedText
		(
				graphics, 
				levelNumber, 
				gameScreen.width / 2 - levelNumberWidth / 2, 
				gameScreen.height / 2 + GameScreen.getLevelFont(gameScreen).getHeight() / 2, 
				0xffffffff, 
				0xffff0000, 
				0
		);
	}
}
