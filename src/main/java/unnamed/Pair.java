package unnamed;

/**
 * Simple holder for a pair of Objects
 */
public final class Pair {
	private Object first, second;


	public Pair() {
		this.first = null;
		this.second = null;
	}

	/**
	 * Creates a Pair with <code>a</code> as first and
	 * <code>b</code> as second
	 */
	public Pair(Object a, Object b) {
		this.first = a;

		this.second = b;
	}

	public Object getFirst() {
		return this.first;
	}

	public Object getSecond() {
		return this.second;
	}

	/**
	 * HighScores parses this exact text back, so changing the format breaks stored scores.
	 */
	public String toString() {
		return "first:"+first+", second:"+second;
	}

}
