/*
 * Runs one chosen menu command on its own thread, dispatching on the item's id to resume or start
 * the game, show the high-score or about screen, toggle sound, open a web page or exit. Each
 * screen change follows the same order: detach input, clear the display manager, build and size
 * the new screen, add it, then route key and pointer input to it. Shared state lives in the midlet
 * and is reached only through its static accessors.
 */
package com.dorridex.fetcher;

import unnamed.MenuItem;

final class CommandRunner extends Thread {

    private FetcherMidlet midlet;
    private final MenuItem command;

    CommandRunner(FetcherMidlet midlet, MenuItem command) {
        this.midlet = midlet;
        this.command = command;
    }

    public final void run() {
        // Ids 0 to 7 are handled; id 2 and any other value do nothing, since there is no default
        // branch.
        switch (command.getId()) {

            // Resume the game
            case 0:
                // The display manager is emptied before the game screen resumes and takes key and
                // pointer input back.
                FetcherMidlet.getDisplayManager(midlet).clear();

                FetcherMidlet.getGameScreen(midlet).resume();
                // Listeners are set after resume, so input reaches the game only once it is
                // running again.
                FetcherMidlet.setKeyListener(midlet, FetcherMidlet.getGameScreen(midlet));
                FetcherMidlet.setPointerListener(midlet, FetcherMidlet.getGameScreen(midlet));
                break;

            // Play a new game
            case 1:
                // Moves Resume to the top of the menu
                FetcherMidlet.getMenuForm(midlet).removeItem(FetcherMidlet.
                    getResumeItem(midlet));
                // Removing the item first means it ends up at index 0 without a second copy being
                // added.
                FetcherMidlet.getMenuForm(midlet).addItem(FetcherMidlet.
                    getResumeItem(midlet), 0);

                FetcherMidlet.getDisplayManager(midlet).clear();
                // Unlike case 0, this calls startGame rather than resume, so a fresh game begins.
                FetcherMidlet.getGameScreen(midlet).startGame();
                FetcherMidlet.setKeyListener(midlet, FetcherMidlet.getGameScreen(midlet));
                FetcherMidlet.setPointerListener(midlet, FetcherMidlet.getGameScreen(midlet));
                break;

            case 2:
                break;

            // Show the menu
            case 3:
                // Input is detached first so no key or pointer event reaches the old screen while
                // the new one is built on this thread.
                FetcherMidlet.setKeyListener(midlet, null);
                FetcherMidlet.setPointerListener(midlet, null);

                FetcherMidlet.getDisplayManager(
                    midlet).clear();
                // A new high-score screen is built from the settings on every visit, replacing the
                // one stored in the midlet.
                FetcherMidlet.setResultScreen(midlet, new HighScoreScreen(
                                    FetcherMidlet.getSettings(midlet)));
                FetcherMidlet.getResultScreen(
                    midlet).setMidlet(midlet);
                FetcherMidlet.getResultScreen(
                    midlet).setSmallFont(FetcherMidlet.getBoldFont(midlet));
                FetcherMidlet.getResultScreen(
                    midlet).setBoldFont(FetcherMidlet.
                                    getBoldBigFont(midlet));
                FetcherMidlet.getResultScreen(
                    midlet).setScheduler(FetcherMidlet.getScheduler(midlet));

                // Sized to the canvas width minus one and the full canvas height, placed at the
                // top-left corner.
                FetcherMidlet.getResultScreen(
                    midlet).setSize(FetcherMidlet.getCanvas(
                                    midlet).getWidth() - 1,
                                    FetcherMidlet.getCanvas(
                                    midlet).getHeight());
                FetcherMidlet.getResultScreen(
                    midlet).setOrigin(0, 0);
                FetcherMidlet.getResultScreen(
                    midlet).reloadCloseIcon();
                FetcherMidlet.getResultScreen(
                    midlet).resetTextOffset(0);

                FetcherMidlet.getDisplayManager(
                                    midlet).add(
                                    FetcherMidlet.getResultScreen(
                                    midlet));
                // The screen's task starts only after it has been added to the display manager.
                FetcherMidlet.getResultScreen(
                    midlet).startTask();
                FetcherMidlet.setKeyListener(midlet,
                    FetcherMidlet.getResultScreen(midlet));
                FetcherMidlet.setPointerListener(midlet,
                    FetcherMidlet.getResultScreen(midlet));
                break;

            // Change sound
            case 4:
                FetcherMidlet.setSoundMuted(midlet, !FetcherMidlet.
                                        isSoundMuted(midlet));
                // The label is menu label 4 plus a suffix from the new mute state; when muted it
                // reads label 4 followed by " Off".
                FetcherMidlet.getSoundItem(midlet).setLabel(FetcherMidlet.
                              getMenuLabels()[4] +
                              (FetcherMidlet.isSoundMuted(midlet) ? " Off"
                              : " On"));
                FetcherMidlet.getGameScreen(midlet).setSoundEnabled(
                    FetcherMidlet.isSoundMuted(midlet));
                break;

            // Open the publisher page
            case 5:
                // Any exception is swallowed, and if platformRequest throws, exitWithAd is skipped
                // and the app keeps running.
                try {
                    midlet.platformRequest(
                        "http://store.example/publisher/sample+games");
                    FetcherMidlet.exitWithAd(midlet);
                }
                catch (Exception e) {}
                break;

            // Show the about panel
            case 6:
                FetcherMidlet.setKeyListener(midlet, null);
                FetcherMidlet.setPointerListener(midlet, null);

                FetcherMidlet.getDisplayManager(midlet).clear();

                // A new about panel replaces any earlier one each time this case runs.
                FetcherMidlet.setAboutPanel(midlet, new AboutPanel());
                FetcherMidlet.getAboutPanel(
                    midlet).setMidlet(midlet);
                FetcherMidlet.getAboutPanel(
                    midlet).setFont(FetcherMidlet.getBoldFont(midlet));
                FetcherMidlet.getAboutPanel(
                    midlet).setHeaderFont(FetcherMidlet.
                                            getBoldBigFont(midlet));

                FetcherMidlet.getAboutPanel(
                    midlet).setSize(FetcherMidlet.getCanvas(
                                    midlet).getWidth() - 1,
                                    FetcherMidlet.getCanvas(
                                    midlet).getHeight());
                FetcherMidlet.getAboutPanel(
                    midlet).setPosition(0, 0);
                // The panel is loaded before being added and given input, following the same order
                // as the high-score screen.
                FetcherMidlet.getAboutPanel(
                    midlet).load();
                FetcherMidlet.getDisplayManager(
                                    midlet).add(
                                    FetcherMidlet.getAboutPanel(
                                    midlet));
                FetcherMidlet.setKeyListener(midlet, FetcherMidlet.getAboutPanel(midlet));
                FetcherMidlet.setPointerListener(midlet, FetcherMidlet.getAboutPanel(midlet));
                break;

            // Exit application
            case 7:
                FetcherMidlet.exitWithAd(midlet);
                break;
        }
    }
}
