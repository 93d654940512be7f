package com.dorridex.fetcher;

import unnamed.Pair;
import unnamed.Storage;

public final class Settings implements ScoreStore {
	private Storage			store;
	private Pair[] 			scores;


	public Settings() {
		store = new Storage("HIGH_SCORE");
		scores = new Pair[3];

		for (int i = 0; i < 3; i++) {
			// Each slot is stored as Pair.toString text, "first:a, second:b"; a slot not yet
			// stored reads as 0 and 0.
			String s = store.getString("highscore"+i, new Pair("0","0").toString());

			// First value, between "first:" and ","
			String a = s.substring(s.indexOf(':')+1, s.indexOf(','));

			// Second value, after "second:"
			String b = s.substring(s.indexOf(',')+1);
			b = b.substring(b.indexOf(':')+1);

			// Add new one
			scores[i] = new Pair(a,b);
		}
	}


	/**
	 * Returns the array of Pairs containing the stored score data
	 */
	public Pair[] getScores() {
		return scores;
	}

	public void addScore(Pair p) {
		// The new pair takes the first slot it matches or beats in both values. For i = 0 the old
		// first and second slots move down one and the third is dropped.
		for (int i = 0; i < 3; i++) {
			if (Integer.parseInt((String)p.getFirst()) >= Integer.parseInt((String)scores[i].getFirst()) &&
				Integer.parseInt((String)p.getSecond()) >= Integer.parseInt((String)scores[i].getSecond())) {
				System.arraycopy(scores, i, scores, Math.min(1 + i, 2), 2 - i);

				scores[i] = p;

				// Written back in the form read above, so the list outlives a restart.
				for (int j = i; j < 3; j++)
					store.putString("highscore"+j, scores[j].toString());

				return;
			}
		}
	}

}
