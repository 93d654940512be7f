package com.dorridex.fetcher;

import unnamed.Pair;

/**
 * Where GameScreen saves the level and score of a finished game.
 */
public interface ScoreStore {

	public void addScore(Pair p);
}
