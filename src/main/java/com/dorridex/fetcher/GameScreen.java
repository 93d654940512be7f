/*
 * Runs one play session of a lane game: a trainer sprite at the right edge moves between lanes and
 * throws balls, while dogs appear in the lanes. Timed tasks hold the game loop, and package-level
 * static accessors let those tasks and the painters read and change this screen's private state.
 * Per-level values come from "[Level]" sections of /levels.txt. Setup needs setMidlet,
 * setTimerQueue, setSize, setScene and setScoreStore before startGame. startGame and resume
 * rebuild the scene and start timers, cancelTimers pauses, and loseLife, completeLevel and
 * gameOver move between life loss, next level, victory and the menu.
 */
package com.dorridex.fetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import unnamed.BitmapFont;
import unnamed.InputUtil;
import unnamed.ConfigFile;
import unnamed.InputListener;
import unnamed.Painter;
import unnamed.PointerListener;
import unnamed.Resources;
import unnamed.DisplayManager;
import unnamed.Task;
import unnamed.Scheduler;
import unnamed.Pair;

public final class GameScreen implements InputListener, PointerListener {

	/**
	 * Indexed by difficulty: difficulty 0 gives 3 lanes, 1 gives 4 and 2 gives 5.
	 */
	private static final int[] laneCounts = new int[]
			{
				3, 
				4, 
				5
			};

	// extra keys for "meow" and "whistle"
	private static int[] soundKeys = new int[]
			{
		Canvas.KEY_STAR,
		Canvas.KEY_POUND,
		};

	/**
	 * Milliseconds, indexed by sound id like soundKeys and soundFiles: id 0 halts dogs for 2000 ms
	 * and id 1 for 3000 ms.
	 */
	private static int[] soundDelays = new int[]
			{
		/* meow */2000,
		/* whistle */3000
		};

	private static String[] soundFiles = new String[]
			{
		"cat.mp3",
		"whistle.mp3"
		};

	/**
	 * Set by startGame and resume and cleared by gameOver; input handlers do nothing while it is
	 * false.
	 */
	private boolean running = false;

	/**
	 * Set true by cancelTimers and false by startTimers, so it shows whether the game timers are
	 * live.
	 */
	private boolean paused = true;

	private Random random;

	private int laneCount;

	private Scheduler timerQueue;

	private StateSprite trainer;

	/**
	 * Index of the trainer's lane, kept in 0..laneCount-1 by keyPressed and the pointer lane loop.
	 */
	private int currentLane;

	private Image houseImage, grassImage, ballImage, dogImage, hitImage;

	private FenceStrip[] grassLanes;

	private ItemLayer[] ballLists;

	private DogLane[] dogLists;

	private boolean soundEnabled;

	/**
	 * False during life-loss and level transitions, which also blocks the quit keys in keyPressed.
	 */
	private boolean keyEnabled = true;

	private int difficulty;

	private int level, levelCount;

	/**
	 * Each sound can be used once per initLanes; applySoundEffect clears the flag and initLanes
	 * sets it again.
	 */
	private boolean catSoundOn, whistleSoundOn;

	/**
	 * After setSize, height is the play area above the status bar, not the full screen height.
	 */
	int width, height;

	/**
	 * Kept so that cancelTimers can cancel each task; loseLife and completeLevel store their
	 * delayed tasks in transitionTimer.
	 */
	private Task ballMoveTimer, dogMoveTimer, dogAddTimer, survivalTimer, transitionTimer;

	private DisplayManager scene;

	private int trainerWidth, trainerHeight;

	private int score;

	private int lives;

	private StatusBar hud;

	private Painter scorePainter;

	private Painter backgroundPainter;

	private BitmapFont font;

	private BitmapFont bigFont;

	private ScoreStore scoreStore;

	private FetcherMidlet midlet;

	private ConfigFile levelConfig;

	// parameters for current level

	private int maxDogsInLane, maxDogsSpeed, minDogsSpeed, dogsAddChance,
	surviveTime, dogsAddTimerRepeat;

	/**
	 * Seeds the random source with the current time and loads every image once, keeping them for
	 * all games.
	 */
	public GameScreen(BitmapFont font, BitmapFont bigFont) {
		random = new Random(System.currentTimeMillis());
		this.score = 0;
		this.font = font;
		this.bigFont = bigFont;
		this.lives = 3;
		this.difficulty = 0;
		laneCount = laneCounts[difficulty];
		level = 1;
		Image trainerImage = null;
		try {

			trainerImage = Image.createImage(Resources.imagePath("trainer.png"));
			houseImage = Image.createImage(Resources.imagePath("house.png"));
			grassImage = Image.createImage(Resources.imagePath("grass.png"));
			ballImage = Image.createImage(Resources.imagePath("ball.png"));
			dogImage = Image.createImage(Resources.imagePath("dog.png"));
			hitImage = Image.createImage(Resources.imagePath("hit.png"));
		} catch (IOException e) {
		}
		this.hud = new StatusBar(this);
		// The trainer image holds three frames side by side, so one frame is a third of the image
		// width.
		trainerWidth = trainerImage.getWidth() / 3;
		trainerHeight = trainerImage.getHeight();
		trainer = new StateSprite(trainerImage, trainerWidth, trainerHeight);
		currentLane = 0;
		// Sections are counted once here; completeLevel compares the level number with this count.
		levelConfig = new ConfigFile(getClass().getResourceAsStream(
				"/levels.txt"), "[Level]");
		levelCount = levelConfig.getSectionCount();
		scorePainter = new ScorePainter(this);
		backgroundPainter = new BackgroundPainter(this);
	}

	/**
	 * Loads the status bar images, pins the bar to the bottom of the screen and shrinks the play
	 * height by the bar's height.
	 */
	public final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		try {
			hud.background = Image.createImage(Resources.imagePath("status_bar.png"));
			hud.soundOffIcon = Image.createImage(Resources.imagePath("soundoff.png"));
			hud.soundOnIcon = Image.createImage(Resources.imagePath("soundon.png"));
			hud.lifeIcon = Image.createImage(Resources.imagePath("heart.png"));
			hud.catIcon = Image.createImage(Resources.imagePath("cat.png"));
			hud.whistleIcon = Image.createImage(Resources.imagePath("whistle.png"));
		} catch (IOException e) {
		}
		hud.setSize(this.width, hud.background.getHeight());
		hud.setPosition(0, this.height - hud.getHeight());
		// Example: a 320 pixel screen with a 40 pixel bar puts the bar at y 280 and leaves a play
		// height of 280, which initLanes splits into lanes.
		this.height -= hud.getHeight();
	}

	public final void startGame() {
		this.trainer.reset();
		// loadLevelParams selects the section again from level, so the level reset below is what
		// sets the parameters used.
		levelConfig.selectSection(1);
		level = 1;
		score = 0;
		lives = 3;
		// Parameters must load before startTimers, which uses dogsAddTimerRepeat, and lanes must
		// exist before rebuildScene adds them.
		loadLevelParams();
		initLanes();
		rebuildScene();
		startTimers();
		running = true;
	}

	/**
	 * Reuses the current lanes, level and score; it relies on startGame having built the lanes.
	 */
	public final void resume() {
		rebuildScene();
		startTimers();
		running = true;
	}

	// remove all dogs and thrown balls from all lanes
	private void clearLanes() {
		for (int i = 0; i < laneCount; i++) {
			dogLists[i].clear();
			ballLists[i].clear();
		}
	}

	/**
	 * Clears first so that each call, from resume or refreshScene, leaves one copy of each painter
	 * in the scene.
	 */
	private void rebuildScene() {
		scene.clear();
		scene.add(backgroundPainter);
		scene.add(hud);
		for (int i = 0; i < laneCount; i++) {
			scene.add(grassLanes[i]);
			scene.add(dogLists[i]);
			scene.add(ballLists[i]);
		}
		scene.add(trainer);
		scene.add(scorePainter);
	}

	/**
	 * Rebuilds every lane with empty dog and ball lists, so dogs and balls from earlier play are
	 * dropped.
	 */
	private void initLanes() {
		catSoundOn = true;
		whistleSoundOn = true;
		laneCount = laneCounts[difficulty];
		grassLanes = new FenceStrip[laneCount];
		ballLists = new ItemLayer[laneCount];
		dogLists = new DogLane[laneCount];
		selectLane(0);
		for (int i = 0; i < laneCount; i++) {
			grassLanes[i] = new FenceStrip(houseImage, grassImage);
			// Lanes split the play height with integer division: a height of 280 and 3 lanes gives
			// 93 pixel lanes at y 0, 93 and 186, leaving 1 pixel unused.
			grassLanes[i].setOrigin(0, height / laneCount * i);
			grassLanes[i].setSize(width, height / laneCount);
			ballLists[i] = new ItemLayer(ballImage);
			dogLists[i] = new DogLane();
		}
	}

	/**
	 * Reads each value of the current level's section; a missing or non-numeric value makes
	 * parseInt throw.
	 */
	private void loadLevelParams() {
		levelConfig.selectSection(level);
		// max number of dogs in a lane
		maxDogsInLane = Integer.parseInt(levelConfig
				.getValue("MAX_DOGS_IN_LANE"));
		// maximum dog speed
		maxDogsSpeed = Integer.parseInt(levelConfig
				.getValue("MAX_DOGS_SPEED"));
		minDogsSpeed = Integer.parseInt(levelConfig
				.getValue("MIN_DOGS_SPEED"));
		// chance of adding dogs to a lane
		dogsAddChance = Integer.parseInt(levelConfig
				.getValue("DOGS_ADD_CHANCE"));
		// seconds to survive
		surviveTime = Integer.parseInt(levelConfig.getValue(
				"SURVIVE_TIME"));
		// repeat interval of the dog spawn timer
		dogsAddTimerRepeat = Integer.parseInt(levelConfig
				.getValue("DOGS_ADD_TIMER_REPEAT"));
	}

	private void selectLane(int lane) {
		currentLane = lane;
		// Puts the trainer's feet 5 pixels above the lane's bottom: height 280, 3 lanes, lane 1
		// and a 40 pixel trainer give y = 93 + 93 - 5 - 40 = 141.
		trainer.setPosition(width - trainerWidth, currentLane * height / laneCount + height / laneCount - 5 - trainerHeight);
	}

	/**
	 * A new ball starts just left of the trainer, with its top at the lane's bottom minus the dog
	 * image height, so it travels at dog level.
	 */
	private void throwBall() {
		// add a ball to the list of balls in fence strip that
		// corresponds to selected lane
		ballLists[currentLane].add(new Ball(width - trainerWidth - ballImage.getWidth(), currentLane * height / laneCount + height / laneCount - dogImage.getHeight()));
	}

	/**
	 * Plays a sound from /sounds; the MIME type depends only on whether the name ends with "mp3".
	 */
	private void playSound(String fileName) {
		Player player = null;
		try {
			InputStream stream = getClass().getResourceAsStream("/sounds/" + fileName);
			String type;
			if (fileName.endsWith("mp3")) {
				type = "audio/mp3";
			} else {
				type = "audio/wav";
			}
			player = Manager.createPlayer(stream, type);
			// The player closes itself once the sound has played.
			player.addPlayerListener(new PlayerListener() {
				public void playerUpdate(Player p, String event, Object data) {
					if (PlayerListener.END_OF_MEDIA.equals(event)) {
						p.close();
					}
				}
			});
			player.start();
		} catch (Exception e) {
			// Any failure stops the sound quietly, after closing the player if it was created.
			if (player != null) {
				player.close();
			}
		}
	}

	/**
	 * Each id disables its own key until initLanes. Meow passes false to halt and whistle
	 * passes true. The dog spawner is cancelled and a SoundDelayTask is scheduled with the same
	 * delay.
	 */
	private void applySoundEffect(int id) {
		// Meow sends false to each dog's halt and whistle sends true.
		boolean acceptsBalls = true;
		switch (id) {
		case 0:
			acceptsBalls = false;
			catSoundOn = false;
			break;
		case 1:
			whistleSoundOn = false;
			break;
		}
		// The halt and the spawner pause below happen even when sound is off; only the playback is
		// skipped.
		if (soundEnabled) {
			playSound(soundFiles[id]);
		}

		for (int i = 0; i < laneCount; i++) {
			DogLane dogLane = dogLists[i];
			// Holds each lane's lock while going through its dogs, so the count read at the start
			// stays valid for that loop.
			synchronized (dogLane) {
				int dogCount = dogLane.getCount();
				for (int j = 0; j < dogCount; j++) {
					Dog dog = dogLane.getDog(j);
					dog.halt(acceptsBalls, soundDelays[id]);
				}
			}
		}
		// Locks on the screen, as startTimers does, so replacing the spawner can't interleave with
		// timers being started.
		synchronized (this) {
			if (dogAddTimer != null) {
				dogAddTimer.cancel();
			}
			dogAddTimer = null;
			this.timerQueue
					.schedule(new SoundDelayTask(this, soundDelays[id]));
		}
	}

	/**
	 * Timers are cancelled before the scene is cleared, so no task runs against an empty scene
	 * once the menu shows.
	 */
	private void exitToMenu() {
		cancelTimers();
		scene.clear();
		midlet.showMenu();
	}

	/**
	 * Releasing FIRE returns the trainer to state 1.
	 */
	public final void keyReleased(int keyCode, int gameAction) {
		if (!this.running || this.paused) {
			return;
		}
		if (gameAction== Canvas.FIRE) {
			this.trainer.setState(1);
		}
	}

	/**
	 * Only the listed key codes quit. The quit check runs before the running and paused check, so
	 * quitting also works while paused, unless keyEnabled is false.
	 */
	public final void keyPressed(int keyCode, int gameAction) {
		boolean quit = false;
		// key codes that leave the game
		switch (keyCode) {
		case -202:
		case -21:
		case -6:
		case 9:
			quit = true;
			break;
		}
		if (quit && this.keyEnabled) {
			exitToMenu();
			return;
		}
		if (!this.running || this.paused) {
			return;
		}
		// The star and pound keys each work once per initLanes, because applySoundEffect clears
		// the matching flag.
		if (keyCode== soundKeys[0] && this.catSoundOn) {
			applySoundEffect(0);
		}
		if (keyCode== soundKeys[1] && this.whistleSoundOn) {
			applySoundEffect(1);
		}
		// Lane changes are clamped to 0..laneCount-1.
		switch (gameAction) {
		case Canvas.UP:
			int newLane = Math.max(this.currentLane - 1, 0);
			if (newLane != this.currentLane) {
				selectLane(newLane);
			}
			return;
		case Canvas.DOWN:
			int newLane2 = Math.min(this.currentLane + 1, this.laneCount - 1);
			if (newLane2 != this.currentLane) {
				selectLane(newLane2);
			}
			return;
		case Canvas.FIRE:
			this.trainer.setState(2);
			throwBall();
			return;
		default:
			return;
		}
	}

	public final void keyRepeated(int keyCode, int gameAction) {
	}

	public final void pointerDragged(int x, int y) {
		// do nothing while dragging
	}

	/**
	 * The status bar gets every press, even when paused, which lets its own controls work outside
	 * play.
	 */
	public final void pointerPressed(int x, int y) {
		hud.pointerReleased(x, y);
		if (!running || paused) {
			// do nothing if game paused or not running
			return;
		}
		// The trainer's hit box is widened by 10 pixels on each side and 5 above and below: a
		// 30x40 trainer at (210,141) is hit from x 200 to 249 and y 136 to 185.
		if (InputUtil.inRect(x, y, trainer.getX() - 10, trainer.getY() - 5, trainerWidth + 20, trainerHeight + 10)) {
			trainer.setState(1);
		} else {
			// A press outside the trainer moves it to the first lane whose box, stretched to
			// include the trainer's width, holds the point.
			for (int i = 0; i < this.laneCount; i++) {
				if (InputUtil.inRect(x, y, grassLanes[i].getOriginX(), grassLanes[i].getOriginY(), grassLanes[i].getStripWidth() + trainerWidth, Math.max(grassLanes[i].getStripHeight(), trainerHeight))) {
					selectLane(i);
					return;
				}
			}
		}
	}

	/**
	 * Checks only running. Releasing on the trainer throws a ball when pointerPressed has set
	 * state 1; any other release sets state 0.
	 */
	public final void pointerReleased(int x, int y) {
		if (!running) {
			return;
		}
		if (InputUtil.inRect(x, y, trainer.getX() - 10, trainer.getY() - 5, trainerWidth + 20, trainerHeight + 10)) {
			if (trainer.currentState() == 1) {
				trainer.setState(2);
				throwBall();
			} else {
				trainer.setState(0);
			}
		} else {
			trainer.setState(0);
		}
	}

	public final void hide() {
		cancelTimers();
	}

	public final void onShow() {
	}

	public final void setSoundEnabled(boolean value) {
		soundEnabled = value;
	}

	public final void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	public final void setScene(DisplayManager scene) {
		this.scene = scene;
	}

	public final void setTimerQueue(Scheduler timerQueue) {
		this.timerQueue = timerQueue;
		trainer.setScheduler(timerQueue);
	}

	/**
	 * Each reference is set to null, so calling it twice does no harm; it also marks the game
	 * paused.
	 */
	public final void cancelTimers() {
		if (ballMoveTimer != null) {
			ballMoveTimer.cancel();
		}
		ballMoveTimer = null;
		if (dogMoveTimer != null) {
			dogMoveTimer.cancel();
		}
		dogMoveTimer = null;
		if (dogAddTimer != null) {
			dogAddTimer.cancel();
		}
		dogAddTimer = null;
		if (survivalTimer != null) {
			survivalTimer.cancel();
		}
		survivalTimer = null;
		if (transitionTimer != null) {
			transitionTimer.cancel();
		}
		transitionTimer = null;
		paused = true;
	}

	/**
	 * Synchronized with applySoundEffect's timer swap. The spawner's last argument is the level's
	 * DOGS_ADD_TIMER_REPEAT, so loadLevelParams must have run first.
	 */
	public synchronized final void startTimers() {
		ballMoveTimer = new BallMoveTask(this, 0, true, 30);
		dogMoveTimer = new DogCatchTask(this, 0, true, 80);
		dogAddTimer = new DogSpawner(this, 0, true, dogsAddTimerRepeat);
		timerQueue.schedule(ballMoveTimer);
		timerQueue.schedule(dogMoveTimer);
		timerQueue.schedule(dogAddTimer);
		survivalTimer = new SurvivalTimerTask(this, 1000, true, 1000);
		timerQueue.schedule(survivalTimer);
		paused = false;
	}

	public final void setScoreStore(ScoreStore scoreStore) {
		this.scoreStore = scoreStore;
	}

	public final void setMidlet(FetcherMidlet midlet) {
		this.midlet = midlet;
	}

	static int getLaneCount(GameScreen screen) {
		return screen.laneCount;
	}

	static ItemLayer[] getBallLists(GameScreen screen) {
		return screen.ballLists;
	}

	static FenceStrip[] getGrassLanes(GameScreen screen) {
		return screen.grassLanes;
	}

	static Image getHouseImage(GameScreen screen) {
		return screen.houseImage;
	}

	static int getScore(GameScreen screen) {
		return screen.score;
	}

	static void setScore(GameScreen screen, int score) {
		screen.score = score;
	}

	static Image getDogImage(GameScreen screen) {
		return screen.dogImage;
	}

	static DogLane[] getDogLists(GameScreen screen) {
		return screen.dogLists;
	}

	static StateSprite getTrainer(GameScreen screen) {
		return screen.trainer;
	}

	static int getTrainerWidth(GameScreen screen) {
		return screen.trainerWidth;
	}

	static int getCurrentLane(GameScreen screen) {
		return screen.currentLane;
	}

	/**
	 * Called when a life is lost: input is blocked and timers stop, the scene shows only the
	 * life-lost painter, and play restarts through the respawn task after 4000.
	 */
	static void loseLife(GameScreen screen) {
		screen.keyEnabled = false;
		screen.lives--;
		screen.cancelTimers();
		screen.scene.clear();
		screen.scene.add(new LifeLostPainter(screen));
		screen.timerQueue.schedule(new LifeLostTask(screen, 5));
		screen.trainer.reset();
		// The respawn task is kept in transitionTimer so that cancelTimers, for example through
		// exitToMenu, can stop it.
		screen.timerQueue.schedule(screen.transitionTimer = new RespawnTask(screen, 4000));
	}

	// removes balls in the given lane that hit a dog able to catch them
	static void checkBallHits(GameScreen screen, int lane) {
		// A ball is removed from the lane and the dog knocked down only when the dog is available
		// and its bounds overlap the ball image at the ball's position.
		ItemLayer balls = screen.ballLists[lane];
		DogLane dogLane = screen.dogLists[lane];
		for (int i = 0; i < dogLane.getCount(); i++) {
			for (int j = 0; j < balls.getCount(); j++) {
				Ball ball = balls.get(j);
				Dog dog = dogLane.getDog(i);
				// Bounding boxes: MicroEmulator's pixel-level test reads frames past the first
				// outside a one-row sheet and throws.
				if (dog.isAvailable() && dog.collidesWith(screen.ballImage, ball.posX, ball.posY, false)) {
					screen.ballLists[lane].remove(ball);
					dog.knockDown();
				}
			}
		}
	}

	static Random getRandom(GameScreen screen) {
		return screen.random;
	}

	static int getMaxDogsInLane(GameScreen screen) {
		return screen.maxDogsInLane;
	}

	static int getDogsAddChance(GameScreen screen) {
		return screen.dogsAddChance;
	}

	static Scheduler getTimerQueue(GameScreen screen) {
		return screen.timerQueue;
	}

	static int getMaxDogsSpeed(GameScreen screen) {
		return screen.maxDogsSpeed;
	}

	static int getMinDogsSpeed(GameScreen screen) {
		return screen.minDogsSpeed;
	}

	static int getLevel(GameScreen screen) {
		return screen.level;
	}

	static BitmapFont getFont(GameScreen screen) {
		return screen.font;
	}

	static boolean isCatSoundOn(GameScreen screen) {
		return screen.catSoundOn;
	}

	static boolean isWhistleSoundOn(GameScreen screen) {
		return screen.whistleSoundOn;
	}

	static int getLives(GameScreen screen) {
		return screen.lives;
	}

	static boolean isSoundEnabled(GameScreen screen) {
		return screen.soundEnabled;
	}

	static boolean isKeyEnabled(GameScreen screen) {
		return screen.keyEnabled;
	}

	static boolean isPaused(GameScreen screen) {
		return screen.paused;
	}

	static void requestExitToMenu(GameScreen screen) {
		screen.exitToMenu();
	}

	static boolean isRunning(GameScreen screen) {
		return screen.running;
	}

	static void triggerSoundEffect(GameScreen screen, int id) {
		screen.applySoundEffect(id);
	}

	static int getSurviveTime(GameScreen screen) {
		return screen.surviveTime;
	}

	// formats a number of seconds as mm:ss
	static String formatTime(GameScreen screen, int totalSeconds) {
		// Formats seconds as minutes:seconds with at least two digits each: 125 gives "02:05" and
		// 6000 gives "100:00"; a negative input such as -5 gives "00:00".
		int seconds = Math.max(totalSeconds % 60, 0);
		String secondsText = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
		int minutes = Math.max(0, totalSeconds / 60);
		String separatorAndSeconds = ":" + secondsText;
		String minutesText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
		return minutesText + separatorAndSeconds;
	}

	static BitmapFont getBigFont(GameScreen screen) {
		return screen.bigFont;
	}

	static void reinitLanes(GameScreen screen) {
		screen.initLanes();
	}

	static void enableKeys(GameScreen screen, boolean enabled) {
		screen.keyEnabled = true;
	}

	static FetcherMidlet getMidlet(GameScreen screen) {
		return screen.midlet;
	}

	static void clearTransitionTimer(GameScreen screen, Task task) {
		screen.transitionTimer = null;
	}

	static void refreshScene(GameScreen screen) {
		screen.rebuildScene();
	}

	static int getDogsAddTimerRepeat(GameScreen screen) {
		return screen.dogsAddTimerRepeat;
	}

	static void setDogAddTimer(GameScreen screen, Task task) {
		// One spawner at a time, when two sound delays end one after the other.
		if (screen.dogAddTimer != null) screen.dogAddTimer.cancel();
		screen.dogAddTimer = task;
	}

	static void setSurviveTime(GameScreen screen, int surviveTime) {
		screen.surviveTime = surviveTime;
	}

	// advances to the next level, or ends the game after the last one
	static void completeLevel(GameScreen screen) {
		// Timers stop and keys are blocked before either branch, so no task runs during the
		// transition.
		screen.cancelTimers();
		screen.keyEnabled = false;
		// More levels remain: with 3 sections, levels 1 and 2 advance and level 3 ends the game.
		if (screen.level < screen.levelCount) {
			screen.level++;
			screen.loadLevelParams();
			// The scene isn't cleared here, so the level-complete painter draws over the current
			// play field until the next-level task runs after 2000.
			screen.scene.add(new LevelCompletePainter(screen));
			screen.timerQueue.schedule(screen.transitionTimer = new NextLevelTask(screen, 2000));
			return;
		}
		// The score is stored as a (level, score) pair of strings, the same form that gameOver
		// uses.
		screen.midlet.onGameFinished();
		screen.scoreStore.addScore(new Pair(String.valueOf(screen.level), String.valueOf(screen.score)));
		if (screen.soundEnabled) {
			screen.playSound("success.mp3");
		}
		screen.scene.clear();
		screen.clearLanes();
		screen.scene.add(new VictoryPainter(screen));
		screen.timerQueue.schedule(screen.transitionTimer = new VictoryTask(screen, 2000));
	}

	static Image getHitImage(GameScreen screen) {
		return screen.hitImage;
	}

	static void playSoundFile(GameScreen screen, String fileName) {
		screen.playSound(fileName);
	}

	/**
	 * Keys are enabled again and running is cleared, so input handlers ignore play until startGame
	 * or resume.
	 */
	static void gameOver(GameScreen screen) {
		screen.keyEnabled = true;
		screen.running = false;
		screen.midlet.onGameFinished();
		screen.scoreStore.addScore(new Pair(String.valueOf(screen.level), String.valueOf(screen.score)));
		screen.scene.clear();
		screen.clearLanes();
		// exitToMenu also cancels timers and clears the scene again before the menu is shown.
		screen.exitToMenu();
	}

	static DisplayManager getScene(GameScreen screen) {
		return screen.scene;
	}

	static void removeAllItems(GameScreen screen) {
		screen.clearLanes();
	}
}
