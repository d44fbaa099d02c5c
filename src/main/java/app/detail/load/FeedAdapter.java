/*
 * Keeps the cards in items and turns each card into a row. onCreateViewHolder wraps the click and
 * long-press handlers, plus the optional edge-key and action-index callbacks, as lambdas for
 * VideoCardViewHolder. onBindViewHolder fills in the title, owner, cover and watch progress.
 * setItems replaces the list, appendItems adds a page at the end and refreshItems rebinds every
 * row. snapshot and indexOfStableKey read the list without changing it.
 */
package app.detail.load;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardBinding;
import app.feed.card.VideoCardInfo;
import app.image.ImageLoader;
import g2.AdapterBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;

/**
 * The video card grid adapter of the card lists: binds VideoCardInfo items into video cards; a
 * click goes to onClick and a long press to onLongClick, each with the card and its position.
 */
public final class FeedAdapter extends RecyclerView.Adapter<VideoCardViewHolder> {
    public final Function2 onClick;
    public final Function2 onLongClick;
    public final AdapterBuilder actions;
    public final Integer cardWidthRes;
    public final Integer cardMarginRes;
    public final Function1 onEdgeKey;
    public final Function1 onActionIndex;
    /**
     * This is a raw list; onBindViewHolder and indexOfStableKey cast every element to
     * VideoCardInfo.
     */
    public final ArrayList items = new ArrayList();

    /** defaultsMask: the Kotlin default-argument mask of the shipped constructor; nulls stand for the defaults. */
    public FeedAdapter(Function2 onClick, Function2 onLongClick, AdapterBuilder actions, Integer cardWidthRes,
            Integer cardMarginRes, Function1 onEdgeKey, Function1 onActionIndex, int defaultsMask) {
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.actions = actions;
        this.cardWidthRes = cardWidthRes;
        this.cardMarginRes = cardMarginRes;
        this.onEdgeKey = onEdgeKey;
        this.onActionIndex = onActionIndex;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VideoCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardBinding binding = CardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The same lambda is passed to the holder twice. Its third argument is ignored, and
        // onClick gets only the card and its position.
        Function3 open = (card, position, payload) -> {
            onClick.invoke(card, position);
            return Unit.INSTANCE;
        };
        // Returns false when no long-press handler was given and true once the handler was called,
        // so the caller can tell whether the press was handled.
        Function3 longPress = (card, position, selected) -> {
            if (onLongClick == null) {
                return Boolean.FALSE;
            }
            onLongClick.invoke(card, position);
            return Boolean.TRUE;
        };
        // Both optional callbacks are wrapped so the holder always gets a non-null function. With
        // no handler, the wrapper does nothing.
        Function1 edge = card -> {
            if (onEdgeKey != null) {
                onEdgeKey.invoke(card);
            }
            return Unit.INSTANCE;
        };
        Function1 index = i -> {
            if (onActionIndex != null) {
                onActionIndex.invoke(i);
            }
            return Unit.INSTANCE;
        };
        return new VideoCardViewHolder(binding, cardWidthRes, cardMarginRes, open, longPress, open, edge, index,
                card -> Boolean.FALSE);
    }

    @Override
    public void onBindViewHolder(VideoCardViewHolder holder, int position) {
        VideoCardInfo card = (VideoCardInfo) items.get(position);
        CardBinding binding = holder.binding;
        binding.metaView.setText(card.title);
        binding.footerView.setText(card.ownerName != null ? card.ownerName : "");
        ImageLoader.load(binding.coverView, card.coverUrl);
        // The bar is shown only with a known position and a positive length, so setMax is never
        // called with zero. For example, durationSec 300 and progressSec 120 give 120 of 300, and
        // a finished card fills the bar at 300 of 300.
        boolean showProgress = card.progressSec != null && card.durationSec > 0;
        // 0 is View.VISIBLE and 8 is View.GONE.
        binding.progressView.setVisibility(showProgress ? 0 : 8);
        if (showProgress) {
            binding.progressView.setMax(card.durationSec);
            binding.progressView.setProgress(card.progressFinished ? card.durationSec : card.progressSec.intValue());
        }
        binding.root.setOnClickListener(new ItemClickListener(holder, card, 0));
        binding.root.setOnLongClickListener(new LongClickListener(0, holder, card));
    }

    public final void setItems(List list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public final void appendItems(List list) {
        // start is the old size. With 24 cards and a page of 24, the inserted range is positions
        // 24 to 47, and the rows already shown keep their views.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** Rebinds every card, e.g. after a setting that changes how cards look. */
    public final void refreshItems() {
        notifyItemRangeChanged(0, items.size());
    }

    /** A copy of the cards shown now. */
    public final List snapshot() {
        return new ArrayList(items);
    }

    /** The position of the card whose key() is stableKey, or -1. */
    public final int indexOfStableKey(String stableKey) {
        for (int i = 0; i < items.size(); i++) {
            if (((VideoCardInfo) items.get(i)).key().equals(stableKey)) {
                return i;
            }
        }
        return -1;
    }
}
