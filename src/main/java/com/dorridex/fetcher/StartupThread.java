/*
 * Performs one-time application startup on a background thread: a platform check that may exit,
 * resource and scene sizing, menu and canvas setup, game-screen wiring, then the splash screen. A
 * started flag in the midlet makes later runs do nothing. Two midlet references are held: setup
 * goes through the first, while the second is passed to the platform check, used for the Display
 * and registered as the canvas's listeners.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Display;

import unnamed.InputListener;
import unnamed.LifecycleListener;
import unnamed.MenuListener;
import unnamed.Platform;
import unnamed.ResourceLoader;
import unnamed.Sizable;

final class StartupThread extends Thread {

    private FetcherMidlet midlet;
    private final FetcherMidlet midletMain;

    StartupThread(FetcherMidlet midlet, FetcherMidlet midletMain) {
        this.midlet = midlet;
        this.midletMain = midletMain;
    }

    public final void run() {
        if (!FetcherMidlet.isStarted(midlet)) {
            // Prevent against re-entrancy
            FetcherMidlet.setStarted(midlet, true);

            // Exit if the platform check fails
            try {
                // A nonzero result exits; any Throwable from the check is ignored and startup
                // carries on.
                if (Platform.check(midletMain) != 0) {
                    FetcherMidlet.exitApp(midlet);
                    return;
                }
            }
            catch (Throwable ignored) {}

            // Initialize resources
            ResourceLoader.init(FetcherMidlet.getScreenWidth(midlet),
                    FetcherMidlet.getScreenHeight(midlet));
            FetcherMidlet.getSceneManager(midlet).setSize(
                FetcherMidlet.getScreenWidth(midlet),
                FetcherMidlet.getScreenHeight(midlet));
            FetcherMidlet.getCanvas(midlet).setMenuListener(
                (MenuListener) midletMain);
            
            // Initialize menu
            FetcherMidlet.initMenu(midlet);
            
            // Show the canvas
            Display.getDisplay(midletMain).setCurrent(
                FetcherMidlet.getCanvas(midlet));
            // Ready is set once the canvas is current but before input and size listeners are
            // installed.
            FetcherMidlet.setReady(midlet, true);

            // Install it to receive events
            FetcherMidlet.getCanvas(midlet).setInputListener(
                (InputListener) midletMain);
            FetcherMidlet.getCanvas(midlet).setSizeListener(
                (Sizable) midletMain);

            // Create a game instance
            FetcherMidlet.setGameScreen(midlet, new GameScreen(
                FetcherMidlet.getFont(midlet),
                FetcherMidlet.getSmallFont(midlet)));

            // The game screen receives timer, sound state, screen size, scene manager and
            // high-score callback before the lifecycle listener and splash run.
            FetcherMidlet.getGameScreen(midlet).setMidlet(midletMain);
            FetcherMidlet.getGameScreen(midlet).setTimer(
                FetcherMidlet.getTimer(midlet));
            FetcherMidlet.getGameScreen(midlet).setSoundEnabled(
                FetcherMidlet.isSoundOn(midlet));
            FetcherMidlet.getGameScreen(midlet).setScreenSize(
                FetcherMidlet.getScreenWidth(midlet),
                FetcherMidlet.getScreenHeight(midlet));
            FetcherMidlet.getGameScreen(midlet).setSceneManager(
                FetcherMidlet.getSceneManager(midlet));
            FetcherMidlet.getGameScreen(midlet).setCallback(
                FetcherMidlet.getHighScores(midlet));

            // Install lifecycle listener
            FetcherMidlet.getCanvas(midlet).setLifecycleListener(
                (LifecycleListener) midletMain);

            //Show splash screen
            FetcherMidlet.initSplash(midlet);
            // The scene manager is started before the splash begins.
            FetcherMidlet.getSceneManager(midlet).start();
            FetcherMidlet.startSplash(midlet);
        }
    }
}
