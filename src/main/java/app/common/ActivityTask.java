/*
 * Carries one chat event onto the live player's UI thread as a Runnable. The payload's type
 * follows the kind: a LiveDanmakuEvent, a LiveSuperChat or a Set of ids. Each run reads the
 * activity's state at the moment it runs, not at the moment it was posted.
 */
package app.common;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import app.category2.LiveDanmakuEvent;
import app.category2.LivePlayerLambda;
import app.category2.SuperChatController;
import app.feed.card.DanmakuItem;
import app.feed.card.LiveSuperChat;
import blbl.cat3399.feature.live.LivePlayerActivity;

/**
 * A live chat event handed to the live player's UI thread, picked by kind: 16 adds a danmaku line
 * to the danmaku layer (while danmaku is on), 17 queues a super chat, 18 drops the super chats
 * whose ids the server withdrew.
 */
public final class ActivityTask implements Runnable {
    public final int kind;
    public final LivePlayerActivity activity;
    public final Object payload;

    public ActivityTask(int kind, LivePlayerActivity activity, Object payload) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 16: {
                LiveDanmakuEvent event = (LiveDanmakuEvent) this.payload;
                // Checked at run time, so events already posted are dropped once danmaku is turned
                // off.
                if (this.activity.session.danmaku.enabled) {
                    // A scrolling line, due now on the layer's clock (the time since playback started).
                    long now = (Long) new LivePlayerLambda(this.activity, 9).invoke();
                    // Only the event's text and color are used. Its arrival time and the send-time
                    // fields are not read here.
                    this.activity.binding.danmakuView.addItems(0, Collections.singletonList(
                            new DanmakuItem(0L, (int) now, 1, 25, event.color, "", event.text, 0)), true);
                }
                return;
            }
            case 17:
                this.activity.superChatOverlay.enqueue((LiveSuperChat) this.payload);
                return;
            default: {
                // Any kind other than 16 and 17 is taken as a withdrawal with a Set payload.
                Set ids = (Set) this.payload;
                SuperChatController overlay = this.activity.superChatOverlay;
                // Removing through the iterator lets matching entries leave the pending queue
                // during the walk without a concurrent-modification error.
                Iterator it = overlay.queue.pending.iterator();
                while (it.hasNext()) {
                    if (ids.contains(((LiveSuperChat) it.next()).id)) {
                        it.remove();
                    }
                }
                LiveSuperChat current = (LiveSuperChat) overlay.queue.current;
                // The display changes only when the super chat on screen is withdrawn. Its job is
                // cancelled and cleared first, then hide and showNext run. Withdrawing queued
                // entries only shortens the queue.
                if (current != null && ids.contains(current.id)) {
                    overlay.queue.current = null;
                    if (overlay.job != null) {
                        overlay.job.cancel(null);
                    }
                    overlay.job = null;
                    overlay.hide();
                    overlay.showNext();
                }
                return;
            }
        }
    }
}
