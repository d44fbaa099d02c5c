/*
 * Decides what a tap on a comment item does, with kind selecting one of four behaviours that
 * SearchScreen wires into its two CommentAdapters. Kinds 0 to 2 act only while the comments list
 * is showing. They open the tapped comment's pictures, open its reply thread through
 * showVideoResults, or show a toast when it has no replies. Kind 3 acts only in the thread list
 * and only opens pictures. Every kind does nothing once isAttached yields false.
 */
package app.comments;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;

import app.actions.ToastHelper;

public final class ItemClickHandler extends S3.i implements R3.l_2 {
    public final int kind;
    public final SearchScreen screen;

    public ItemClickHandler(SearchScreen searchScreen, int i) {
        super(1);
        this.kind = i;
        this.screen = searchScreen;
    }

    @Override // R3.l_2
    public final Object b(Object obj) {
        VideoCommentItem videoCommentItem = (VideoCommentItem) obj;
        kotlin.Unit unit = Unit.INSTANCE;
        boolean z = false;
        SearchScreen searchScreen = this.screen;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(videoCommentItem, "item");
                if (!((Boolean) searchScreen.isAttached.a()).booleanValue() || searchScreen.isVideoMode()) {
                    return unit;
                }
                // An item counts as having pictures when its picture list is non-empty or it has a
                // positive noteCvid to fetch them by; such items open the viewer at the first
                // picture instead of the thread.
                if (!videoCommentItem.pictures.isEmpty() || videoCommentItem.noteCvid > 0) {
                    searchScreen.loadImages(videoCommentItem, 0, false);
                } else if (videoCommentItem.replyCount <= 0) {
                    Handler handler = ToastHelper.handler;
                    String string = searchScreen.context.getString(2131820804);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ToastHelper.show(searchScreen.context, string);
                } else {
                    searchScreen.showVideoResults(videoCommentItem.rpid);
                }
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter(videoCommentItem, "item");
                if (!((Boolean) searchScreen.isAttached.a()).booleanValue() || searchScreen.isVideoMode()) {
                    return unit;
                }
                // Kind 1 skips the picture check, so it only ever opens the thread or shows the
                // toast.
                if (videoCommentItem.replyCount <= 0) {
                    Handler handler2 = ToastHelper.handler;
                    String string2 = searchScreen.context.getString(2131820804);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    ToastHelper.show(searchScreen.context, string2);
                } else {
                    searchScreen.showVideoResults(videoCommentItem.rpid);
                }
                return unit;
            case 2:
                Intrinsics.checkNotNullParameter(videoCommentItem, "item");
                // Kind 2 returns a Boolean instead of Unit. It gives false outside the comments
                // list or for items without pictures, and true after it has opened the thread or
                // shown the toast.
                if (!((Boolean) searchScreen.isAttached.a()).booleanValue() || searchScreen.isVideoMode() || (videoCommentItem.pictures.isEmpty() && videoCommentItem.noteCvid <= 0)) {
                    return Boolean.valueOf(z);
                }
                if (videoCommentItem.replyCount <= 0) {
                    Handler handler3 = ToastHelper.handler;
                    String string3 = searchScreen.context.getString(2131820804);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    ToastHelper.show(searchScreen.context, string3);
                } else {
                    searchScreen.showVideoResults(videoCommentItem.rpid);
                }
                z = true;
                return Boolean.valueOf(z);
            default:
                Intrinsics.checkNotNullParameter(videoCommentItem, "item");
                // Kind 3 requires the thread list to be visible, the reverse of the other kinds.
                // It passes true so the loaded images are checked against thread mode when they
                // arrive.
                if (!((Boolean) searchScreen.isAttached.a()).booleanValue() || !searchScreen.isVideoMode() || (videoCommentItem.pictures.isEmpty() && videoCommentItem.noteCvid <= 0)) {
                    return unit;
                }
                searchScreen.loadImages(videoCommentItem, 0, true);
                return unit;
        }
    }
}
