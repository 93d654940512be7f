/*
 * MIDlet entry point that owns the canvas, display manager, scheduler, menu and settings, and
 * forwards key and pointer events to whichever listeners are current. startApp first passes a
 * configuration table to VservManager.showAtStart; once VservManager.startMainApp is set, it
 * launches InitThread instead. The layout is fixed to the canvas size recorded in
 * constructorMainApp, and any other size after the layout is ready is replaced by
 * UnsupportedResolutionPainter. Menu selections run on a CommandThread, and the package-level
 * static accessors give other classes here access to the private state.
 */
package com.dorridex.fetcher;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.BitmapFont;
import unnamed.DisplayManager;
import unnamed.GameCanvas;
import unnamed.InputListener;
import unnamed.MenuItem;
import unnamed.MenuItemStyle;
import unnamed.MenuListener;
import unnamed.PointerListener;
import unnamed.Resources;
import unnamed.Scheduler;
import unnamed.ItemMenu;
import unnamed.ImageFrame;
import unnamed.ScreenListener;

public class FetcherMidlet extends MIDlet implements ScreenListener, InputListener, PointerListener, MenuListener {

	public static String displayTitle = "Example Studio";
	public static final String[] DIFFICULTY_NAMES = new String[]{ "Easy" , "Medium" , "Hard" };
	/**
	 * Highest valid index into DIFFICULTY_NAMES, here 2.
	 */
	public static final int MAX_DIFFICULTY_INDEX = DIFFICULTY_NAMES.length - 1;

	/**
	 * Labels are indexed by menu item id. Level and Turn Sound get their current value appended in
	 * createMenu.
	 */
	private static final String[] MENU_LABELS = new String[]{ "Resume" , "New Game" , "Level: " , "High Score" , "Turn Sound" , "More Fun Games" , "About" , "Quit" }; 

	/**
	 * Rebuilt with the same four keys before each VservManager call in startApp and exitWithAd.
	 */
	static Hashtable configHashTable;
	/**
	 * Static guard so that repeated startApp calls before startMainApp is set create only one
	 * VservManager.
	 */
	static boolean isStartInstanceRunning;
    
    private DisplayManager displayManager;
    
    private GameCanvas canvas;
    
    private Scheduler scheduler;
    
    /**
     * Cleared by onHide and set by onShow. While it is false, onSizeChanged does nothing.
     */
    private boolean visible;
    /**
     * Set through markLayoutReady. Before that, size changes only reload the splash image; after
     * it they show either the menu or the unsupported-resolution painter.
     */
    private boolean layoutReady;
    
    private ItemMenu menuForm;
    private AboutPanel aboutPanel;
    private HighScoreScreen resultScreen;
    private GameScreen gameScreen;
    
    private MenuItem resumeItem;
    private MenuItem newGameItem;
    private MenuItem levelItem;
    private MenuItem highScoreItem;
    private MenuItem soundItem;
    private MenuItem moreGamesItem;
    private MenuItem aboutItem;
    private MenuItem quitItem;
    
    private BitmapFont boldFont;
    private BitmapFont boldBigFont;
    
    private boolean introDone;
    
    private Image splashImage;
    
    private Settings settings;
    
    private boolean soundMuted;
    private int difficultyIndex;
    
    /**
     * Current receivers of forwarded input. Null drops events, as happens during a resolution
     * error and while resetting to the menu.
     */
    private InputListener keyListener;
    private PointerListener pointerListener;
    
    /**
     * Canvas size captured in constructorMainApp, the only size the layout supports.
     */
    private int screenWidth,screenHeight;
	
	/**
	 * Each selection starts a new CommandThread, so the menu action runs outside the input
	 * callback.
	 */
	public void activateItem(MenuItem menuItem){
		
		CommandThread commandThread = new CommandThread(this, menuItem);
		commandThread.start();
	}
	
	/**
	 * Makes the menu the only painter and the target of all key and pointer input.
	 */
	public void showMenu(){

		displayManager.clear();
		displayManager.add( menuForm );
		keyListener = menuForm;
		pointerListener = menuForm;
	}
	
	/**
	 * Resumes on a ResumeThread and focuses the Resume item for the next time the menu is shown.
	 */
	public void resumeGame(){

		new ResumeThread(this).start();
		menuForm.setFocusItem( resumeItem );
	}
	
	/**
	 * A finished game can no longer be resumed, so Resume leaves the menu.
	 */
	public void onGameFinished(){
		menuForm.removeItem( resumeItem );
	}
	
	public void startHighScoreTask(){
		new HighScoreThread(this).start();
	}
	
	/**
	 * The six input callbacks forward to the current key or pointer listener and drop the event
	 * while it is null.
	 */
	public final void keyRepeated( int keyCode , int gameAction ) {
		
		if ( keyListener != null )
			keyListener.keyRepeated( keyCode , gameAction );
	}
	
	public final void keyPressed( int keyCode , int gameAction ) {
		
		if ( keyListener != null )
			keyListener.keyPressed( keyCode , gameAction );
	}
	
	public final void keyReleased( int keyCode , int gameAction ) {
		
		if ( keyListener != null )
			keyListener.keyReleased( keyCode , gameAction );
	}
	
	public final void pointerDragged( int x , int y ) {
		
		if ( pointerListener != null )
			pointerListener.pointerDragged( x , y );
	}
	
	public final void pointerPressed( int x , int y ) {
		
		if ( pointerListener != null )
			pointerListener.pointerPressed( x , y );
	}
	
	public final void pointerReleased( int x , int y ) {
		
		if ( pointerListener != null )
			pointerListener.pointerReleased( x , y );
	}
	
	/**
	 * Synchronised with onShow and onSizeChanged so that visibility and layout changes do not
	 * interleave.
	 */
	public final synchronized void onHide() {
		
		visible = false;
		if ( gameScreen != null ){
			gameScreen.hide();
		}
	}
	
	public final synchronized void onShow() {

		visible = true;
		
		if (canvas != null) {
			canvas.setFullScreenMode(true);
		}
		
		// Once the layout is ready and the size matches, this call shows the menu, so the check
		// below returns and the game screen is not reshown here.
		this.onSizeChanged( canvas.getWidth() , canvas.getHeight() );
		
		if (displayManager.getScreens().contains(menuForm)) {
			return;
		}
		
		if (gameScreen != null) {
			gameScreen.onShow();
		}
	}
	
	/**
	 * Acts only while visible. After the layout is ready, a size other than the recorded one stops
	 * the game timers and leaves only UnsupportedResolutionPainter; the recorded size shows the
	 * menu. Before the layout is ready, only the splash image is reloaded.
	 */
	public final synchronized void onSizeChanged( final int w , final int h ) {
		
		if ( !visible )
			return;

		// Resources and the display manager take the new size first, even when the size is
		// rejected below.
		Resources.setScreenSize(w, h);
		
		this.displayManager.onSizeChanged( w , h );
		
		if (menuForm != null) {
			this.menuForm.setSize( w , h );
		}
		
		// a size other than the one the layout was built for
		if (((w != screenWidth) || (h != screenHeight)) && layoutReady) {
			
			this.keyListener = null;
			this.pointerListener = null;
			
			if (gameScreen != null) {
				gameScreen.cancelTimers();
			}
			
			this.displayManager.clear();
			this.displayManager.add(new UnsupportedResolutionPainter(this, w, h));
			
			return;
		}
		
		if (layoutReady) {
			this.showMenu();
			return;
		}
		
		// A failed splash load is ignored, leaving the previous image or null.
		try {
			splashImage = Image.createImage( Resources.imagePath( "splash.png" ) );
		} catch (Exception e) {
		}
	}
	
	/**
	 * Drops the references to the about panel and high-score screen, detaches input and leaves the
	 * menu as the only display. HighScoreScreen calls this when it closes.
	 */
	public void resetToMenu(){
		
		this.keyListener = null;
        this.pointerListener = null;
        
        displayManager.clear();
        
        aboutPanel = null;
        resultScreen = null;
	        
        this.showMenu();
	}
	
	/**
	 * Takes the same path as choosing High Score in the menu.
	 */
	public void showHighScores() {
		
		activateItem(highScoreItem);
	}

	/**
	 * The static methods from here on let other classes in the package read and set this MIDlet's
	 * private state.
	 */
	static boolean isIntroDone(FetcherMidlet midlet) {
		return midlet.introDone;
	}

	static void markIntroDone(FetcherMidlet midlet, boolean done) {
		midlet.introDone = true;
	}

	static int getScreenWidth(FetcherMidlet midlet) {
		return midlet.screenWidth;
	}

	static int getScreenHeight(FetcherMidlet midlet) {
		return midlet.screenHeight;
	}

	static DisplayManager getDisplayManager(FetcherMidlet midlet) {
		return midlet.displayManager;
	}

	static GameCanvas getCanvas(FetcherMidlet midlet) {
		return midlet.canvas;
	}

	/**
	 * Loads both bitmap fonts and the splash image, then passes the fonts to the about panel and
	 * high-score screen if those already exist.
	 */
	static void loadFonts(FetcherMidlet midlet) {
		midlet.boldFont = BitmapFont.load("arialbold");
		midlet.boldBigFont = BitmapFont.load("arialboldbig");
		try {
			midlet.splashImage = Image.createImage( Resources.imagePath( "splash.png" ) );
		} catch (Exception e) {
		}
		if (midlet.aboutPanel != null) {
			midlet.aboutPanel.setFont(midlet.boldFont);
			midlet.aboutPanel.setHeaderFont(midlet.boldBigFont);
		}
		if (midlet.resultScreen != null) {
			midlet.resultScreen.setSmallFont(midlet.boldFont);
			midlet.resultScreen.setBoldFont(midlet.boldBigFont);
		}
	}

	static void markVisible(FetcherMidlet midlet, boolean shown) {
		midlet.visible = true;
	}

	static BitmapFont getBoldFont(FetcherMidlet midlet) {
		return midlet.boldFont;
	}

	static BitmapFont getBoldBigFont(FetcherMidlet midlet) {
		return midlet.boldBigFont;
	}

	static void setGameScreen(FetcherMidlet midlet, GameScreen gameScreen) {
		midlet.gameScreen = gameScreen;
	}

	static GameScreen getGameScreen(FetcherMidlet midlet) {
		return midlet.gameScreen;
	}

	static Scheduler getScheduler(FetcherMidlet midlet) {
		return midlet.scheduler;
	}

	static boolean isSoundMuted(FetcherMidlet midlet) {
		return midlet.soundMuted;
	}

	static Settings getSettings(FetcherMidlet midlet) {
		return midlet.settings;
	}

	/**
	 * Needs boldFont and canvas to be set, since each item's height and the menu size read them.
	 * Item ids 0 to 7 match the MENU_LABELS indices.
	 */
	static void createMenu(FetcherMidlet midlet) {
		midlet.resumeItem = new MenuItem(0, MENU_LABELS[0]);
		midlet.newGameItem = new MenuItem(1, MENU_LABELS[1]);
		// Level uses LevelMenuItem and starts with the current difficulty name, e.g. index 0 gives
		// Level: Easy.
		midlet.levelItem = new LevelMenuItem(midlet, 2, MENU_LABELS[2] + DIFFICULTY_NAMES[midlet.difficultyIndex]);
		midlet.highScoreItem = new MenuItem(3, MENU_LABELS[3]);
		// The label follows soundMuted: true gives Turn Sound Off and false gives Turn Sound On.
		midlet.soundItem = new MenuItem(4, MENU_LABELS[4] + (midlet.soundMuted ? " Off" : " On"));
		midlet.moreGamesItem = new MenuItem(5, MENU_LABELS[5]);
		midlet.aboutItem = new MenuItem(6, MENU_LABELS[6]);
		midlet.quitItem = new MenuItem(7, MENU_LABELS[7]);
		
		MenuItem[] items = { midlet.resumeItem, midlet.newGameItem, midlet.levelItem, midlet.highScoreItem,
				midlet.soundItem, midlet.moreGamesItem, midlet.aboutItem, midlet.quitItem };
		
		Image leftImage = null;
		Image midImage = null;
		// Both images feed the item style below, and midImage's height also sizes every item.
		try {
			midImage = Image.createImage( Resources.imagePath( "menu_item_selected_mid.png" ) );
			
			leftImage = Image.createImage( Resources.imagePath( "menu_item_selected_left.png" ) );
		} catch (Exception e) {
		}
		
		for (int i = 0; i < items.length; i++) {
			items[i].setListener(midlet);
			items[i].setFont(midlet.boldFont);
			items[i].setStyle(new MenuItemStyle(leftImage, midImage));
			items[i].setIndent(0);
			items[i].setPadding(2);
			items[i].setAlignment(1);
			items[i].setTextColor(0xFFFFFFFF);
			items[i].setSelectedTextColor(0xFF000000);
			// Each item is as tall as the taller of the selection image and the font, e.g. 20
			// against 16 gives 20.
			items[i].setSize(0, Math.max(midImage.getHeight(), midlet.boldFont.getHeight()));
		}
		
		midlet.menuForm = new ItemMenu();
		midlet.menuForm.setBackdrop(new ImageFrame());
		midlet.menuForm.setPosition(0, 0);
		midlet.menuForm.setSize(midlet.canvas.getWidth(), midlet.canvas.getHeight());
		midlet.menuForm.setGap(3);
		// Resume is left out of the initial item list even though it was built and styled above.
		midlet.menuForm.setItems(new MenuItem[]{ midlet.newGameItem, midlet.levelItem, midlet.highScoreItem,
				midlet.soundItem, midlet.moreGamesItem, midlet.aboutItem, midlet.quitItem });
	}

	/**
	 * Adds BackgroundPainter2 to the display and schedules ShowAdsTask to run 2000 ms later with
	 * this MIDlet.
	 */
	static void startIntro(FetcherMidlet midlet) {
		midlet.displayManager.add(new BackgroundPainter2(midlet));
		midlet.scheduler.schedule(new ShowAdsTask(midlet, 2000));
	}

	static void setKeyListener(FetcherMidlet midlet, InputListener keyListener) {
		midlet.keyListener = keyListener;
	}

	static void setPointerListener(FetcherMidlet midlet, PointerListener pointerListener) {
		midlet.pointerListener = pointerListener;
	}

	static ItemMenu getMenuForm(FetcherMidlet midlet) {
		return midlet.menuForm;
	}

	static MenuItem getResumeItem(FetcherMidlet midlet) {
		return midlet.resumeItem;
	}

	static void setResultScreen(FetcherMidlet midlet, HighScoreScreen resultScreen) {
		midlet.resultScreen = resultScreen;
	}

	static HighScoreScreen getResultScreen(FetcherMidlet midlet) {
		return midlet.resultScreen;
	}

	static void setSoundMuted(FetcherMidlet midlet, boolean soundMuted) {
		midlet.soundMuted = soundMuted;
	}

	static MenuItem getSoundItem(FetcherMidlet midlet) {
		return midlet.soundItem;
	}

	static String[] getMenuLabels() {
		return MENU_LABELS;
	}

	/**
	 * Shuts the main app down first, stopping timers, the display and the scheduler, and then
	 * hands a fresh configuration table to VservManager.showAtEnd.
	 */
	static void exitWithAd(FetcherMidlet midlet) {
		midlet.destroyApp(true);

		configHashTable = new Hashtable();
		configHashTable.put("appId", "YOUR_APP_ID");
		configHashTable.put("adTitle", "Special Offer");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("categoryId", "30");
		new VservManager(midlet, configHashTable).showAtEnd();
	}

	static void setAboutPanel(FetcherMidlet midlet, AboutPanel aboutPanel) {
		midlet.aboutPanel = aboutPanel;
	}

	static AboutPanel getAboutPanel(FetcherMidlet midlet) {
		return midlet.aboutPanel;
	}

	static int getDifficultyIndex(FetcherMidlet midlet) {
		return midlet.difficultyIndex;
	}

	static void setDifficultyIndex(FetcherMidlet midlet, int difficultyIndex) {
		midlet.difficultyIndex = difficultyIndex;
	}

	static Image getSplashImage(FetcherMidlet midlet) {
		return midlet.splashImage;
	}

	static void markLayoutReady(FetcherMidlet midlet, boolean ready) {
		midlet.layoutReady = true;
	}

	/**
	 * Ignored until VservManager.startMainApp is set. After that, game timers stop and the menu is
	 * shown.
	 */
	protected void pauseApp() {

		if (!VservManager.startMainApp){
			return;
		}
		
		this.pauseMainApp();
	}

	/**
	 * constructorMainApp must have run first, because destroyMainApp uses displayManager and
	 * scheduler.
	 */
	protected void destroyApp(boolean unconditional) {

		this.destroyMainApp(unconditional);
	}

	/**
	 * Creates the canvas, display manager, scheduler and settings, and records the canvas size the
	 * layout is built for. Sound starts muted and difficulty starts at index 0.
	 */
	public void constructorMainApp(){
		
		layoutReady = false;
        
		this.canvas = new GameCanvas();
		
		this.screenWidth = canvas.getWidth();
		this.screenHeight = canvas.getHeight();

		introDone = false;
		boldFont = null;
		boldBigFont = null;
		
		soundMuted = true;
		difficultyIndex = 0;
		
		this.displayManager = new DisplayManager( this.canvas , this.canvas.getGraphics() );
		scheduler = Scheduler.create();
		
		settings = new Settings();
	}
	
	/**
	 * Once VservManager.startMainApp is set, every startApp call, including a resume after a
	 * pause, starts a new InitThread. Before that, only the first call reaches showAtStart.
	 */
	protected void startApp(){
		
		if (VservManager.startMainApp){
			startMainApp();
			return;
		}
		
		if(isStartInstanceRunning){
			return;
		}
		isStartInstanceRunning = true;

		configHashTable = new Hashtable();
		configHashTable.put("appId", "YOUR_APP_ID");
		configHashTable.put("adTitle", "Special Offer");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("categoryId", "30");
		final VservManager vservManager = new VservManager(this, configHashTable); 
		vservManager.showAtStart(); 	
	}
	
	/**
	 * Stops the game timers and returns to the menu.
	 */
	protected void pauseMainApp(){
		
		if ( this.gameScreen != null )
			this.gameScreen.cancelTimers();
    		
		showMenu();
	}

	protected void startMainApp(){
		
		new InitThread(this).start();
	}
	
	/**
	 * Game timers are cancelled first, then the display is destroyed, then every task on the
	 * shared scheduler is cancelled.
	 */
	protected void destroyMainApp(boolean unconditional){
		
		if ( this.gameScreen != null ) {
			this.gameScreen.cancelTimers();
		}
			
		this.displayManager.destroy();
		
		this.scheduler.cancelAll();
	}
}
