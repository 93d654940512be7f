/*
 * Player sprite whose integer state is also its frame index; state 2 is temporary, and a timer
 * task returns it to 0. The sprite's own monitor guards the state and the pending task. setState,
 * reset and getState are synchronized, while FrameResetTask takes the same lock before calling the
 * static helpers, which lock nothing.
 */
package com.dorridex.fetcher;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Painter;

public final class PlayerSprite extends Sprite implements Painter
{

    private int state;
    private Timer timer;
    private TimerTask resetTask;

    public PlayerSprite(Image image, int frameWidth, int frameHeight)
    {
        super(image, frameWidth, frameHeight);
        this.state = 0;
    }

    /**
     * State doubles as the frame index. Every state set cancels a pending return, and state 2
     * schedules a return to frame 0 after 200 ms. setTimer must be called first.
     */
    public final synchronized void setState(int state)
    {
        this.state = state;
        if(resetTask != null)
        {
            resetTask.cancel();
        }
        if(state == 2)
        {
            this.timer.schedule(resetTask = new FrameResetTask(this, this), 200L);
        }
        setFrame(this.state);
    }

    public final void setTimer(Timer timer)
    {
        this.timer = timer;
    }

    /**
     * Cancels any pending return and forces state and frame 0 at once.
     */
    public final synchronized void reset()
    {
        if(this.resetTask != null)
        {
            this.resetTask.cancel();
        }
        this.resetTask = null;
        this.state = 0;
        setFrame(this.state);
    }

    public final synchronized int getState()
    {
        return this.state;
    }

    static int stateOf(PlayerSprite sprite)
    {
        return sprite.state;
    }

    /**
     * Sets state to 0 whatever value is passed.
     */
    static void clearState(PlayerSprite sprite, int state)
    {
        sprite.state = 0;
    }

    /**
     * Drops the task reference whatever is passed; it does not cancel the task.
     */
    static void clearResetTask(PlayerSprite sprite, TimerTask task)
    {
        sprite.resetTask = null;
    }
}
