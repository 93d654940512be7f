/*
 * Exercises Scheduler with real sleeps, so each assertion rests on timing margins; a counting Task
 * checks delays, repetition, cancelling, duplicate schedules, cancelAll and a throwing task.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class SchedulerTest {
	private final Scheduler scheduler = Scheduler.create();

	static final class Counter extends Task {
		int runs;

		Counter(int delay) {
			super(delay);
		}

		Counter(int delay, boolean repeat, int period) {
			super(delay, repeat, period);
		}

		/**
		 * Synchronized with runs() so that counts made on the scheduler's thread are seen by the
		 * test thread.
		 */
		public synchronized void run() {
			runs++;
		}

		synchronized int runs() {
			return runs;
		}
	}

	@After
	public void tearDown() {
		scheduler.cancelAll();
	}

	@Test
	public void oneShotRunsOnceAfterItsDelay() throws InterruptedException {
		Counter t = new Counter(100);
		scheduler.schedule(t);
		Thread.sleep(30);
		assertEquals(0, t.runs());
		Thread.sleep(250);
		assertEquals(1, t.runs());
	}

	@Test
	public void repeatingRunsUntilCancelled() throws InterruptedException {
		Counter t = new Counter(0, true, 20);
		scheduler.schedule(t);
		Thread.sleep(200);
		t.cancel();
		int runs = t.runs();
		// At a 20 ms period about ten runs fit into 200 ms; asking for only three leaves room for
		// a slow thread.
		assertTrue(runs >= 3);
		Thread.sleep(100);
		// The count taken right after cancel must still hold 100 ms later.
		assertEquals(runs, t.runs());
	}

	@Test
	public void cancelledOrRepeatedScheduleIsIgnored() throws InterruptedException {
		Counter cancelled = new Counter(0);
		cancelled.cancel();
		scheduler.schedule(cancelled);
		Counter twice = new Counter(0);
		scheduler.schedule(twice);
		// The second schedule of the same task is ignored, so it runs once.
		scheduler.schedule(twice);
		Thread.sleep(100);
		assertEquals(0, cancelled.runs());
		assertEquals(1, twice.runs());
	}

	@Test
	public void cancelAllStopsEveryTaskAndLaterSchedules() throws InterruptedException {
		Counter t = new Counter(0, true, 20);
		scheduler.schedule(t);
		Thread.sleep(60);
		scheduler.cancelAll();
		int runs = t.runs();
		Counter late = new Counter(0);
		scheduler.schedule(late);
		Thread.sleep(100);
		assertEquals(runs, t.runs());
		// A task scheduled after cancelAll never runs.
		assertEquals(0, late.runs());
	}

	@Test
	public void aTaskThatThrowsDoesNotStopTheOthers() throws InterruptedException {
		scheduler.schedule(new Task(0) {
			public void run() {
				throw new RuntimeException("bad task");
			}
		});
		Counter t = new Counter(50);
		scheduler.schedule(t);
		Thread.sleep(200);
		// Its single run after the throwing task shows the scheduler kept working.
		assertEquals(1, t.runs());
	}

}
