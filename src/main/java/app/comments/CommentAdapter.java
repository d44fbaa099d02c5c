/*
 * Renders comment rows. onBindViewHolder fills each row from a VideoCommentItem and wires taps to
 * the callbacks given at construction. items holds the rows in display order. submitItems replaces
 * it wholesale, while appendItems adds a page as a range insert so existing rows keep their views.
 * Expansion is looked up by rpid in expandedIds, so it survives rebinding and recycling.
 * SelectionAction is given both the bound position and a provider of the live one.
 */
package app.comments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import app.comment.CommentPositionProvider;
import app.image.ImageLoader;
import app.settings.dialog.SelectionAction;
import blbl.cat3399.R;
import databinding.CommentReplyBinding;

/**
 * The comments panel's list adapter: one CommentReplyViewHolder row per comment or reply, with its
 * pictures, reply previews and click, expand and long-press handling. expandedIds is shared by the
 * panel's two lists, so a comment expanded in one stays expanded in the other.
 */
public final class CommentAdapter extends RecyclerView.Adapter<CommentReplyViewHolder> {
    /**
     * The most lines of text a collapsed row shows.
     */
    private static final int COLLAPSED_LINES = 4;

    /**
     * Read by rpid on every bind: a row shows expanded exactly when its rpid is in this set.
     */
    public final HashSet expandedIds;
    public final R3.l_2 onClick;
    public final R3.l_2 onReplyClick;
    public final R3.p_2 onPictureClick;
    public final R3.l_2 onLongClick;
    /**
     * Rows in display order. Each element is read as a VideoCommentItem when it is bound.
     */
    public final ArrayList items = new ArrayList();

    public CommentAdapter(HashSet expandedIds, R3.l_2 onClick, R3.l_2 onReplyClick, R3.p_2 onPictureClick, R3.l_2 onLongClick) {
        this.expandedIds = expandedIds;
        this.onClick = onClick;
        this.onReplyClick = onReplyClick;
        this.onPictureClick = onPictureClick;
        this.onLongClick = onLongClick;
    }

    /** Shows these items in place of the current ones. */
    public void submitItems(List<? extends Object> list) {
        items.clear();
        items.addAll(list);
        // A full rebind, because old and new items are not compared.
        notifyDataSetChanged();
    }

    /**
     * Behaves exactly like submitItems.
     */
    public void replaceItems(List list) {
        submitItems(list);
    }

    /** Adds a loaded page after the current items. */
    public void appendItems(List list) {
        // An empty page changes nothing and sends no notification.
        if (list.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(list);
        // For example, 20 rows plus a page of 10 notify an insert of 10 at position 20, and rows 0
        // to 19 are left as they are.
        notifyItemRangeInserted(start, list.size());
    }

    /** Binds every row again, for example after the expanded set changed. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyPosition(int position) {
        // Positions outside the list, such as -1 from an unbound holder, are ignored.
        if (position >= 0 && position < items.size()) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CommentReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentReplyViewHolder(CommentReplyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(CommentReplyViewHolder holder, int position) {
        VideoCommentItem item = (VideoCommentItem) items.get(position);
        CommentReplyBinding binding = holder.binding;
        // Reset on every bind because the holder is recycled across items.
        holder.boundAt = System.currentTimeMillis();
        holder.pendingTouch = false;

        ImageLoader.load(binding.avatar, item.avatarUrl);
        binding.userName.setText(item.userName);
        // ctime is in seconds, so it is scaled to milliseconds. The text uses the device's locale
        // and time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(item.ctimeSec * 1000L));
        binding.meta.setText(binding.root.getContext().getString(R.string.comment_meta, time, item.likeCount));

        boolean expanded = expandedIds.contains(item.rpid);
        TextView message = binding.tvMessage;
        message.setText(item.message);
        // Integer.MAX_VALUE lifts the limit when expanded.
        message.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        // Built on each bind so it captures this row's item and position. The provider also gives
        // the position at tap time.
        SelectionAction onExpand = new SelectionAction(this, new CommentPositionProvider(holder), position, 2);
        MessageClickListener messageClick = new MessageClickListener(holder, expanded, onExpand, item, onClick, onClick);
        // The root and the text share one listener, so a tap on either acts the same.
        binding.root.setOnClickListener(messageClick);
        message.setOnClickListener(messageClick);
        // Consumes the long press only when the callback returns true; a null or false result
        // leaves it unconsumed.
        binding.root.setOnLongClickListener(view -> Boolean.TRUE.equals(onLongClick.b(item)));

        List pictures = item.pictures;
        // Slots beyond the item's pictures are hidden and lose their listener, so a recycled slot
        // cannot open an earlier item's picture. For example, 2 pictures and 3 slots show slots 0
        // and 1. Pictures beyond the slot count are not shown.
        for (int i = 0; i < binding.pictures.length; i++) {
            ImageView slot = binding.pictures[i];
            if (i < pictures.size()) {
                slot.setVisibility(View.VISIBLE);
                ImageLoader.load(slot, ((VideoCommentPicture) pictures.get(i)).url);
                // The index goes with the tap, so the callback knows which picture of the item was
                // chosen.
                slot.setOnClickListener(new PictureClickListener(onPictureClick, item, i));
            } else {
                slot.setVisibility(View.GONE);
                slot.setOnClickListener(null);
            }
        }

        List previews = item.replyPreviews;
        // Looked up once per bind and shared by every preview line.
        int nameColor = binding.root.getContext().getColor(R.color.comment_reply_name);
        for (int i = 0; i < binding.replyPreviews.length; i++) {
            TextView line = binding.replyPreviews[i];
            if (i < previews.size()) {
                line.setVisibility(View.VISIBLE);
                CommentReplyViewHolder.bindReplyPreview(line, (VideoCommentReplyPreview) previews.get(i), nameColor);
            } else {
                // Unused preview lines are hidden so a recycled row shows no earlier item's
                // replies.
                line.setVisibility(View.GONE);
            }
        }
        // Shown only when there are replies and the list allows opening threads. Otherwise it is
        // hidden and its listener cleared, the same as the picture slots.
        if (item.replyCount > 0 && item.canOpenThread) {
            binding.replyCount.setVisibility(View.VISIBLE);
            binding.replyCount.setText(binding.root.getContext().getString(R.string.comment_reply_count, item.replyCount));
            binding.replyCount.setOnClickListener(view -> onReplyClick.b(item));
        } else {
            binding.replyCount.setVisibility(View.GONE);
            binding.replyCount.setOnClickListener(null);
        }
    }
}
