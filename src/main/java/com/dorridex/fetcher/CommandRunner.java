package com.dorridex.fetcher;

import javax.microedition.midlet.MIDlet;

import unnamed.InputListener;
import unnamed.MenuItem;
import unnamed.Sizable;

/**
 * Runs one menu command, by id, on its own thread.
 */
final class CommandRunner extends Thread {

    private FetcherMidlet midlet;
    private final MenuItem command;
    private final FetcherMidlet midletMain;

    CommandRunner(FetcherMidlet midlet, MenuItem command,
                                 FetcherMidlet midletMain) {
        this.midlet = midlet;
        this.command = command;
        this.midletMain = midletMain;
    }

    public final void run() {
        switch (command.getId()) {

            // Resume the game
            case 0:
                // Resuming keeps the game's level, score and lanes.
                FetcherMidlet.getSceneManager(midlet).clear();

                FetcherMidlet.getGameScreen(midlet).resumeGame();
                FetcherMidlet.setInputListener(midlet, (InputListener)
                FetcherMidlet.getGameScreen(midlet));
                FetcherMidlet.setSizeListener(midlet, (Sizable)
                FetcherMidlet.getGameScreen(midlet));
                break;

            // Play a new game
            case 1:
                // Initialize score
                FetcherMidlet.getScoreStore(midlet).save(FetcherMidlet.
                    getPendingScore(midlet));
                FetcherMidlet.getScoreStore(midlet).save(FetcherMidlet.
                    getPendingScore(midlet), 0);

                FetcherMidlet.getSceneManager(midlet).clear();
                FetcherMidlet.getGameScreen(midlet).startGame();
                FetcherMidlet.setInputListener(midlet, (InputListener)
                FetcherMidlet.getGameScreen(midlet));
                FetcherMidlet.setSizeListener(midlet, (Sizable)
                FetcherMidlet.getGameScreen(midlet));
                break;

            // Id 2 does nothing here; unknown ids do nothing either.
            case 2:
                break;

            // Show the menu
            case 3:
                // Listeners are cleared first so no input reaches a screen while it is replaced.
                FetcherMidlet.setInputListener(midlet, null);
                FetcherMidlet.setSizeListener(midlet, null);

                FetcherMidlet.getSceneManager(
                    midlet).clear();
                FetcherMidlet.setMenuScreen(midlet, new MenuScreen(
                                    FetcherMidlet.getHighScores(midlet)));
                FetcherMidlet.getMenuScreen(
                    midlet).setMidlet(midletMain);
                FetcherMidlet.getMenuScreen(
                    midlet).setFont(FetcherMidlet.getFont(midlet));
                FetcherMidlet.getMenuScreen(
                    midlet).setSmallFont(FetcherMidlet.
                                    getSmallFont(midlet));
                FetcherMidlet.getMenuScreen(
                    midlet).setTimer(FetcherMidlet.getTimer(midlet));

                FetcherMidlet.getMenuScreen(
                    midlet).setSize(FetcherMidlet.getCanvas(
                                    midlet).getWidth() - 1,
                                    FetcherMidlet.getCanvas(
                                    midlet).getHeight());
                FetcherMidlet.getMenuScreen(
                    midlet).setPosition(0, 0);
                FetcherMidlet.getMenuScreen(
                    midlet).loadImages();
                FetcherMidlet.getMenuScreen(
                    midlet).setSelectedIndex(0);

                FetcherMidlet.getSceneManager(
                                    midlet).add(
                                    FetcherMidlet.getMenuScreen(
                                    midlet));
                FetcherMidlet.getMenuScreen(
                    midlet).start();
                FetcherMidlet.setInputListener(midlet,
                    (InputListener) FetcherMidlet.getMenuScreen(midlet));
                FetcherMidlet.setSizeListener(midlet,
                    (Sizable) FetcherMidlet.getMenuScreen(midlet));
                break;

            // Change sound
            case 4:
                // The label shows the action the next toggle takes: "Off" while sound is on.
                FetcherMidlet.setSoundOn(midlet, !FetcherMidlet.
                                        isSoundOn(midlet));
                FetcherMidlet.getSoundItem(midlet).setLabel(FetcherMidlet.
                              getMenuLabels()[4] +
                              (FetcherMidlet.isSoundOn(midlet) ? " Off"
                              : " On"));
                // Passed to the game screen so its sounds follow the setting.
                FetcherMidlet.getGameScreen(midlet).setSoundEnabled(
                    FetcherMidlet.isSoundOn(midlet));
                break;

            // Open the publisher page
            case 5:
                try {
                    ((MIDlet) midlet).platformRequest(
                        "http://store.example/publisher/sample+games");
                    // The app exits only if the request did not throw; a failed request is
                    // ignored.
                    FetcherMidlet.exitApp(midlet);
                }
                catch (Exception e) {}
                break;

            // Show the about panel
            case 6:
                FetcherMidlet.setInputListener(midlet, null);
                FetcherMidlet.setSizeListener(midlet, null);

                FetcherMidlet.getSceneManager(midlet).clear();

                FetcherMidlet.setAboutPanel(midlet, new AboutPanel());
                FetcherMidlet.getAboutPanel(
                    midlet).setMidlet(midletMain);
                FetcherMidlet.getAboutPanel(
                    midlet).setFont(FetcherMidlet.getFont(midlet));
                FetcherMidlet.getAboutPanel(
                    midlet).setSmallFont(FetcherMidlet.
                                            getSmallFont(midlet));

                FetcherMidlet.getAboutPanel(
                    midlet).setSize(FetcherMidlet.getCanvas(
                                    midlet).getWidth() - 1,
                                    FetcherMidlet.getCanvas(
                                    midlet).getHeight());
                FetcherMidlet.getAboutPanel(
                    midlet).setPosition(0, 0);
                FetcherMidlet.getAboutPanel(
                    midlet).loadImages();
                FetcherMidlet.getSceneManager(
                                    midlet).add(
                                    FetcherMidlet.getAboutPanel(
                                    midlet));
                FetcherMidlet.setInputListener(midlet, (InputListener)
                    FetcherMidlet.getAboutPanel(midlet));
                FetcherMidlet.setSizeListener(midlet, (Sizable)
                    FetcherMidlet.getAboutPanel(midlet));
                break;

            // Exit application
            case 7:
                FetcherMidlet.exitApp(midlet);
                break;
        }
    }
}
