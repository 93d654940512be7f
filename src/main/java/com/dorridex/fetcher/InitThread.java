/*
 * Runs the app's start-up once, guarded by the midlet's intro flag. It sizes resources and the
 * display manager to the screen, loads fonts, shows the canvas and routes input to the midlet. It
 * then builds the game screen and wires it to the midlet, scheduler, display manager and settings
 * before it creates the menu, starts the display manager and begins the intro.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Display;

import unnamed.Resources;

final class InitThread extends Thread {

	private FetcherMidlet midlet;
	
	InitThread(FetcherMidlet midlet) {
		this.midlet = midlet;
	}
	
	public final void run()
    {
        if(!FetcherMidlet.isIntroDone(midlet))
        {
        	// The flag is set before any work, so a second run of this thread skips the whole
        	// setup.
        	FetcherMidlet.markIntroDone(midlet, true);
            Resources.setScreenSize(FetcherMidlet.getScreenWidth(midlet), FetcherMidlet.getScreenHeight(midlet));
            FetcherMidlet.getDisplayManager(midlet).setSize(FetcherMidlet.getScreenWidth(midlet), FetcherMidlet.getScreenHeight(midlet));
            FetcherMidlet.getCanvas(midlet).setScreenListener(midlet);
            FetcherMidlet.loadFonts(midlet);
            Display.getDisplay(midlet).setCurrent(FetcherMidlet.getCanvas(midlet));
            FetcherMidlet.markVisible(midlet, true);
            FetcherMidlet.getCanvas(midlet).setKeyListener(midlet);
            FetcherMidlet.getCanvas(midlet).setPointerListener(midlet);
            // Fonts are loaded above because the game screen's constructor takes them.
            FetcherMidlet.setGameScreen(midlet, new GameScreen(FetcherMidlet.getBoldFont(midlet), FetcherMidlet.getBoldBigFont(midlet)));
            FetcherMidlet.getGameScreen(midlet).setMidlet(midlet);
            FetcherMidlet.getGameScreen(midlet).setTimerQueue(FetcherMidlet.getScheduler(midlet));
            FetcherMidlet.getGameScreen(midlet).setSoundEnabled(FetcherMidlet.isSoundMuted(midlet));
            // The game screen is sized to the full screen; its own setSize then takes the status
            // bar's height out of the play area.
            FetcherMidlet.getGameScreen(midlet).setSize(FetcherMidlet.getScreenWidth(midlet), FetcherMidlet.getScreenHeight(midlet));
            FetcherMidlet.getGameScreen(midlet).setScene(FetcherMidlet.getDisplayManager(midlet));
            FetcherMidlet.getGameScreen(midlet).setScoreStore(FetcherMidlet.getSettings(midlet));
            FetcherMidlet.getCanvas(midlet).setScreenListener(midlet);
            FetcherMidlet.createMenu(midlet);
            FetcherMidlet.getDisplayManager(midlet).start();
            FetcherMidlet.startIntro(midlet);
           
        }
    }
}
