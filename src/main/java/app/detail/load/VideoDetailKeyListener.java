/*
 * Decides whether a Dpad-up press on a detail list row is consumed. It consumes the press only
 * when the row is at adapter position 1 through maxPosition, the binding's recycler can no longer
 * scroll up, and the header adapter reports its header as focusable. Every other case returns
 * false, so normal focus handling proceeds.
 */
package app.detail.load;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DetailBinding;
import blbl.cat3399.feature.video.VideoDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VideoDetailKeyListener implements View.OnKeyListener {
    public final VideoDetailActivity activity;
    /**
     * Highest adapter position, inclusive, whose rows can have the up key consumed. Position 0
     * never qualifies.
     */
    public final int maxPosition;

    public VideoDetailKeyListener(VideoDetailActivity videoDetailActivity, int i) {
        this.activity = videoDetailActivity;
        this.maxPosition = i;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        Integer num;
        VideoDetailActivity videoDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(videoDetailActivity, "this$0");
        boolean z = false;
        // 0 is ACTION_DOWN and 19 is KEYCODE_DPAD_UP; key-up events and all other keys return
        // false.
        if (keyEvent.getAction() == 0 && 19 == i) {
            DetailBinding detailBinding = videoDetailActivity.binding;
            if (detailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Finds the holder for the view that received the key. A view that is not inside the
            // list yields null, and the press is not consumed.
            RecyclerView.ViewHolder findContainingViewHolder = ((RecyclerView) detailBinding.recyclerView).findContainingViewHolder(view);
            if (findContainingViewHolder != null) {
                int bindingAdapterPosition = findContainingViewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition == -1) {
                    num = null;
                } else {
                    num = Integer.valueOf(bindingAdapterPosition);
                }
                if (num != null) {
                    int intValue = num.intValue();
                    int i2 = this.maxPosition;
                    // With maxPosition 3, rows at positions 1, 2 and 3 qualify, while rows at 0
                    // and 4 do not.
                    if (1 <= intValue && intValue <= i2) {
                        DetailBinding detailBinding2 = videoDetailActivity.binding;
                        if (detailBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // canScrollVertically(-1) is false once the list is at its top, so
                        // consumption happens only when nothing remains to scroll upward.
                        if (!((RecyclerView) detailBinding2.recycler).canScrollVertically(-1)) {
                            FollowingRepository followingRepository = videoDetailActivity.headerAdapter;
                            if (followingRepository == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                                throw null;
                            }
                            // Returning true only suppresses the default handling; this listener
                            // does not move focus into the header itself.
                            if (followingRepository.isHeaderFocusable()) {
                                z = true;
                            }
                        }
                    }
                }
            }
        }
        return z;
    }
}
