package com.dorridex.fetcher;

import javax.microedition.lcdui.Display;

import unnamed.InputListener;
import unnamed.PointerListener;
import unnamed.Resources;
import unnamed.ScreenListener;

/**
 * Start-up sequence, run once. The intro flag is set first, so any later run does nothing.
 */
final class InitThread extends Thread {

	private FetcherMidlet midlet;
	private final FetcherMidlet app;
	
	InitThread(FetcherMidlet midlet, FetcherMidlet app) {
		this.midlet = midlet;
		this.app = app;
	}
	
	public final void run()
    {
        if(!FetcherMidlet.isIntroDone(midlet))
        {
        	FetcherMidlet.markIntroDone(midlet, true);
            // Screen size is passed to Resources before fonts and images are loaded.
            Resources.setScreenSize(FetcherMidlet.getScreenWidth(midlet), FetcherMidlet.getScreenHeight(midlet));
            FetcherMidlet.getDisplayManager(midlet).setSize(FetcherMidlet.getScreenWidth(midlet), FetcherMidlet.getScreenHeight(midlet));
            FetcherMidlet.getCanvas(midlet).setScreenListener((ScreenListener)app);
            FetcherMidlet.loadFonts(midlet);
            Display.getDisplay(app).setCurrent(FetcherMidlet.getCanvas(midlet));
            FetcherMidlet.markVisible(midlet, true);
            FetcherMidlet.getCanvas(midlet).setKeyListener((InputListener)app);
            FetcherMidlet.getCanvas(midlet).setPointerListener((PointerListener)app);
            // All GameScreen setters must run before the menu is shown, because startGame needs
            // the scene, scheduler and score store.
            FetcherMidlet.setGameScreen(midlet, new GameScreen(FetcherMidlet.getBoldFont(midlet), FetcherMidlet.getBoldBigFont(midlet)));
            FetcherMidlet.getGameScreen(midlet).setMidlet(app);
            FetcherMidlet.getGameScreen(midlet).setTimerQueue(FetcherMidlet.getScheduler(midlet));
            FetcherMidlet.getGameScreen(midlet).setSoundEnabled(FetcherMidlet.isSoundMuted(midlet));
            FetcherMidlet.getGameScreen(midlet).setSize(FetcherMidlet.getScreenWidth(midlet), FetcherMidlet.getScreenHeight(midlet));
            FetcherMidlet.getGameScreen(midlet).setScene(FetcherMidlet.getDisplayManager(midlet));
            FetcherMidlet.getGameScreen(midlet).setScoreStore(FetcherMidlet.getSettings(midlet));
            FetcherMidlet.getCanvas(midlet).setScreenListener((ScreenListener)app);
            FetcherMidlet.createMenu(midlet);
            // The display manager starts only after everything it shows is in place.
            FetcherMidlet.getDisplayManager(midlet).start();
            FetcherMidlet.startIntro(midlet);
           
        }
    }
}
