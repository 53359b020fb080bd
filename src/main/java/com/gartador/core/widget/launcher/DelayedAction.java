/*
 * A runnable posted on a handler after a delay, which can be called off before it runs.
 */
package com.gartador.core.widget.launcher;

import android.os.Handler;

public class DelayedAction {
    private final Handler handler;
    private final Runnable action;

    public DelayedAction(Handler handler, long delay, Runnable action) {
        this.handler = handler;
        this.action = action;
        handler.postDelayed(action, delay);
    }

    public void cancel() {
        handler.removeCallbacks(action);
    }
}
