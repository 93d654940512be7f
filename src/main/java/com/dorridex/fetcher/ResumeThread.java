package com.dorridex.fetcher;

import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.Platform;

final class ExitThread extends Thread {

	private FetcherMidlet midlet;


	ExitThread(FetcherMidlet midlet) {
		this.midlet = midlet;
	}

	public final void run() {
		try {
			/*----- Exit on any non-zero platform state -----*/
			if (Platform.getState() != 0) {
				try {
					midlet.destroyApp(true);
				}
				catch (MIDletStateChangeException e) {
				}
				midlet.notifyDestroyed();
				return;
			}

			midlet.showMenu();
		}
		catch (Exception e) {
		}
	}

}
