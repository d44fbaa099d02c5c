/*
 * run moves focus to binding.thread only while the screen is attached and in video mode. A task
 * that runs after the screen leaves that mode does nothing.
 */
package app.tasks;

import app.comments.SearchScreen;

/**
 * Posted task on one target, picked by kind: 11 moves focus into the reply thread that the
 * comments panel has just opened.
 */
public final class SingleTask implements Runnable {
    public final Object target;
    public final int kind;

    public SingleTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SearchScreen screen = (SearchScreen) this.target;
        if (((Boolean) screen.isAttached.a()).booleanValue() && screen.isVideoMode()) {
            screen.binding.thread.requestFocus();
        }
    }
}
