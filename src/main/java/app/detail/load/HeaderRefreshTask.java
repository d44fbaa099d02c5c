/*
 * Asks the headerAdapter of a VideoDetailActivity to reload or refresh its header: kind 0 calls
 * reloadHeader, and kinds 1, 2 and all others call refreshHeader. The activity is fixed at
 * construction, so the task can be handed to any code that takes a Runnable.
 */
package app.detail.load;

import kotlin.jvm.internal.Intrinsics;
import blbl.cat3399.feature.video.VideoDetailActivity;

public final class HeaderRefreshTask implements Runnable {
    public final int kind;
    public final VideoDetailActivity activity;

    public HeaderRefreshTask(VideoDetailActivity videoDetailActivity, int kind) {
        this.kind = kind;
        this.activity = videoDetailActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = VideoDetailActivity.companionValue;
                // A null activity fails this parameter check before headerAdapter is touched.
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                FollowingRepository followingRepository = this.activity.headerAdapter;
                if (followingRepository != null) {
                    followingRepository.reloadHeader();
                    return;
                }
                // headerAdapter must be set before the task runs; if it is still null the task
                // throws UninitializedPropertyAccessException rather than skipping the work.
                Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                throw null;
            // Kinds 1 and 2 and the default branch do the same thing, so any kind other than 0
            // gives a refresh.
            case 1:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                FollowingRepository followingRepository2 = this.activity.headerAdapter;
                if (followingRepository2 != null) {
                    followingRepository2.refreshHeader();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                throw null;
            case 2:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                FollowingRepository followingRepository3 = this.activity.headerAdapter;
                if (followingRepository3 != null) {
                    followingRepository3.refreshHeader();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                FollowingRepository followingRepository4 = this.activity.headerAdapter;
                if (followingRepository4 != null) {
                    followingRepository4.refreshHeader();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                throw null;
        }
    }
}
