/*
 * Stand-in for the Unity engine's player view, which no registry serves: a plain FrameLayout that
 * takes the activity's lifecycle and input calls and renders nothing. The engine is not rebuilt.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private boolean paused = true;

    public UnityPlayer(Context context) {
        super(context);
    }

    public void start() {
    }

    public void stop() {
    }

    /**
     * Only records the flag here, while Unity's own player pauses its running engine, which this
     * stub lacks.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void destroy() {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /** The engine takes every input event it is given. */
    public boolean injectEvent(InputEvent event) {
        return true;
    }
}
