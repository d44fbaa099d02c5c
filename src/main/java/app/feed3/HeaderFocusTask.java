/*
 * Focus tasks for BangumiDetailActivity's header, meant to be run as Runnables. Kind 0 asks the
 * header adapter to focus the header. Kind 1 focuses the primary action view and any other kind
 * the secondary action view. Both go through the view holder that the adapter keeps behind a
 * Reference. Every kind throws if the activity's lateinit headerAdapter is not yet assigned. Kinds
 * 1 and up do nothing when the reference, holder, binding or target view is null.
 */
package app.feed3;

import android.view.View;

import g2.CardViewHolder;
import app.detail.load.BangumiHeaderAdapter;
import app.detail.load.BangumiHeaderHolder;

import blbl.cat3399.feature.my.BangumiDetailActivity;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.Reference;

public final class HeaderFocusTask implements Runnable {
    public final int kind;
    public final BangumiDetailActivity activity;

    public HeaderFocusTask(BangumiDetailActivity bangumiDetailActivity, int i) {
        this.kind = i;
        this.activity = bangumiDetailActivity;
    }

    @Override
    public final void run() {
        // The activity is read once here and shared by every branch below.
        BangumiDetailActivity bangumiDetailActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // Read only; touches the activity class's static state.
                int ignored = BangumiDetailActivity.classInit;
                BangumiHeaderAdapter headerAdapter = bangumiDetailActivity.headerAdapter;
                // Intrinsics.throwUninitializedPropertyAccessException always throws, so the throw
                // null after it is never reached.
                if (headerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                    throw null;
                }
                headerAdapter.focusHeader();
                return;
            }
            case 1: {
                BangumiHeaderAdapter headerAdapter = bangumiDetailActivity.headerAdapter;
                if (headerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                    throw null;
                }
                // The holder is only reachable through this Reference; once get() returns null the
                // task silently skips focusing.
                Reference holderRef = headerAdapter.holderRef;
                if (holderRef != null) {
                    BangumiHeaderHolder holder = (BangumiHeaderHolder) holderRef.get();
                    if (holder != null) {
                        CardViewHolder binding = holder.binding;
                        if (binding != null) {
                            View primaryAction = binding.primaryAction;
                            if (primaryAction != null) {
                                primaryAction.requestFocus();
                            }
                        }
                    }
                }
                return;
            }
            // Any kind other than 0 and 1 lands here, so the secondary action is the fallback
            // target.
            default: {
                BangumiHeaderAdapter headerAdapter = bangumiDetailActivity.headerAdapter;
                if (headerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                    throw null;
                }
                Reference holderRef = headerAdapter.holderRef;
                if (holderRef != null) {
                    BangumiHeaderHolder holder = (BangumiHeaderHolder) holderRef.get();
                    if (holder != null) {
                        CardViewHolder binding = holder.binding;
                        if (binding != null) {
                            // Same null chain as kind 1, ending at secondaryAction instead of
                            // primaryAction.
                            View secondaryAction = binding.secondaryAction;
                            if (secondaryAction != null) {
                                secondaryAction.requestFocus();
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
