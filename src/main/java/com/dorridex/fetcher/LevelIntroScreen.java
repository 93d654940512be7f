/*
 * Paints the level intro: the word LEVEL and the current level number, each centred horizontally,
 * using the game's secondary text renderer.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;

import unnamed.Paintable;

final class LevelIntroScreen implements Paintable {

	private GameScreen game;

	LevelIntroScreen(GameScreen gamescreen) {
		this.game = gamescreen;
	}

	public final void paint(Graphics g) {
		String str = "LEVEL";
		int i = GameScreen.getSecondaryListener(this.game).stringWidth(str);
		String str1 = (new StringBuffer()).append(GameScreen.getLevel(this.game))
				.toString();
		int j = GameScreen.getSecondaryListener(this.game).stringWidth(str1);
		// The label's top is half a line above the screen centre, so the label is vertically
		// centred; the number's top is half a line below the centre, placing it directly under the
		// label.
		GameScreen.getSecondaryListener(this.game).drawText(g, str,
				this.game.screenWidth / 2 - i / 2,
				this.game.screenHeight / 2
						- GameScreen.getSecondaryListener(this.game)
								.getHeight() / 2, 0xffffffff, 0xffff0000,
				0);
		GameScreen.getSecondaryListener(this.game).drawText(g, str1,
				this.game.screenWidth / 2 - j / 2,
				this.game.screenHeight / 2
						+ GameScreen.getSecondaryListener(this.game)
								.getHeight() / 2, 0xffffffff, 0xffff0000,
				0);
	}
}
