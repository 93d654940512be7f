package com.dorridex.fetcher;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.Platform;

/**
 * Startup thread: closes the MIDlet when the platform check fails, otherwise initialises it with the canvas size.
 */
final class AppStarter extends Thread {
    private FetcherMidlet midlet;

    AppStarter(FetcherMidlet midlet) {
        this.midlet = midlet;
    }

    public final void run() {
        try {
            // A nonzero status from the platform check closes the MIDlet and skips building the
            // screens.
            if (Platform.checkStatus() != 0) {
                try {
                    midlet.destroyApp(true);
                } catch (MIDletStateChangeException e) {
                }
                ((MIDlet) midlet).notifyDestroyed();
                return;
            }
            // Screens are sized from the canvas dimensions. Any exception during startup is
            // swallowed without notice.
            midlet.initScreens(((Displayable) FetcherMidlet.getCanvas(midlet)).getWidth(), ((Displayable) FetcherMidlet.getCanvas(midlet)).getHeight());
        } catch (Exception e) {
        }
    }
}
