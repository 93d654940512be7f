package unnamed;

import java.util.TimerTask;

/**
 * TimerTask with its timing built in, for Scheduler.schedule. Without a start time the delay
 * counts from the moment the task is scheduled. Once cancelled, a task never runs again.
 */
public abstract class Task extends TimerTask {
	/** Start time meaning "when scheduled". */
	private static final long	ON_SCHEDULE = -1;

	final int					delay;
	final long					startTime;
	final boolean				repeat;
	final int					period;

	/** What the Scheduler's timer runs for this task; null until scheduled. */
	private TimerTask			runner;
	private boolean				cancelled;


	/**
	 * Runs once, delay ms after it is scheduled.
	 */
	public Task(int delay) {
		this(delay, ON_SCHEDULE, false, 0);
	}

	/**
	 * Runs first at startTime + delay (at once if that has passed), then, when repeat is true,
	 * every period ms.
	 */
	public Task(int delay, long startTime, boolean repeat, int period) {
		this.delay = delay;
		this.startTime = startTime;
		this.repeat = repeat;
		this.period = period;
	}

	/**
	 * Runs first delay ms after it is scheduled, then, when repeat is true, every period ms.
	 */
	public Task(int delay, boolean repeat, int period) {
		this(delay, ON_SCHEDULE, repeat, period);
	}

	/**
	 * Stops every later run, whether the task was scheduled through a Scheduler or on a Timer of
	 * its own. A run in progress finishes.
	 */
	public boolean cancel() {
		boolean stopped;

		synchronized(this) {
			cancelled = true;
			stopped = runner != null && runner.cancel();
		}

		return super.cancel() || stopped;
	}

	/**
	 * Milliseconds from now to the first run.
	 */
	final long firstDelay() {
		long d = startTime == ON_SCHEDULE ? delay : startTime + delay - System.currentTimeMillis();

		return Math.max(0, d);
	}

	/**
	 * The TimerTask a Scheduler puts on its timer, or null when this task is cancelled or already
	 * scheduled. It runs the task unless it has been cancelled, and keeps an exception thrown by
	 * run from stopping the timer's thread, which would stop every other task with it.
	 */
	final synchronized TimerTask takeRunner() {
		if (cancelled || runner != null)
			return null;

		runner = new TimerTask() {
			public void run() {
				if (isCancelled()) {
					cancel();
					return;
				}

				try {
					Task.this.run();
				}
				catch (Throwable t) {
				}
			}
		};

		return runner;
	}

	private synchronized boolean isCancelled() {
		return cancelled;
	}

}
