/*
 * Key listeners for three targets, picked by classId: LivePlayerActivity's list, a
 * HoldKeyController-driven button, and a CommentImageViewer held in a Kotlin ObjectRef. Each
 * returns true only when it consumes the event, so other keys fall through to default handling.
 * The list branch keeps D-pad focus from leaving the first or last item. The button branch turns
 * confirm keys into press, hold and click. The viewer branch forwards every key to the viewer
 * while one is set.
 */
package app.category2;

import android.view.KeyEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.comments.CommentImageViewer;
import blbl.cat3399.feature.live.PlayerControlsBinding;
import app.player.HoldKeyController;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import blbl.cat3399.feature.live.LivePlayerActivity;

public final class KeyHandler implements View.OnKeyListener {
    /**
     * Selects the branch in onKey: 0 expects a LivePlayerActivity target, 1 a HoldKeyController,
     * and any other id an ObjectRef. A mismatched target throws ClassCastException on the first
     * key.
     */
    public final int classId;
    public final Object target;

    public KeyHandler(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent event) {
        switch (this.classId) {
            case 0: {
                LivePlayerActivity activity = (LivePlayerActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int action = event.getAction();
                boolean z = false;
                // Consume up at the first item and down at the last item once the list can't scroll further.
                if (action == 0) {
                    PlayerControlsBinding binding = activity.binding;
                    if (binding == null) {
                        // An uninitialised binding throws here instead of returning false.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewHolder holder = binding.recyclerView.findContainingViewHolder(view);
                    if (holder != null) {
                        int position = holder.getBindingAdapterPosition();
                        Integer integer = position;
                        // NO_POSITION (-1) leaves the event unconsumed.
                        if (position == -1) {
                            integer = null;
                        }
                        if (integer != null) {
                            int intValue = integer;
                            // 19 is DPAD_UP and 20 is DPAD_DOWN, and any other key returns false.
                            if (i != 19) {
                                if (i != 20) {
                                    return z;
                                }
                                PlayerControlsBinding binding2 = activity.binding;
                                if (binding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                RecyclerView.Adapter adapter = binding2.recyclerView.getAdapter();
                                // With no adapter the count is 0, so the last index is -1 and no
                                // real position matches. With 12 items, only position 11
                                // qualifies.
                                if (intValue != (adapter != null ? adapter.getItemCount() : 0) - 1) {
                                    return z;
                                }
                                PlayerControlsBinding binding3 = activity.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                if (binding3.recyclerView.canScrollVertically(1)) {
                                    return z;
                                }
                            } else {
                                if (intValue != 0) {
                                    return z;
                                }
                                PlayerControlsBinding binding2 = activity.binding;
                                if (binding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                if (binding2.recyclerView.canScrollVertically(-1)) {
                                    return z;
                                }
                            }
                            // This is reached only at a list edge that can't scroll further.
                            // Returning true stops the default focus movement.
                            z = true;
                        }
                    }
                }
                return z;
            }
            case 1: {
                HoldKeyController controller = (HoldKeyController) this.target;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                boolean z = false;
                // Confirm-style keys: press on down, click on up unless a hold was triggered.
                if (i == 23 || i == 62 || i == 66 || i == 96 || i == 160) {
                    int action = event.getAction();
                    // Any action other than DOWN (0) or UP (1) is not consumed.
                    if (action != 0) {
                        if (action != 1) {
                            return z;
                        }
                        // The flag is read before stop(false) and cleared at the end. A hold that
                        // already fired suppresses this one click, and the next press starts with
                        // the flag off.
                        boolean holdTriggered = controller.holdTriggered;
                        view.setPressed(false);
                        controller.stop(false);
                        // A disabled view still has its pressed state reset and the controller
                        // stopped, but it gets no click.
                        if (!holdTriggered && view.isEnabled()) {
                            view.performClick();
                        }
                        controller.holdTriggered = false;
                    } else if (event.getRepeatCount() == 0) {
                        view.setPressed(true);
                        controller.start();
                    }
                    z = true;
                }
                return z;
            }
            default: {
                ObjectRef ref = (ObjectRef) this.target;
                Intrinsics.checkNotNullParameter(ref, "$imageViewer");
                // A null element means nothing is consumed.
                CommentImageViewer viewer = (CommentImageViewer) ref.element;
                boolean z = false;
                if (viewer != null) {
                    // The event is checked non-null before it is handed to the viewer.
                    Intrinsics.checkNotNull(event);
                    if (viewer.onKeyEvent(event)) {
                        z = true;
                    }
                }
                return z;
            }
        }
    }
}
