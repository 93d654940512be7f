/*
 * Paints a blue status line at y 2: the score at x 5, and the remaining survive time, formatted by
 * the game, at a third of the screen width plus 15.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;

import unnamed.Paintable;

final class PauseOverlay implements Paintable {

	private GameScreen game;

	PauseOverlay(GameScreen gamescreen) {
		this.game = gamescreen;
	}

	public final void paint(Graphics g) {
		GameScreen.getListener(game).drawString(g,
				"Points: " + GameScreen.getScore(game), 5, 2, 0xff0000ff,
				0, 0);
		GameScreen.getListener(game).drawString(g,
				"Time Left: " + GameScreen.formatTime(game, GameScreen.getSurviveTime(game)),
				15 + this.game.screenWidth / 3, 2, 0xff0000ff,
				0, 0);
	}
}
