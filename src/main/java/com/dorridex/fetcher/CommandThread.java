/*
 * Runs the action for a chosen menu item on a thread of its own, picking the action from the
 * item's id. The cases that open a screen follow one order: detach or replace the midlet's key and
 * pointer listeners, clear the display manager, set up and add the new screen, then point both
 * listeners at it. Ids without a case, and id 2, do nothing.
 */
package com.dorridex.fetcher;

import unnamed.MenuItem;

final class CommandThread extends Thread {

	private FetcherMidlet midlet;
	private final MenuItem command;
	
	CommandThread(FetcherMidlet midlet, MenuItem item) {
		this.midlet = midlet;
		command = item;
	}
	
	public final void run()
    {
    	// Ids 0 and 1 both hand input to the shared game screen: 0 continues the game as it stands
    	// and 1 starts a new one.
    	switch(command.getId())
        {
	   		case 0:
	        	FetcherMidlet.getDisplayManager(midlet).clear();
	        	FetcherMidlet.getGameScreen(midlet).resume();
	        	FetcherMidlet.setKeyListener(midlet, FetcherMidlet.getGameScreen(midlet));
	        	FetcherMidlet.setPointerListener(midlet, FetcherMidlet.getGameScreen(midlet));
	        break;
	   		case 1:
	        	// The resume item is removed before it is added at index 0, so after any number of
	        	// new games it appears once, at the top of the menu form.
	        	FetcherMidlet.getMenuForm(midlet).removeItem(FetcherMidlet.getResumeItem(midlet));
	        	FetcherMidlet.getMenuForm(midlet).addItem(FetcherMidlet.getResumeItem(midlet), 0);
	        	FetcherMidlet.getDisplayManager(midlet).clear();
	        	FetcherMidlet.getGameScreen(midlet).startGame();
	        	FetcherMidlet.setKeyListener(midlet, FetcherMidlet.getGameScreen(midlet));
	        	FetcherMidlet.setPointerListener(midlet, FetcherMidlet.getGameScreen(midlet));
	        break;
	   		case 2:
	        break;
	   		case 3:
	        	// Input is detached first so that no key or pointer event reaches the old screen
	        	// while the high score screen is built.
	        	FetcherMidlet.setKeyListener(midlet, null);
	        	FetcherMidlet.setPointerListener(midlet, null);
	        	FetcherMidlet.getDisplayManager(midlet).clear();
	        	// A new high score screen is built on each visit, so it reads the current settings
	        	// each time.
	        	FetcherMidlet.setResultScreen(midlet, new HighScoreScreen(FetcherMidlet.getSettings(midlet)));
	        	FetcherMidlet.getResultScreen(midlet).setMidlet(midlet);
	        	FetcherMidlet.getResultScreen(midlet).setSmallFont(FetcherMidlet.getBoldFont(midlet));
	        	FetcherMidlet.getResultScreen(midlet).setBoldFont(FetcherMidlet.getBoldBigFont(midlet));
	        	FetcherMidlet.getResultScreen(midlet).setScheduler(FetcherMidlet.getScheduler(midlet));
	        	// The screen is one pixel narrower than the canvas; the about panel in case 6 uses
	        	// the same size.
	        	FetcherMidlet.getResultScreen(midlet).setSize(FetcherMidlet.getCanvas(midlet).getWidth() - 1, FetcherMidlet.getCanvas(midlet).getHeight());
	        	FetcherMidlet.getResultScreen(midlet).setOrigin(0, 0);
	        	FetcherMidlet.getResultScreen(midlet).reloadCloseIcon();
	        	FetcherMidlet.getResultScreen(midlet).resetTextOffset(0);
	        	FetcherMidlet.getDisplayManager(midlet).add(FetcherMidlet.getResultScreen(midlet));
	        	// startTask runs only after the screen has been added to the display manager, and
	        	// input is attached last.
	        	FetcherMidlet.getResultScreen(midlet).startTask();
	        	FetcherMidlet.setKeyListener(midlet, FetcherMidlet.getResultScreen(midlet));
	        	FetcherMidlet.setPointerListener(midlet, FetcherMidlet.getResultScreen(midlet));
	        break;
	   		case 4:
	        	// Toggles the muted flag, then rebuilds the label from menu label 4 plus " Off"
	        	// when the flag is true and " On" when it is false.
	        	FetcherMidlet.setSoundMuted(midlet, !FetcherMidlet.isSoundMuted(midlet));
	        	FetcherMidlet.getSoundItem(midlet).setLabel(FetcherMidlet.getMenuLabels()[4] + (FetcherMidlet.isSoundMuted(midlet) ? " Off" : " On"));
	        	// The game screen gets the same flag value that chose the label.
	        	FetcherMidlet.getGameScreen(midlet).setSoundEnabled(FetcherMidlet.isSoundMuted(midlet));
	        break;
	   		case 5:
	        // If platformRequest throws, exitWithAd is skipped and the error is ignored.
	        try
	        {
	            // If the platform request succeeds, the app exits through exitWithAd, just as case
	            // 7 does.
	            midlet.platformRequest("http://store.ovi.mobi/publisher/example+publisher");
	            FetcherMidlet.exitWithAd(midlet);
	        }
	        catch(Exception exception)
	        {
	        }
	        break;

	   		case 6:
	        	FetcherMidlet.setKeyListener(midlet, null);
	        	FetcherMidlet.setPointerListener(midlet, null);
	        	FetcherMidlet.getDisplayManager(midlet).clear();
	        	FetcherMidlet.setAboutPanel(midlet, new AboutPanel());
	        	FetcherMidlet.getAboutPanel(midlet).setMidlet(midlet);
	        	FetcherMidlet.getAboutPanel(midlet).setFont(FetcherMidlet.getBoldFont(midlet));
	        	FetcherMidlet.getAboutPanel(midlet).setHeaderFont(FetcherMidlet.getBoldBigFont(midlet));
	        	// Size, position and load are all set before the panel is added to the display
	        	// manager and given input.
	        	FetcherMidlet.getAboutPanel(midlet).setSize(FetcherMidlet.getCanvas(midlet).getWidth() - 1, FetcherMidlet.getCanvas(midlet).getHeight());
	        	FetcherMidlet.getAboutPanel(midlet).setPosition(0, 0);
	        	FetcherMidlet.getAboutPanel(midlet).load();
	        	FetcherMidlet.getDisplayManager(midlet).add(FetcherMidlet.getAboutPanel(midlet));
	        	FetcherMidlet.setKeyListener(midlet, FetcherMidlet.getAboutPanel(midlet));
	        	FetcherMidlet.setPointerListener(midlet, FetcherMidlet.getAboutPanel(midlet));
	        break;
	   		case 7:
	        	FetcherMidlet.exitWithAd(midlet);
	        break;
        }
    }

}
