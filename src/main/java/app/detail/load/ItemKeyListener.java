/*
 * Handles key presses on a video card while its action overlay is in use, moving the selection
 * left and right or handing the item to onUpEdge. The holder's onDetailsRequested callback gates
 * everything: when it returns false for this item, no key is handled. onIndexChange receives the
 * new selected index. The overlay snapshot is fixed at construction, so each press compares
 * against the index this listener was built with.
 */
package app.detail.load;

import android.view.KeyEvent;
import android.view.View;

import app.actions.KeyHandler;
import app.feed.card.VideoCardInfo;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemKeyListener implements KeyHandler {
    public final VideoCardViewHolder owner;
    public final VideoCardInfo item;
    public final ActionOverlayUi overlay;

    public ItemKeyListener(VideoCardViewHolder videoCardViewHolder, VideoCardInfo videoCardInfo, ActionOverlayUi actionOverlayUi) {
        this.owner = videoCardViewHolder;
        this.item = videoCardInfo;
        this.overlay = actionOverlayUi;
    }

    @Override // app.actions.KeyHandler
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        VideoCardViewHolder videoCardViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(videoCardViewHolder, "this$0");
        VideoCardInfo videoCardInfo = this.item;
        Intrinsics.checkNotNullParameter(videoCardInfo, "$item");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        if (!((Boolean) videoCardViewHolder.onDetailsRequested.invoke(videoCardInfo)).booleanValue()) {
            return false;
        }
        Function1 function1 = videoCardViewHolder.onUpEdge;
        ActionOverlayUi actionOverlayUi2 = this.overlay;
        Function1 function12 = videoCardViewHolder.onIndexChange;
        switch (i) {
            // Back, gamepad B and Escape. On key down, the item goes to onUpEdge and the event is
            // consumed; the matching key up passes through unhandled.
            case 4:
            case 97:
            case 111:
                if (keyEvent.getAction() != 0) {
                    return false;
                }
                function1.invoke(videoCardInfo);
                return true;
            // Up and down notify onUpEdge on key down but still return false, so normal focus
            // search moves in the pressed direction.
            case 19:
            case 20:
                if (keyEvent.getAction() == 0) {
                    function1.invoke(videoCardInfo);
                }
                return false;
            case 21:
                if (keyEvent.getAction() != 0) {
                    return false;
                }
                // Moving left from index 2 requests index 1 and consumes the key. At index 0,
                // onUpEdge is called instead and the key is left unconsumed so focus can leave to
                // the left.
                if (actionOverlayUi2.selectedIndex > 0) {
                    function12.invoke(Integer.valueOf(actionOverlayUi2.selectedIndex - 1));
                    return true;
                }
                function1.invoke(videoCardInfo);
                return false;
            case 22:
                if (keyEvent.getAction() != 0) {
                    return false;
                }
                // getLastIndex is size - 1. With three actions, the selection moves right up to
                // index 2, and a right press there falls through to onUpEdge unconsumed. An empty
                // list gives -1, so every right press goes to onUpEdge.
                if (actionOverlayUi2.selectedIndex < CollectionsKt.getLastIndex(actionOverlayUi2.actions)) {
                    function12.invoke(Integer.valueOf(actionOverlayUi2.selectedIndex + 1));
                    return true;
                }
                function1.invoke(videoCardInfo);
                return false;
            // Center, Enter and numpad Enter. The first press has a repeat count of 0, so it
            // returns false and leaves the click to the view's normal handling.
            case 23:
            case 66:
            case 160:
                // Only auto-repeated confirm presses are consumed here.
                return keyEvent.getRepeatCount() > 0;
            default:
                return false;
        }
    }
}
