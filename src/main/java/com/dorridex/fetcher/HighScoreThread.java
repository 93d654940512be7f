package com.dorridex.fetcher;

import unnamed.Platform;

/**
 * Closes the MIDlet when the platform check fails, otherwise shows the high scores.
 */
final class HighScoreThread extends Thread {
    private FetcherMidlet midlet;

    HighScoreThread(FetcherMidlet midlet) {
        this.midlet = midlet;
    }

    public final void run() {
        try {
            // A nonzero status from the platform check closes the MIDlet and skips the high
            // scores.
            if (Platform.checkStatus() != 0) {
                midlet.destroyApp(true);
                midlet.notifyDestroyed();
                return;
            }
            // Any exception here is swallowed without notice.
            midlet.showHighScores();
        } catch (Exception e) {
        }
    }
}
