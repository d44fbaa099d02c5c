/*
 * Holds the tags in items and builds each row as a plain Button sized to its text. Binding sets
 * the tag name and a fresh click listener for that tag, so a recycled button always acts on the
 * tag it now shows.
 */
package app.detail.load;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.feed2.ClickListener;
import app.feed.card.VideoTag;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/** The video detail page's tag row: one button per VideoTag; a click hands the tag to onTagClick. */
public final class TagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1 onTagClick;
    public final ArrayList<VideoTag> items = new ArrayList<>();

    public TagListAdapter(Function1 onTagClick) {
        this.onTagClick = onTagClick;
    }

    /**
     * Replaces the whole list and redraws every row; there is no partial update.
     */
    public final void setItems(List<VideoTag> tags) {
        items.clear();
        items.addAll(tags);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Button button = new Button(parent.getContext());
        button.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(button) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoTag tag = items.get(position);
        ((Button) holder.itemView).setText(tag.tagName);
        holder.itemView.setOnClickListener(new ClickListener(7, this, tag));
    }
}
