/*
 * Backs the history grid with one mixed list of LiveCard and VideoCard entries and, beside it, the
 * video cards in the same order, rebuilt from the entries after every change. Each holder is a
 * VideoCardViewHolder whose primary action passes the clicked card and its position to a listener
 * built for the view type, and whose long press reaches onLongClick only for video cards.
 * onBindViewHolder fills the title, uploader, cover and, for videos, a watch-progress bar.
 * setItems, updateItems and appendAndRebuild are the only ways the entries change, and each keeps
 * the video list in step before notifying the RecyclerView.
 */
package app.feed3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.CardBinding;
import app.detail.load.VideoCardViewHolder;
import app.feed.card.CardItem;
import app.feed.card.LiveCard;
import app.feed.card.LiveRoomCard;
import app.feed.card.VideoCard;
import app.feed.card.VideoCardInfo;
import app.image.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The watch-history grid adapter: entries are history cards (videos and live rooms); the video
 * entries, in order, form the list that a clicked video plays or opens from.
 */
public final class HistoryListAdapter extends RecyclerView.Adapter<VideoCardViewHolder> {
    /** Click on a video entry: the card and its index among the video entries. */
    public final Function2 logout;
    /** Click on a live-room entry. */
    public final Function1 onRoomClick;
    /**
     * Receives the long-pressed video card; live rooms never reach it.
     */
    private final Function1 onLongClick;
    /**
     * Holds LiveCard and VideoCard entries, both cast to CardItem for their key.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Derived from items by rebuildSubItems; kept separate so a video's index counts only video
     * entries.
     */
    private final ArrayList<VideoCardInfo> videos = new ArrayList<>();

    public HistoryListAdapter(Function2 onVideoClick, Function1 onLongClick, Function1 onRoomClick) {
        this.logout = onVideoClick;
        this.onLongClick = onLongClick;
        this.onRoomClick = onRoomClick;
        // Stable ids come from getItemId, so the grid can keep focus and animations on the same
        // entry across updates.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Entries with equal keys, or keys whose hashes collide, get the same id.
        return ((CardItem) items.get(position)).key().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Live rooms are view type 1 and everything else is 0; onCreateViewHolder builds its click
        // handling from this.
        return items.get(position) instanceof LiveCard ? 1 : 0;
    }

    @Override
    public VideoCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardBinding binding = CardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The mode given to the listener depends on the view type: 0 for live rooms, 1 for videos.
        Function2 click = new LogoutConfirmListener(this, viewType == 1 ? 0 : 1);
        // The argument order differs by view type: live rooms pass (position, card), videos pass
        // (card, position); the third argument is ignored.
        Function3 open = (card, position, payload) -> viewType == 1 ? click.invoke(position, card) : click.invoke(card, position);
        // Only a VideoCardInfo consumes the long press (TRUE); for a live room FALSE is returned
        // and nothing is called.
        Function3 longPress = (card, position, selected) -> {
            if (card instanceof VideoCardInfo) {
                onLongClick.invoke(card);
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        };
        Function1 none = value -> Unit.INSTANCE;
        return new VideoCardViewHolder(binding, null, null, open, longPress, open, none, none, card -> Boolean.FALSE);
    }

    @Override
    public void onBindViewHolder(VideoCardViewHolder holder, int position) {
        Object entry = items.get(position);
        CardBinding binding = holder.binding;
        Object card;
        // Live entries show the room's title, uploader and cover; the progress bar is hidden since
        // a room has no watch position.
        if (entry instanceof LiveCard) {
            LiveRoomCard room = ((LiveCard) entry).card;
            binding.metaView.setText(room.title);
            binding.footerView.setText(room.uname);
            ImageLoader.load(binding.coverView, room.coverUrl);
            // 8 is View.GONE, so the hidden bar takes no space in the card.
            binding.progressView.setVisibility(8);
            card = room;
        } else {
            VideoCardInfo video = ((VideoCard) entry).card;
            binding.metaView.setText(video.title);
            // A missing uploader name is shown as empty text rather than left as the old text of a
            // reused holder.
            binding.footerView.setText(video.ownerName != null ? video.ownerName : "");
            ImageLoader.load(binding.coverView, video.coverUrl);
            // A bar needs a known position and a positive duration: durationSec 600 with
            // progressSec 120 shows 120 of 600, and a finished video fills the bar to 600.
            boolean showProgress = video.progressSec != null && video.durationSec > 0;
            binding.progressView.setVisibility(showProgress ? 0 : 8);
            if (showProgress) {
                binding.progressView.setMax(video.durationSec);
                binding.progressView.setProgress(video.progressFinished ? video.durationSec : video.progressSec.intValue());
            }
            card = video;
        }
        // The position is read when the click happens, so entries added since binding are counted;
        // it can be NO_POSITION (-1) while the holder is being removed.
        binding.root.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            holder.onPrimaryAction.invoke(card, at, null);
        });
        binding.root.setOnLongClickListener(v -> (Boolean) holder.onSecondaryAction.invoke(card, holder.getBindingAdapterPosition(), false));
    }

    /** Replaces the entries. */
    public final void setItems(List list) {
        // The video list is rebuilt before the change is announced, so a click handled during the
        // redraw sees the new indices.
        items.clear();
        items.addAll(list);
        rebuildSubItems();
        notifyDataSetChanged();
    }

    /** Replaces the entries after a refresh. */
    public final void updateItems(List list) {
        setItems(list);
    }

    /** Appends a further page of entries. */
    public final void appendAndRebuild(List list) {
        // start is taken before the append: 20 shown plus 20 new gives notifyItemRangeInserted(20,
        // 20).
        int start = items.size();
        items.addAll(list);
        rebuildSubItems();
        notifyItemRangeInserted(start, list.size());
    }

    /** Rebuilds the list of video entries from the entries. */
    public final void rebuildSubItems() {
        // The whole list is scanned on every change, so its cost grows with the number of entries
        // shown.
        videos.clear();
        for (Object entry : items) {
            if (entry instanceof VideoCard) {
                videos.add(((VideoCard) entry).card);
            }
        }
    }

    /** The video entries, in order: what a clicked video plays or opens from. */
    public final List<VideoCardInfo> videoCards() {
        // A copy, so callers cannot change the adapter's list.
        return new ArrayList<>(videos);
    }

    /** The index of card among the video entries, or null when it is not one of them. */
    public final Integer indexOfEntry(VideoCardInfo card) {
        // indexOf compares with equals, so an equal card that is a different object is still
        // found.
        int index = videos.indexOf(card);
        return index >= 0 ? Integer.valueOf(index) : null;
    }
}
