package app.ijkplayer;

import kotlinx.coroutines.Job;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Works on the value held in {@code holder}; the {@code variant} field selects the action:
 * variant 0 cancels the held value, any other variant reports its state.
 */
public final class PlaybackReleaser extends Lambda implements Function0 {
    public final int variant;
    public final Ref.ObjectRef holder;

    public PlaybackReleaser(Ref.ObjectRef holder, int variant) {
        super(0);
        this.variant = variant;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // An empty holder is allowed: nothing is cancelled and Unit is still returned.
                Job value = (Job) holder.element;
                if (value != null) {
                    value.cancel(null);
                }
                return Unit.INSTANCE;
            }
            default: {
                app.comments.SearchScreen value = (app.comments.SearchScreen) holder.element;
                // An empty holder reports false, so callers never get null.
                return value != null && value.onBackPressed();
            }
        }
    }
}
