/*
 * Shows paid chat messages one at a time in a card, fed by a queue that drops expired, duplicate
 * and overflow entries. enqueue adds items and calls showNext, which pulls the next unexpired
 * item, fills the card, animates it in and starts a DelayedTimerJob for its display time.
 * setActive, animateOut and reset decide when showing is allowed, and a generation counter keeps a
 * stale exit animation from touching the card after a newer reset or hide.
 */
package app.category2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.lifecycle.LifecycleCoroutineScope;

import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.Result;
import R3.a_2;
import a4.h_2;
import a4.p_2;
import app.databinding.LiveSuperChatBinding;
import app.feed.card.LiveSuperChat;
import app.image.ImageLoader;
import app.livechat.SuperChatQueue;
import b4.B_2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import k0.c_2;
import s4.l_2;

public final class SuperChatController {
    public final LiveSuperChatBinding binding;
    /**
     * Timer for the item on screen. It is cancelled before a new one starts and on hide or reset,
     * so at most one runs at a time.
     */
    public Job job;
    public final CoroutineScope scope;
    public boolean active = true;
    /**
     * When true, enqueue, setActive and showNext return without doing anything.
     */
    public boolean released;
    /**
     * Set by animateOut and cleared only by reset. While it is true, showNext does nothing but
     * enqueue keeps queuing items.
     */
    public boolean hidden;
    /**
     * Bumped by animateOut and reset. An exit animation's end action applies only if this value is
     * unchanged.
     */
    public long generation;
    public final a_2 clock = TimeSource.SECONDS;
    /**
     * The queue and the controller share one clock in Unix seconds, so the expiry checks in
     * enqueue and showNext use the same units.
     */
    public final SuperChatQueue queue = new SuperChatQueue(clock);

    public SuperChatController(LiveSuperChatBinding binding, LifecycleCoroutineScope scope) {
        this.binding = binding;
        this.scope = scope;
    }

    /**
     * Any throwable from the parse is caught, and a Result.Failure result is replaced by
     * defaultColor, so a bad color string cannot stop an item from showing.
     */
    public static final int parseColorOr(int defaultColor, String value) {
        Object result;
        try {
            result = Integer.valueOf(Color.parseColor(h_2.T0(value).toString()));
        } catch (Throwable throwable) {
            result = c_2.p(throwable);
        }
        Integer fallback = Integer.valueOf(defaultColor);
        if (result instanceof Result.Failure) {
            result = fallback;
        }
        return ((Number) result).intValue();
    }

    public final void hide() {
        LiveSuperChatBinding chatBinding = this.binding;
        MaterialCardView root = (MaterialCardView) chatBinding.root;
        // Cancelling first stops a running animation from changing alpha or offset afterwards. 8
        // is View.GONE.
        root.animate().cancel();
        MaterialCardView root2 = (MaterialCardView) chatBinding.root;
        root2.setVisibility(8);
        MaterialCardView root3 = (MaterialCardView) chatBinding.root;
        root3.setAlpha(0.0f);
        MaterialCardView root4 = (MaterialCardView) chatBinding.root;
        root4.setTranslationY(0.0f);
    }

    public final void animateOut() {
        Job currentJob = this.job;
        if (currentJob != null) {
            currentJob.cancel(null);
        }
        this.job = null;
        // Blocks showNext until reset. The current item stays in the queue.
        this.hidden = true;
        // A later reset or animateOut changes generation, which turns this animation's end action
        // into a no-op.
        final long token = this.generation + 1;
        this.generation = token;
        final MaterialCardView root = (MaterialCardView) this.binding.root;
        root.animate().cancel();
        // Fades out while sliding 8 dp down over 160 ms. The offset is undone only when the
        // animation ends.
        root.animate().alpha(0.0f).translationY(root.getResources().getDisplayMetrics().density * 8.0f).setDuration(160L).withEndAction(() -> {
            // Skip if a newer show or hide happened while animating
            if (token == this.generation) {
                root.setVisibility(8);
                root.setTranslationY(0.0f);
            }
        }).start();
    }

    /**
     * Accepts an item only while the controller is active and not released, and only if the item
     * is not past its end time; an item with no end time never expires. Positive ids are checked
     * against up to 512 recent ids, evicting the oldest first, while ids of zero or below skip
     * this check. The pending queue holds at most 50 items, so a 51st drops the oldest.
     */
    public final void enqueue(LiveSuperChat item) {
        if (this.released || !this.active) {
            return;
        }
        SuperChatQueue chatQueue = this.queue;
        long now = ((Number) ((a_2) chatQueue.clock).a()).longValue();
        Number endTime = item.endTimeSeconds;
        if (endTime == null || endTime.longValue() > now) {
            long id = item.id;
            AbstractCollection seenIds = (LinkedHashSet) chatQueue.seenIds;
            if (id <= 0 || seenIds.add(Long.valueOf(id))) {
                while (seenIds.size() > 512) {
                    Iterator iterator = seenIds.iterator();
                    if (!iterator.hasNext()) {
                        break;
                    }
                    iterator.next();
                    iterator.remove();
                }
                ArrayDeque pending = (ArrayDeque) chatQueue.pending;
                if (pending.size() >= 50) {
                    pending.removeFirst();
                }
                pending.addLast(item);
                showNext();
            }
        }
    }

    /**
     * Turning inactive runs reset, which also forgets seen ids. Items sent while inactive are
     * dropped, and earlier ids can be queued again.
     */
    public final void setActive(boolean active) {
        if (this.released || this.active == active) {
            return;
        }
        this.active = active;
        if (active) {
            showNext();
        } else {
            reset();
        }
    }

    /**
     * Does nothing while an item is current. The next item is pulled only once current is null.
     */
    public final void showNext() {
        if (this.released || !this.active || this.hidden) {
            return;
        }
        SuperChatQueue chatQueue = this.queue;
        LiveSuperChat current = (LiveSuperChat) chatQueue.current;
        if (current == null) {
            if (current == null) {
                long now = ((Number) ((a_2) chatQueue.clock).a()).longValue();
                ArrayDeque pending = (ArrayDeque) chatQueue.pending;
                Iterator iterator = pending.iterator();
                // Expired pending items are pruned before polling, so the polled item was
                // unexpired at this clock read.
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    Number endTime = ((LiveSuperChat) next).endTimeSeconds;
                    if (endTime != null && endTime.longValue() <= now) {
                        iterator.remove();
                    }
                }
                LiveSuperChat polled = (LiveSuperChat) pending.pollFirst();
                if (polled != null) {
                    chatQueue.current = polled;
                    current = polled;
                } else {
                    current = null;
                }
            }
            if (current == null) {
                hide();
                return;
            }
            // This second clock read can fall on or past an end time that the pruning just
            // accepted. The branch below handles that by dropping the item.
            long nowSeconds = ((Number) this.clock.a()).longValue();
            LiveSuperChat item = current;
            long remainingMs;
            Number endTime = item.endTimeSeconds;
            if (endTime != null) {
                long remainingSeconds = endTime.longValue() - nowSeconds;
                if (remainingSeconds <= 0) {
                    // Already expired: drop it and try the next one
                    if (chatQueue.current == item) {
                        chatQueue.current = null;
                    }
                    showNext();
                    return;
                }
                remainingMs = c_2.h(remainingSeconds, 10L) * 1000;
            } else {
                remainingMs = 10000;
            }
            long durationMs = 10000;
            Long durationSeconds = item.durationSeconds;
            if (durationSeconds != null) {
                // A zero or negative duration is ignored, leaving the 10000 ms default.
                if (durationSeconds.longValue() <= 0) {
                    durationSeconds = null;
                }
                if (durationSeconds != null) {
                    durationMs = c_2.h(durationSeconds, 10L) * 1000;
                }
            }
            // The limit never exceeds 10000 ms. For example, an item with no end time and no
            // duration gets 10000 ms and a countdown of 10s.
            Long shortest = Long.valueOf(Math.min(10000L, Math.min(remainingMs, durationMs)));
            Long limit = shortest;
            if (shortest.longValue() <= 0) {
                limit = null;
            }
            // A limit of zero or less drops the item and moves on, as in the expired case.
            if (limit == null) {
                if (chatQueue.current == item) {
                    chatQueue.current = null;
                }
                showNext();
                return;
            }
            long delayMs = limit.longValue();
            int backgroundColor = parseColorOr(-1182209, item.backgroundColor);
            int accentColor = parseColorOr(-13999950, item.backgroundBottomColor);
            LiveSuperChatBinding chatBinding = this.binding;
            ((FrameLayout) chatBinding.contentLayout).setBackgroundColor(backgroundColor);
            TextView messageView = (TextView) chatBinding.messageText;
            messageView.setBackgroundColor(accentColor);
            MaterialCardView root = (MaterialCardView) chatBinding.root;
            root.setStrokeColor(accentColor);
            String userName = item.userName;
            String displayName = p_2.i0(userName) ? "\u533f\u540d" : userName;
            TextView nameView = (TextView) chatBinding.nameText;
            nameView.setText(displayName);
            nameView.setTextColor(parseColorOr(-10066330, item.userNameColor));
            String priceLabel = "\uffe5" + item.price;
            TextView priceView = (TextView) chatBinding.priceText;
            priceView.setText(priceLabel);
            priceView.setTextColor(parseColorOr(-9136179, item.backgroundPriceColor));
            String message = item.message;
            messageView.setText(message);
            messageView.setTextColor(parseColorOr(-1, item.messageFontColor));
            CharSequence shownName = nameView.getText();
            CharSequence shownPrice = priceView.getText();
            // The description is built from the text the views actually show, after the name
            // fallback and the price prefix.
            root.setContentDescription("\u9192\u76ee\u7559\u8a00\uff0c" + shownName + "\uff0c" + shownPrice + "\uff0c" + message);
            ColorDrawable placeholder = ImageLoader.placeholder;
            ShapeableImageView avatarView = (ShapeableImageView) chatBinding.avatarImage;
            ImageLoader.load(avatarView, l_2.q0(item.userFaceUrl, "@80w_80h_1c.webp"));
            String badgeUrl = item.backgroundImageUrl;
            // 0 is View.VISIBLE and 8 is View.GONE. The badge load runs whether or not the badge
            // is shown.
            int badgeVisibility = badgeUrl != null && !p_2.i0(badgeUrl) ? 0 : 8;
            ImageView badgeView = (ImageView) chatBinding.badgeImage;
            badgeView.setVisibility(badgeVisibility);
            ImageLoader.load(badgeView, badgeUrl);
            updateCountdown(delayMs);
            // The entry animation starts transparent and 10 dp low, then rises into place over 180
            // ms.
            root.animate().cancel();
            root.setVisibility(0);
            root.setAlpha(0.0f);
            root.setTranslationY(root.getResources().getDisplayMetrics().density * 10.0f);
            root.animate().alpha(1.0f).translationY(0.0f).setDuration(180L).start();
            Job currentJob = this.job;
            if (currentJob != null) {
                currentJob.cancel(null);
            }
            // The previous timer is cancelled before a DelayedTimerJob starts in scope with
            // delayMs and this item.
            this.job = B_2.s(this.scope, null, new DelayedTimerJob(delayMs, this, item, null), 3);
        }
    }

    public final void updateCountdown(long delayMs) {
        // Rounds up to whole seconds: 9001 ms gives (9001 + 999) / 1000 = 10, shown as 10s.
        long seconds = c_2.g((delayMs + 999) / 1000, 1L);
        ((TextView) this.binding.countdownText).setText(seconds + "s");
    }

    /**
     * Puts the controller back to its starting state. The timer is cancelled, generation is bumped
     * so a pending exit end action is skipped, hidden is cleared, the queue and seen ids are
     * emptied, and the card is hidden at once.
     */
    public final void reset() {
        Job currentJob = this.job;
        if (currentJob != null) {
            currentJob.cancel(null);
        }
        this.job = null;
        this.generation++;
        this.hidden = false;
        SuperChatQueue chatQueue = this.queue;
        chatQueue.current = null;
        ArrayDeque pending = (ArrayDeque) chatQueue.pending;
        if (!pending.isEmpty()) {
            pending.clear();
        }
        AbstractCollection seenIds = (LinkedHashSet) chatQueue.seenIds;
        if (!seenIds.isEmpty()) {
            seenIds.clear();
        }
        hide();
    }
}
