/*
 * Lets a caller that holds a no-argument function run the live player's shortcut check. The
 * constructor passes the arity, receiver, owner, name, signature and flags to the superclass, and
 * invoke reads the receiver back from it.
 */
package pager;

import blbl.cat3399.feature.live.LivePlayerActivity;

import kotlin.jvm.functions.Function0;

/**
 * A bound method reference picked by kind; kind 5 is LivePlayerActivity.canDispatchLiveCustomShortcut
 * (the gate of the live player's custom key shortcuts).
 */
public final class PagerStateListener extends S3.f_2 implements Function0 {
    public final int kind;

    public PagerStateListener(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The receiver must be a LivePlayerActivity, or the cast throws ClassCastException.
        return ((LivePlayerActivity) this.receiver).canDispatchLiveCustomShortcut();
    }
}
