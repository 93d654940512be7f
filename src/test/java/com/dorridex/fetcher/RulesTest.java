package com.dorridex.fetcher;

import static com.dorridex.fetcher.PlayTest.*;
import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.DisplayManager;
import unnamed.Scheduler;

/**
 * The scoring and life rules, run by the game's own task classes on a GameScreen of their own.
 * Its Scheduler is stopped, so nothing runs but the run() calls made here.
 */
public class RulesTest {
	private Scheduler scheduler;

	@BeforeClass
	public static void startMidlet() throws Exception {
		startToMenu(); // the device, the images and the fonts
	}

	@AfterClass
	public static void stopMidlet() throws Exception {
		Emulator.destroy();
	}

	/** A new game on a screen wired as InitThread wires the MIDlet's. */
	private GameScreen game(boolean live, long seed) {
		GameScreen s = new GameScreen(FetcherMidlet.getBoldFont(m), FetcherMidlet.getBoldBigFont(m));
		scheduler = Scheduler.create();
		if (!live) scheduler.cancelAll();
		s.setMidlet(m);
		s.setTimerQueue(scheduler);
		s.setSoundEnabled(true);
		s.setSize(Emulator.WIDTH, Emulator.HEIGHT);
		s.setScene(new DisplayManager(FetcherMidlet.getCanvas(m), FetcherMidlet.getCanvas(m).getGraphics()));
		s.setScoreStore(FetcherMidlet.getSettings(m));
		GameScreen.getRandom(s).setSeed(seed);
		s.startGame();
		return g = s;
	}

	private void move() {
		new DogCatchTask(g, 0, true, 80).run();
	}

	private Dog knocked(int lane, int x, int speed) {
		Dog d = dog(lane, x, speed);
		d.knockDown();
		new DogReboundTask(d, 1000).run();
		return d;
	}

	@Test
	public void ballPastTheHouseCostsFivePoints() {
		game(false, NO_DOGS).keyPressed(-5, 8); // FIRE
		ItemLayer balls = GameScreen.getBallLists(g)[0];
		for (int i = 0; i < 43; i++) new BallMoveTask(g, 0, true, 30).run();
		assertEquals(1, balls.getCount()); // 154 - 3 * 43 = 25: not yet past the house's 24
		assertEquals(0, GameScreen.getScore(g));
		Ball next = new Ball(100, 50);
		balls.add(next);
		new BallMoveTask(g, 0, true, 30).run();
		assertEquals(1, balls.getCount());
		assertEquals(97, next.posX); // the ball behind the removed one moves in the same run
		assertEquals(-5, GameScreen.getScore(g));
		GameScreen.getGrassLanes(g)[0].setOrigin(80, 0); // the house moves with its lane
		new BallMoveTask(g, 0, true, 30).run();
		assertEquals(0, balls.getCount()); // 94 < 80 + 24
	}

	@Test
	public void ballKnocksBackOnlyAWalkingDogWhichThenRunsAtDoubleSpeed() {
		game(false, NO_DOGS);
		Dog d = dog(0, 100, 2);
		d.nextFrame();
		d.nextFrame(); // its step shows walk frame 0; frames 1 and 2: see the test below
		ItemLayer balls = GameScreen.getBallLists(g)[0];
		balls.add(new Ball(112, 50));
		move();
		assertEquals(0, balls.getCount());
		assertTrue(d.isDown() && d.getX() == 102);
		balls.add(new Ball(d.getX() + 4, 50));
		move();
		assertEquals(100, d.getX()); // slides back 2 px a step
		assertEquals(1, balls.getCount()); // a knocked dog takes no ball
		new DogReboundTask(d, 1000).run();
		move();
		assertEquals(104, d.getX());
		assertEquals(0, GameScreen.getScore(g));
	}

	@Test
	public void ballKnocksBackAWalkingDogInEveryFrameOfItsWalk() {
		game(false, NO_DOGS);
		DogLane[] lanes = GameScreen.getDogLists(g);
		for (int lane = 0; lane < 3; lane++) {
			Dog d = dog(lane, 100, 2);
			for (int i = 0; i < lane; i++) d.nextFrame(); // after its step: frame 1, 2, 0
			GameScreen.getBallLists(g)[lane].add(new Ball(112, d.getY() + 5));
		}
		move();
		for (int lane = 0; lane < 3; lane++)
			assertTrue(lanes[lane].getDog(0).isDown() && GameScreen.getBallLists(g)[lane].getCount() == 0);
	}

	@Test
	public void knockedDogAtTheEndTurnsForTenInTheTrainersLaneMinusTenElsewhere() {
		game(false, NO_DOGS);
		Dog mine = knocked(0, 147, 2);
		move(); // 151 + 18 >= 160 + 16 / 2
		assertEquals(10, GameScreen.getScore(g));
		assertTrue(!mine.isDown() && Dog.getSpeed(mine) == -4); // turned
		Dog other = knocked(2, 147, 2);
		move();
		assertEquals(0, GameScreen.getScore(g));
		assertTrue(!other.isDown() && Dog.getSpeed(other) == -4);
		for (int i = 0; i < 40; i++) move(); // turned dogs walk home and leave for nothing
		assertEquals(0, GameScreen.getScore(g));
		for (DogLane lane : GameScreen.getDogLists(g)) assertEquals(0, lane.getCount());
	}

	@Test
	public void knockedDogBackInItsHouseScoresTwentyAndLeaves() {
		game(false, NO_DOGS);
		dog(0, 17, 1).knockDown();
		move(); // at 15 its middle, 24, is not yet inside the house's 24 px
		assertEquals(1, GameScreen.getDogLists(g)[0].getCount());
		assertEquals(0, GameScreen.getScore(g));
		Dog next = dog(0, 60, 1);
		move();
		assertEquals(1, GameScreen.getDogLists(g)[0].getCount());
		assertEquals(20, GameScreen.getScore(g));
		assertEquals(61, next.getX()); // the dog behind the removed one moves in the same step
	}

	@Test
	public void unhitDogAtAnyLanesEndCostsALifeAndTheRespawnClearsTheLanes() {
		game(false, NO_DOGS);
		dog(1, 149, 1); // not the trainer's lane
		move();
		assertEquals(2, GameScreen.getLives(g));
		assertTrue(GameScreen.isPaused(g) && !GameScreen.isKeyEnabled(g));
		assertTrue(GameScreen.getScene(g).getScreens().lastElement() instanceof LifeLostPainter);
		assertEquals(1, GameScreen.getScene(g).getScreens().size());
		new RespawnTask(g, 4000).run();
		assertTrue(!GameScreen.isPaused(g) && GameScreen.isKeyEnabled(g) && GameScreen.isRunning(g));
		for (DogLane lane : GameScreen.getDogLists(g)) assertEquals(0, lane.getCount());
		assertTrue(GameScreen.getScene(g).getScreens().contains(GameScreen.getTrainer(g)));
		assertEquals(2, GameScreen.getLives(g));
	}

	@Test
	public void aSecondThrowKeepsTheTrainersThrowPoseItsFullTime() throws Exception {
		try {
			game(true, NO_DOGS);
			StateSprite t = GameScreen.getTrainer(g);
			t.setState(2);
			Thread.sleep(100);
			t.setState(2);
			Thread.sleep(120);
			assertEquals(2, t.currentState()); // the first throw's revert is cancelled
			assertTrue(Emulator.waitFor(() -> t.currentState() == 0, 1000));
		} finally {
			scheduler.cancelAll();
		}
	}

	@Test
	public void catAndWhistleTogetherLeaveOneSpawner() throws Exception {
		try {
			game(true, NO_DOGS);
			GameScreen.triggerSoundEffect(g, 0);
			GameScreen.triggerSoundEffect(g, 1);
			Thread.sleep(3300); // both delays over
			g.cancelTimers(); // as leaving for the menu does
			GameScreen.removeAllItems(g);
			GameScreen.getRandom(g).setSeed(DOG_NEXT_TICK);
			Thread.sleep(2500);
			for (DogLane lane : GameScreen.getDogLists(g)) assertEquals(0, lane.getCount());
		} finally {
			scheduler.cancelAll();
		}
	}
}
