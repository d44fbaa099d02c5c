/*
 * Packs several unrelated zero-argument callbacks into one class. a() casts owner according to
 * kind, so each kind works only with its matching owner type. Guard kinds return a Boolean, kind
 * 17 returns owner itself, and the rest return Unit, so a caller must read the result according to
 * the kind it built.
 */
package app.actions;

import chat.ui.DanmakuRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument callback whose behaviour is picked by kind; owner is cast per kind.
 * Kind 3: the onFocused step of ViewExtensions.focusFirstItemOrScroll, which reports true to its
 * onDone callback once the first item has taken focus.
 * Kinds 5, 11 and 12: the guard of ViewExtensions.focusSelectedTab for the category, home and live
 * root pages, true while the page still has its view and is resumed; kind 7 the same for the custom
 * page, kind 14 for the "my" pager, kind 13 the paging guard of the favourite folder grid.
 * Kind 15: a danmaku bitmap is ready; the renderer's view draws the next frame with it.
 * Kind 17: the video (aid) whose comments the video detail page's comments dialog shows.
 */
public final class TabClickAction extends S3.i implements R3.a_2 {
    public final Object owner;
    public final int kind;

    public TabClickAction(Object owner, int kind) {
        super(0);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            // owner is the onDone function; it is told true without this code checking focus
            // itself.
            case 3:
                ((Function1) this.owner).invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
            case 7:
            case 11:
            case 12:
            case 13:
            case 14: {
                androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment) this.owner;
                // Both checks are needed: a resumed fragment can lack a view, and a fragment with
                // a view can be paused. Either makes the pending focus or paging step stale.
                return page.getView() != null && page.isResumed();
            }
            // Only asks for a redraw on the next animation frame; the drawing happens in the
            // view's own draw pass.
            case 15:
                ((DanmakuRenderer) this.owner).view.postInvalidateOnAnimation();
                return Unit.INSTANCE;
            case 17:
                return this.owner;
            default:
                // An unknown kind throws when called, not when constructed.
                throw new IllegalStateException("TabClickAction kind " + this.kind);
        }
    }
}
