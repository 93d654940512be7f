/*
 * Runs once on its own thread: a nonzero platform status closes the MIDlet, otherwise the main
 * menu is shown.
 */
package com.dorridex.fetcher;

import unnamed.Platform;

final class ResumeThread extends Thread {

	private FetcherMidlet midlet;


	ResumeThread(FetcherMidlet midlet) {
		this.midlet = midlet;
	}

	public final void run() {
		try {
			/*----- Exit on any non-zero platform state -----*/
			if (Platform.checkStatus() != 0) {
				midlet.destroyApp(true);
				midlet.notifyDestroyed();
				return;
			}

			// Any exception from the check or the menu is swallowed, so a failure leaves no trace.
			midlet.showMenu();
		}
		catch (Exception e) {
		}
	}

}
