/*
 * Runs 200 ms after PlayerSprite.setState(2) schedules it. Under the sprite's lock, it returns
 * state 2 to state 0 and frame 0, then drops the sprite's pending-task reference.
 */
package com.dorridex.fetcher;

import java.util.TimerTask;

final class FrameResetTask extends TimerTask
{

    private PlayerSprite sprite;
    private final PlayerSprite lock;

    FrameResetTask(PlayerSprite sprite, PlayerSprite lock)
    {
        this.sprite = sprite;
        this.lock = lock;
    }

    public final void run()
    {
        synchronized(lock)
        {
            // State is rechecked because a later state change may have happened before this ran.
            if(PlayerSprite.stateOf(sprite) == 2)
            {
                PlayerSprite.clearState(sprite, 0);
                sprite.setFrame(PlayerSprite.stateOf(sprite));
            }
            PlayerSprite.clearResetTask(sprite, null);
        }
    }
}
