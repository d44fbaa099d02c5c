/*
 * Adapter for the vertical list of sections, where each item is a titled horizontal row of videos.
 * replaceSections swaps in the whole list. updateSection appends videos to one section, found by
 * its key, and either feeds a visible row directly or rebinds it. The attached RecyclerView is
 * tracked so that updateSection can find a visible row. Each row holder receives the click,
 * load-more and focus-edge callbacks passed to this adapter.
 */
package app.up.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.actions.ViewExtensions;
import app.collections.ListUtils;
import app.compat.PlayerSource;
import app.detail.load.ViewBindings;
import app.errors.PlayerException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.text.LogFormat;
import kotlin.jvm.internal.Intrinsics;

public final class SectionAdapter extends RecyclerView.Adapter {
    /**
     * Holds UpSectionRequest items in display order. Positions in this list are the adapter
     * positions.
     */
    public final ArrayList sections;
    public final Function3 onVideoClick;
    public final Function2 onLoadMore;
    public final Function0 focusEdgeCheck;
    /**
     * Non-null only between attach and detach. updateSection falls back to notifyItemChanged while
     * it is null.
     */
    public RecyclerView recyclerView;

    public SectionAdapter(Function3 onVideoClick, Function2 onLoadMore, Function0 focusEdgeCheck) {
        this.onVideoClick = onVideoClick;
        this.onLoadMore = onLoadMore;
        this.focusEdgeCheck = focusEdgeCheck;
        this.sections = new ArrayList();
        this.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.sections.size();
    }

    @Override
    public long getItemId(int i) {
        // Stable ids come from the key's hashCode, so two distinct keys with equal hashes would
        // share an id.
        String key = ((UpSectionRequest) this.sections.get(i)).getKey();
        return (long) key.hashCode();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VideoRowViewHolder videoRowViewHolder = (VideoRowViewHolder) viewHolder;
        Object obj = this.sections.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        UpSectionRequest upSectionRequest = (UpSectionRequest) obj;

        // Stored so that key navigation and updateSection can reach the section this row currently
        // shows.
        videoRowViewHolder.currentItem = upSectionRequest;

        PlayerSource binding = videoRowViewHolder.binding;
        String prefix;
        // The title prefix depends on the first two ordinals of kind. Any further kind throws
        // PlayerException instead of binding.
        switch (upSectionRequest.kind.ordinal()) {
            case 0:
                prefix = ((ConstraintLayout) binding.first).getContext().getString(2131820876);
                break;
            case 1:
                prefix = ((ConstraintLayout) binding.first).getContext().getString(2131820878);
                break;
            default:
                throw new PlayerException();
        }
        Intrinsics.checkNotNull(prefix);

        String title = upSectionRequest.title;
        Integer totalCount = upSectionRequest.totalCount;
        String sectionTitle;
        // A positive count is appended in full-width parentheses, as in prefix + "：" + title +
        // "（12）" for a count of 12. A null or zero count leaves only prefix, the full-width colon
        // and the title.
        if (totalCount != null) {
            int count = totalCount;
            if (count > 0) {
                sectionTitle = prefix + "：" + title + "（" + count + "）";
            } else {
                sectionTitle = LogFormat.concat(prefix, "：", title);
            }
        } else {
            sectionTitle = LogFormat.concat(prefix, "：", title);
        }

        TextView textView = (TextView) binding.third;
        textView.setText(sectionTitle);
        // Binding hands the inner adapter the section's complete video list, which replaces what
        // the row showed before.
        videoRowViewHolder.adapter.setItems(upSectionRequest.videos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Inflation goes through a scaled inflater built from the parent's context, not the plain
        // LayoutInflater.
        View view = ViewExtensions.createScaledInflater(from, context).inflate(2131558504, parent, false);

        // Both the inner recycler and the title view are required. If either is absent, a
        // NullPointerException names the missing resource.
        RecyclerView recyclerVideos = (RecyclerView) ViewBindings.findChildViewById(view, 2131362402);
        if (recyclerVideos != null) {
            TextView sectionTitle = (TextView) ViewBindings.findChildViewById(view, 2131362647);
            if (sectionTitle != null) {
                PlayerSource binding = new PlayerSource((ConstraintLayout) view, recyclerVideos, sectionTitle, 13);
                return new VideoRowViewHolder(binding, this.onVideoClick, this.onLoadMore, this.focusEdgeCheck);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362647)));
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362402)));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = null;
    }

    public final void updateSection(String sectionStableId, List appendedVideos) {
        VideoRowViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(sectionStableId, "sectionStableId");
        // Empty appends return early, so no rebind or append call is made.
        if (appendedVideos.isEmpty()) return;

        int n = this.sections.size();
        int index = -1;
        // Only the first section with a matching key is updated. An unknown key makes the call a
        // no-op.
        for (int i = 0; i < n; i++) {
            if (Intrinsics.areEqual(((UpSectionRequest) this.sections.get(i)).getKey(), sectionStableId)) {
                index = i;
                break;
            }
        }
        if (index < 0) return;

        Object obj = this.sections.get(index);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        UpSectionRequest existing = (UpSectionRequest) obj;
        // The stored section is replaced with a copy from withVideos holding the merged list. The
        // earlier UpSectionRequest object is left as it was.
        UpSectionRequest updated = UpSectionRequest.withVideos(existing, new ArrayList(ListUtils.merge(appendedVideos, existing.videos)));
        this.sections.set(index, updated);

        RecyclerView rv = this.recyclerView;
        if (rv != null) {
            Object baseVh;
            baseVh = rv.findViewHolderForAdapterPosition(index);
            viewHolder = (baseVh instanceof VideoRowViewHolder) ? (VideoRowViewHolder) baseVh : null;
        } else viewHolder = null;

        // A bound row gets its section updated and only the new videos appended. This avoids
        // onBindViewHolder, which would reset the row with setItems.
        if (viewHolder != null) {
            viewHolder.currentItem = updated;
            viewHolder.adapter.appendItems(appendedVideos);
        } else {
            // If the row is off screen or the list is detached, the change is only signalled. The
            // next bind then reads the merged section.
            notifyItemChanged(index);
        }
    }

    /**
     * The whole list is replaced and a full refresh is signalled, so no item animations or partial
     * updates apply.
     */
    public final void replaceSections(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.sections.clear();
        this.sections.addAll(list);
        notifyDataSetChanged();
    }
}
