/*
 * Opens cards from a list in the player or on the detail page. openCard, openDetailAt and
 * openVideoDetail resolve the list, then startDetail or openCard builds a playlist token through
 * createPlaylistToken. cardIntent puts the card's ids and the token into an intent, and start
 * launches it. build wraps a paged list in the DetailBinding that openCard and openDetailAt later
 * resolve. The remaining methods are stateless helpers for focus, view lookup, main-thread posting
 * and danmaku flags.
 */
package app.detail.load;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.ViewExtensions;
import app.feed.card.VideoCardInfo;
import app.player.CardListKt;
import app.player.PlayerPlaylistItem;
import app.player.PlaylistLoader;
import app.player.PlaylistTokens;
import blbl.cat3399.feature.player.PlayerActivity;
import blbl.cat3399.feature.video.VideoDetailActivity;
import detail.DetailBinding;
import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

/**
 * Card-list helpers: open a card in the player or on its detail page with the list as a playlist,
 * focus a card by its stable key, build a list's playback source, plus the child-view lookup of
 * generated bindings and a few small helpers. The other names of this class (CardPlaylistUtil,
 * P_2, ViewFinder, ViewHelpers, ViewLookup) are thin subclasses.
 */
public class ViewBindings {
    ViewBindings() {
    }

    /** The first view with this id under one of root's children (root itself is not matched). */
    public static View findChildViewById(View root, int id) {
        // Only a ViewGroup has children to search; any other view gives null.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        // Children are searched in order, each with its whole subtree, so a match under the first
        // child wins over one under a later child.
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** findChildViewById under its shipped short name. */
    public static View C(View root, int id) {
        return findChildViewById(root, id);
    }

    /** Same as findChildViewById. */
    public static View findChildView(View root, int id) {
        return findChildViewById(root, id);
    }

    /** A read-only copy of the list. */
    public static <T> List<T> copyOf(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    /**
     * Records suppressed on cause through Kotlin's addSuppressed, for callers written in Java.
     */
    public static void addSuppressed(Throwable cause, Throwable suppressed) {
        ExceptionsKt.addSuppressed(cause, suppressed);
    }

    /** Runs action on the main thread after the current event, unless the activity is gone by then. */
    public static void post(Activity activity, Function0 action) {
        // Each call makes a new handler, and the activity's state is checked when the action runs,
        // not when it is posted.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                action.invoke();
            }
        });
    }

    /** The player's playlist entry for a card. */
    public static PlayerPlaylistItem defaultVideoCardPlaylistItem(VideoCardInfo card) {
        return new PlayerPlaylistItem(card.bvid, card.cid, null, card.aid, card.title, null);
    }

    /**
     * Stores cards (turned into playlist entries by itemFactory) as the player's playlist under
     * key and returns its token; null when index is not a position in cards.
     */
    public static String createPlaylistToken(List<?> cards, int index, String key,
                                             Function1 itemFactory, PlaylistLoader loader) {
        // With 3 cards, index 3 or -1 gives null and nothing is stored.
        if (index < 0 || index >= cards.size()) {
            return null;
        }
        List<Object> items = new ArrayList<>(cards.size());
        // Entries are built in the order of cards, so index points at the same card in both lists.
        for (Object card : cards) {
            items.add(itemFactory.invoke(card));
        }
        return PlaylistTokens.createToken(items, index, key, cards, loader);
    }

    /** Opens the detail page of the card at index, with cards as its playlist under key. */
    public static void openVideoDetail(Context context, List<?> cards, int index, String key) {
        // The default item factory is used and no loader is passed.
        startDetail(context, cards, index, key, PlaylistItemRefA.DEFAULT_INSTANCE_A, null);
    }

    /**
     * Opens the card at index of the source: on its detail page when openDetailFirst is set,
     * otherwise in the player, with the cards includeInPlaylist keeps (and the opened card) as the
     * playlist. configureIntent may add extras to the player intent.
     */
    public static void openCard(Context context, DetailBinding source, int index, boolean openDetailFirst,
                                Function1 includeInPlaylist, Function2 configureIntent) {
        // The source is resolved before the guards, so it is resolved even when nothing opens.
        VideoCardPlaybackSource playback = source.resolve();
        List<?> cards = playback.cards;
        if (context == null || index < 0 || index >= cards.size()) {
            return;
        }
        if (openDetailFirst) {
            startDetail(context, cards, index, playback.source, playback.playlistItemFactory, playback.continuation);
            return;
        }
        VideoCardInfo card = (VideoCardInfo) cards.get(index);
        List<Object> playlist = new ArrayList<>();
        int playIndex = 0;
        // Trace: cards [A, B, C, D], index 2, and includeInPlaylist keeps only A, so the playlist
        // becomes [A, C] and playIndex is 1. The opened card is always kept, and a null or
        // non-Boolean answer drops a card.
        for (int i = 0; i < cards.size(); i++) {
            Object other = cards.get(i);
            if (i == index) {
                playIndex = playlist.size();
                playlist.add(other);
            } else if (Boolean.TRUE.equals(includeInPlaylist.invoke(other))) {
                playlist.add(other);
            }
        }
        // The token covers the filtered playlist, so playlist_index is playIndex rather than
        // index.
        String token = createPlaylistToken(playlist, playIndex, playback.source, playback.playlistItemFactory, playback.continuation);
        Intent intent = cardIntent(new Intent(context, PlayerActivity.class), card, token, playIndex);
        // configureIntent runs after cardIntent, so any extra it puts under the same name replaces
        // the earlier one.
        configureIntent.invoke(intent, card);
        start(context, intent);
    }

    /** Opens the detail page of the card at index of the source, with the source as its playlist. */
    public static void openDetailAt(Context context, DetailBinding source, int index) {
        VideoCardPlaybackSource playback = source.resolve();
        startDetail(context, playback.cards, index, playback.source, playback.playlistItemFactory, playback.continuation);
    }

    /**
     * Moves focus to the adapter's card whose key() is stableKey, retrying while the list lays
     * out and canFocus holds; false when no card has that key.
     */
    public static boolean focusByStableKey(RecyclerView recyclerView, FeedAdapter adapter, String stableKey,
                                           Function0 canFocus) {
        List<?> items = adapter.items;
        for (int i = 0; i < items.size(); i++) {
            // Matching uses key(), not keyOf, so the first card with that key wins; a null
            // stableKey throws NullPointerException here.
            if (stableKey.equals(((VideoCardInfo) items.get(i)).key())) {
                // The result comes from focusItemWithRetry, which gets canFocus as its condition.
                return ViewExtensions.focusItemWithRetry(recyclerView, i, false, canFocus::invoke, () -> Unit.INSTANCE);
            }
        }
        return false;
    }

    /**
     * The playback source of a paged list: snapshot gives the cards shown, and the player's loader
     * continues from nextPage while hasMore holds, fetching pages with pageLoader.
     */
    public static DetailBinding build(String key, Function0 snapshot, Function0 nextPage, Function0 hasMore,
                                      Function1 itemFactory, Function2 pageLoader) {
        // The loader lambda reads snapshot, nextPage and hasMore only when called, so the paged
        // loader starts from the list's state at that moment, not at build time. nextPage must
        // give a Number and hasMore a Boolean, or the casts throw.
        return new DetailBinding(key, snapshot, itemFactory,
                () -> CardListKt.createPagedLoader((List) snapshot.invoke(), ((Number) nextPage.invoke()).intValue(),
                        ((Boolean) hasMore.invoke()).booleanValue(), itemFactory, pageLoader));
    }

    private static void startDetail(Context context, List<?> cards, int index, String key,
                                    Function1 itemFactory, PlaylistLoader loader) {
        // These are the same guards as in openCard: a missing context or an index outside cards
        // opens nothing.
        if (context == null || index < 0 || index >= cards.size()) {
            return;
        }
        VideoCardInfo card = (VideoCardInfo) cards.get(index);
        String token = createPlaylistToken(cards, index, key, itemFactory, loader);
        start(context, cardIntent(new Intent(context, VideoDetailActivity.class), card, token, index));
    }

    /** The extras the player and the detail page read: bvid, cid (-1 when unknown), aid, playlist. */
    private static Intent cardIntent(Intent intent, VideoCardInfo card, String token, int index) {
        intent.putExtra("bvid", card.bvid);
        // A null cid is sent as -1, while a null aid leaves the aid extra out.
        intent.putExtra("cid", card.cid != null ? card.cid.longValue() : -1L);
        if (card.aid != null) {
            intent.putExtra("aid", card.aid.longValue());
        }
        // Without a token, neither playlist extra is put.
        if (token != null) {
            intent.putExtra("playlist_token", token).putExtra("playlist_index", index);
        }
        return intent;
    }

    private static void start(Context context, Intent intent) {
        // On Android, starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Whether the danmaku is a much-liked line (attribute bit 2), drawn behind the high-like icon. */
    public static boolean isHighLike(app.feed.card.DanmakuItem item) {
        // Mask 4 tests bit 2: attr 5 (binary 101) is high-like, attr 3 (binary 011) is not.
        return (item.attr & 4) != 0;
    }
}
