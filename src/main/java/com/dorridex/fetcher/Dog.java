/*
 * A sprite that moves sideways by its speed on each update, with its behaviour chosen by an
 * integer state. knockDown, halt and turnAround switch the state and frame sequence. knockDown and
 * halt pass follow-up work to tasks on the scheduler, so setScheduler must be called before
 * either. Other classes in the package reach the private fields through the static accessors at
 * the bottom.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Painter;
import unnamed.Scheduler;

/**
 * State codes: 1 on creation, 3 from knockDown, 4 from turnAround, 5 from halt, and 2 from
 * DogReboundTask.
 */
public final class Dog extends Sprite implements Painter {

	private int state;
	private int speed;

	public static final int[] WALK_FRAMES = new int[]{ 0 , 1 , 2 };
	private static final int[] JUMP_FRAMES = new int[]{ 4 , 5 , 6 };

	private Scheduler scheduler;
	
	private boolean collided;
	private boolean acceptsBalls;
	
	public Dog( Image image , int frameWidth , int frameHeight ) {

		super( image , frameWidth , frameHeight );
		
		state = 1;
		
		setFrameSequence(WALK_FRAMES);
		
		collided = false;
	}
	
	/**
	 * Shows fixed frame 3 with no animation sequence and marks the dog as down. After 1000 ms,
	 * DogReboundTask sets it moving again at double speed.
	 */
	public final void knockDown() {
		
		setFrameSequence(null);
		state = 3;
		setFrame(3);
		
		collided = true;
		
		scheduler.schedule(new DogReboundTask(this, 1000));
	}
	
	public final void halt( boolean acceptsBalls , int initialDelay ) {
		
		state = 5;
		this.acceptsBalls = acceptsBalls;
		
		scheduler.schedule(new DogAnimTask(this, initialDelay));
	}
	
	/**
	 * True in state 1, or in state 5 when halt was given acceptsBalls true. False while down,
	 * rebounding or turned around.
	 */
	public final boolean isAvailable() { return state == 1 || (state == 5 && acceptsBalls); }
	
	public final void turnAround() {
		
		state = 4;
		speed = -speed;
		setTransform( Sprite.TRANS_MIRROR );
		setFrameSequence(WALK_FRAMES);
		
		collided = false;
	}
	
	public final boolean isDown() { return collided; }
	
	public final void setSpeed(int speed) {
		
		this.speed = speed;
	}

	public final void update() {
		
		switch( state ) {
		case 1:
		case 2:
			nextFrame();
			move( speed , 0 );
			break;
		// While down, the dog slides left 2 pixels per update whatever its speed, and it does not
		// animate.
		case 3:
			move(-2 , 0);
			break;
		case 4:
			nextFrame();
			move( speed , 0 );
			break;
		case 5:
			break;
		default:
			break;
		}
	}
	
	public final void setScheduler(Scheduler scheduler) {
		
		this.scheduler = scheduler;
	}
	
	static void setStateValue(Dog target, int newState){
		target.state = newState;
	}	
	static int[] getJumpFrames(){
		return JUMP_FRAMES;
	}	
	static int getSpeed(Dog target){
		return target.speed;
	}	
	static void setSpeedValue(Dog target, int newSpeed){
		target.speed = newSpeed;
	}	
	static int getState(Dog target){
		return target.state;
	}	
	static boolean isDownState(Dog target){
		return target.collided;
	}
}
