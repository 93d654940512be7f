/*
 * A plain stand-in for the outside ad SDK that shows no ad: showAtStart starts the main app and
 * showAtEnd closes the MIDlet.
 */
package com.dorridex.fetcher;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

	public static boolean startMainApp = false;

	private final FetcherMidlet midlet;

	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = (FetcherMidlet) midlet;
	}

	public void showAtStart() {
		midlet.constructorMainApp();
		startMainApp = true;
		midlet.startMainApp();
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
