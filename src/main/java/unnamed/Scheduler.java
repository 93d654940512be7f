package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs Tasks on one java.util.Timer thread. Repeating tasks run at a fixed delay: each run is
 * due period ms after the previous run began, so after a stall the runs do not bunch up to catch
 * up.
 */
public final class Scheduler {
	private Timer	timer;


	private Scheduler() {
		timer = new Timer();
	}

	public static Scheduler create() {
		return new Scheduler();
	}

	/**
	 * Does nothing for a task that is cancelled or already scheduled, and after cancelAll.
	 */
	public synchronized void schedule(Task t) {
		if (timer == null || t == null)
			return;

		TimerTask r = t.takeRunner();

		if (r == null)
			return;

		try {
			if (t.repeat)
				timer.schedule(r, t.firstDelay(), Math.max(1, t.period));
			else
				timer.schedule(r, t.firstDelay());
		}
		catch (IllegalStateException e) {
		}
	}

	/**
	 * Stops the timer: no task scheduled here runs again, and later schedule calls do nothing.
	 */
	public synchronized void cancelAll() {
		if (timer != null)
			timer.cancel();

		timer = null;
	}

}
