/*
 * A Choreographer callback that turns each display frame into an empty message for a handler, with
 * the behaviour picked by kind.
 */
package frame;

import android.os.Handler;
import android.view.Choreographer;

/**
 * A display-frame callback picked by kind. Kind 1: the danmaku renderer's frame tick, which asks
 * its action handler for the next layout step (message 3101).
 */
public final class FrameCallback implements Choreographer.FrameCallback {
    public final Object target;
    public final int kind;

    public FrameCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // Only kind 1 is handled, and any other kind throws on the frame; for kind 1, target must
        // be a Handler or the cast throws.
        if (this.kind != 1) {
            throw new IllegalStateException("FrameCallback kind " + this.kind);
        }
        ((Handler) this.target).sendEmptyMessage(3101);
    }
}
