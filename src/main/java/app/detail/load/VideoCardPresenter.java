/*
 * Binds a video detail page's header from a card holder. The constructor gives each of the
 * holder's two horizontal lists its own adapter and makes the description card switch between four
 * lines and full length. bindLists fills both lists and posts a scroll for each, so the scroll
 * runs after the lists take their new items. bindText resets the description to collapsed before
 * it posts a length check. The click toggle, bindText and applyTruncation all share expanded, so a
 * new text always starts collapsed.
 */
package app.detail.load;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.card.VideoCardInfo;
import blbl.cat3399.R;
import g2.CardViewHolder;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * The video detail page's header lists and description: the video's parts (first list, a click
 * runs onPrimaryAction) and its collection (second list, onSecondaryAction), each scrolled to the
 * card playing now (focusedKey, pressedKey), and the description, cut to four lines, that a click
 * on its card expands when it runs longer.
 */
public final class VideoCardPresenter {
    public final CardViewHolder holder;
    public final Function2 onPrimaryAction;
    public final Function2 onSecondaryAction;
    public final FeedAdapter firstAdapter;
    public final FeedAdapter secondAdapter;
    public String focusedKey;
    public String pressedKey;
    public String boundText;
    public boolean expanded;

    public VideoCardPresenter(CardViewHolder holder, Function2 onPrimaryAction, Function2 onSecondaryAction) {
        this.holder = holder;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        // Both adapters use the same card width; only the number given to CardActionLambda differs
        // between the two lists.
        firstAdapter = new FeedAdapter(new CardActionLambda(this, 0), null, null, R.dimen.row_card_width, null, null, null, 0);
        secondAdapter = new FeedAdapter(new CardActionLambda(this, 2), null, null, R.dimen.row_card_width, null, null, null, 0);
        setUp(holder.firstRecycler, firstAdapter);
        setUp(holder.secondRecycler, secondAdapter);
        // Each click flips expanded, whatever the text's length; with four lines or fewer, the new
        // line limit changes nothing visible.
        holder.cardView.setOnClickListener(view -> {
            expanded = !expanded;
            applyTruncation(expanded, true);
        });
    }

    private static void setUp(RecyclerView list, FeedAdapter adapter) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    /** The key that tells the cards apart, parts of one video included. */
    public static String keyOf(VideoCardInfo card) {
        // Joined with "#", a card with key k and cid 5 gives "k#5"; a null cid gives "k#null" by
        // Java string concatenation.
        return card.key() + "#" + card.cid;
    }

    /**
     * Shows the parts and the collection (a list with fewer than two cards is hidden), each
     * scrolled to the card whose key is focusedKey or pressedKey, else to its start.
     */
    public void bindLists(List parts, String focusedKey, List season, String pressedKey) {
        this.focusedKey = focusedKey;
        this.pressedKey = pressedKey;
        // A single part is dropped, so a one-part video shows no parts list; the season list is
        // hidden only when empty, so it still shows one card.
        firstAdapter.setItems(parts.size() > 1 ? parts : java.util.Collections.emptyList());
        secondAdapter.setItems(season);
        holder.firstRecycler.setVisibility(parts.size() > 1 ? View.VISIBLE : View.GONE);
        holder.secondRecycler.setVisibility(season.isEmpty() ? View.GONE : View.VISIBLE);
        // The lookup runs over the adapter's items, not parts, so with one part the list is empty,
        // the index is -1 and the list scrolls to the start.
        int first = indexOf(firstAdapter.items, focusedKey);
        // Posting waits until the list has handled the new items, so the scroll targets positions
        // the list already holds.
        holder.firstRecycler.post(first >= 0 ? new ScrollOffsetTask(this, first, 0) : new ScrollToStartTask(this, 1));
        int second = indexOf(secondAdapter.items, pressedKey);
        holder.secondRecycler.post(second >= 0 ? new ScrollOffsetTask(this, second, 1) : new ScrollToStartTask(this, 0));
    }

    private static int indexOf(List cards, String key) {
        for (int i = 0; i < cards.size(); i++) {
            if (keyOf((VideoCardInfo) cards.get(i)).equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /** Shows text collapsed, and checks after layout whether it runs past four lines. */
    public void bindText(String text) {
        boundText = text;
        expanded = false;
        holder.titleView.setText(text);
        applyTruncation(false, false);
        // The task gets the text and expanded, which is false here because bindText has just reset
        // it.
        holder.titleView.post(new TruncationCheckTask(this, text, expanded));
    }

    /** Shows the text whole when expanded, else at most four lines. */
    public void applyTruncation(boolean expanded, boolean truncated) {
        this.expanded = expanded;
        holder.titleView.setMaxLines(expanded ? Integer.MAX_VALUE : 4);
    }
}
