/*
 * Runs one delayed step of the RecyclerView focus retry. It checks the stored condition, then
 * compares the tag_focus_attempt tag on recyclerView with expectedTag. Only when both pass does it
 * call ViewExtensions.tryFocusItem again, with retriesLeft lowered by one. A newer focus request
 * changes that tag, so steps queued for an older request do nothing when they run.
 */
package app.actions;

import blbl.cat3399.R;
import androidx.recyclerview.widget.RecyclerView;

public final class RetryRunnable implements Runnable {
    /**
     * Mode 0 skips the attachment check. Any other mode, which tryFocusItem posts only when the
     * adapter was missing, also requires recyclerView to be attached to a window.
     */
    public final int mode;
    public final kotlin.jvm.functions.Function0 condition;
    public final RecyclerView recyclerView;
    public final int expectedTag;
    public final RecyclerView targetView;
    public final int position;
    public final boolean smoothScroll;
    public final kotlin.jvm.functions.Function0 onSuccess;
    public final int attempt;
    public final int retriesLeft;
    public final long delayMs;
    public final boolean skipScroll;
    public final kotlin.jvm.functions.Function0 onFailure;

    public RetryRunnable(kotlin.jvm.functions.Function0 condition, RecyclerView recyclerView, int attempt, RecyclerView targetView, int position, boolean smoothScroll, kotlin.jvm.functions.Function0 onSuccess, int attempt2, int retriesLeft, long delayMs, boolean skipScroll, kotlin.jvm.functions.Function0 onFailure, int mode) {
        this.mode = mode;

        this.condition = condition;
        this.recyclerView = recyclerView;
        // The third constructor argument becomes expectedTag and attempt2 becomes attempt;
        // tryFocusItem passes the same token for both.
        this.expectedTag = attempt;
        this.targetView = targetView;
        this.position = position;
        this.smoothScroll = smoothScroll;
        this.onSuccess = onSuccess;
        this.attempt = attempt2;
        this.retriesLeft = retriesLeft;
        this.delayMs = delayMs;
        this.skipScroll = skipScroll;
        this.onFailure = onFailure;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The condition is checked before the token, so a chain stops as soon as the
                // condition reports false.
                if (((Boolean) this.condition.invoke()).booleanValue()) {
                    Object tag = this.recyclerView.getTag(R.id.tag_focus_attempt);
                    Integer currentTag = tag instanceof Integer ? (Integer) tag : null;
                    if (currentTag != null && currentTag.intValue() == this.expectedTag) {
                        // Arguments follow tryFocusItem's order, so onSuccess goes back in as the
                        // focus check and onFailure as the callback run once focus lands, matching
                        // how tryFocusItem built this object. Lowering retriesLeft on each hop
                        // bounds the chain: starting from 30, at most 30 delayed steps run before
                        // tryFocusItem returns false.
                        ViewExtensions.tryFocusItem(this.targetView, this.position, this.smoothScroll, this.onSuccess, this.attempt, this.retriesLeft - 1, this.delayMs, this.skipScroll, this.onFailure);
                    }
                }
                break;
            default:
                if (((Boolean) this.condition.invoke()).booleanValue() && this.recyclerView.isAttachedToWindow()) {
                    Object tag2 = this.recyclerView.getTag(R.id.tag_focus_attempt);
                    Integer currentTag2 = tag2 instanceof Integer ? (Integer) tag2 : null;
                    if (currentTag2 != null && currentTag2.intValue() == this.expectedTag) {
                        ViewExtensions.tryFocusItem(this.targetView, this.position, this.smoothScroll, this.onSuccess, this.attempt, this.retriesLeft - 1, this.delayMs, this.skipScroll, this.onFailure);
                    }
                }
                break;
        }
    }
}
