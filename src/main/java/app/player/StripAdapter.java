/*
 * Feeds a RecyclerView with cards for a list of integer second values, each card sized by
 * itemWidth and shaped by an aspect ratio. Binding a card gives it a click built from a SeekAction
 * for that position. When both indexSource and onIndexChanged are set, binding also launches a job
 * through ResultAssigner and keeps it on the holder. Jobs are cancelled when a holder is rebound
 * or recycled, and the card's bitmap is cleared each time, so a reused holder starts without the
 * previous item's job or image.
 */
package app.player;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.dialog.ClickAction;
import app.up.detail.ActionLambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StripAdapter extends RecyclerView.Adapter {
    public final Function2 factory;
    /**
     * Values are read as numbers of seconds, and each one also serves as its row's stable id.
     */
    public final ArrayList items;
    /**
     * -1 means no selection; setSelectedIndex and setItems keep this value inside the list or at
     * -1.
     */
    public int selectedIndex;
    public kotlinx.coroutines.CoroutineScope indexSource;
    public Function2 onIndexChanged;
    /**
     * The aspect ratio starts at 16:9; values below 1 are raised to 1 at bind time.
     */
    public int aspectWidth;
    public int aspectHeight;
    /**
     * Width in pixels for every card; anything below 1, including the initial -2, is raised to 1.
     */
    public int itemWidth;

    public StripAdapter(ActionLambda actionLambda) {
        this.factory = actionLambda;
        this.items = new ArrayList();
        this.selectedIndex = -1;
        this.aspectWidth = 16;
        this.aspectHeight = 9;
        this.itemWidth = -2;
        setHasStableIds(true);
    }

    public final void setSelectedIndex(int i) {
        Integer num = i;
        // Example with three items: 2 is kept, while 3 or -4 become -1.
        if (num < 0 || num >= items.size()) {
            num = null;
        }
        this.selectedIndex = num != null ? num.intValue() : -1;
    }

    public final void setItems(List list) {
        ArrayList arrayList = this.items;
        // Returning early on equal contents avoids a full rebind. It also covers the case where
        // list is items itself, which clear() would otherwise empty before addAll.
        if (Intrinsics.areEqual(arrayList, list)) {
            return;
        }
        arrayList.clear();
        arrayList.addAll(list);
        int size = arrayList.size();
        int i = this.selectedIndex;
        // The old selection survives only if it is still in range for the new size.
        if (i < 0 || i >= size) {
            this.selectedIndex = -1;
        }
        notifyDataSetChanged();
    }

    @Override
	public final int getItemCount() {
        return items.size();
    }

    @Override
	public final long getItemId(int i) {
        // With stable ids on, two equal second values give the same id.
        return ((Number) items.get(i)).intValue();
    }

    @Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        BindingHolder binding = new BindingHolder(context);

        int width = this.itemWidth;
        if (width < 1) {
            width = 1;
        }
        // A height of -1 is MATCH_PARENT.
        binding.setLayoutParams(new RecyclerView.LayoutParams(width, -1));
        return new CardViewHolder(binding);
    }

    @Override
	public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        CardViewHolder cardViewHolder = (CardViewHolder) baseViewHolder;
        Object item = items.get(i);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        int seconds = ((Number) item).intValue();
        // Negative values are shown and seeked as 0.
        if (seconds < 0) {
            seconds = 0;
        }
        kotlinx.coroutines.CoroutineScope coroutineScope = this.indexSource;
        Function2 loader = this.onIndexChanged;
        int ratioWidth = this.aspectWidth;
        int ratioHeight = this.aspectHeight;
        int width = this.itemWidth;
        SeekAction seekAction = new SeekAction(this, i, seconds);
        cardViewHolder.position = seconds;

        kotlinx.coroutines.Job activeJob = cardViewHolder.boundTarget;
        // The holder may still be running a job for its previous item; it is cancelled first so
        // that it cannot race the new one.
        if (activeJob != null) {
            activeJob.cancel(null);
        }
        BindingHolder bindingHolder = cardViewHolder.binding;
        ViewGroup.LayoutParams layoutParams = bindingHolder.getLayoutParams();

        // A fresh view may have no layout params yet.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(width, -1);
        }
        layoutParams.width = width >= 1 ? width : 1;
        layoutParams.height = -1;
        bindingHolder.setLayoutParams(layoutParams);
        if (ratioWidth < 1) {
            ratioWidth = 1;
        }
        if (ratioHeight < 1) {
            ratioHeight = 1;
        }

        if (bindingHolder.ratioWidth != ratioWidth || bindingHolder.ratioHeight != ratioHeight) {
            bindingHolder.ratioWidth = ratioWidth;
            bindingHolder.ratioHeight = ratioHeight;
            bindingHolder.invalidate();
        }
        bindingHolder.bitmap = null;
        bindingHolder.invalidate();
        bindingHolder.setOnClickListener(new ClickAction(seekAction, 2));
        // Without a scope or a loader, no job is started, but the click still works.
        if (coroutineScope == null || loader == null) {
            return;
        }
        cardViewHolder.boundTarget = b4.B_2.s(coroutineScope, null, new ResultAssigner(loader, seconds, cardViewHolder, null), 3);
    }

    @Override
	public final void onViewRecycled(RecyclerView.ViewHolder baseViewHolder) {
        CardViewHolder cardViewHolder = (CardViewHolder) baseViewHolder;
        Intrinsics.checkNotNullParameter(cardViewHolder, "holder");
        kotlinx.coroutines.Job activeJob = cardViewHolder.boundTarget;
        if (activeJob != null) {
            activeJob.cancel(null);
        }
        cardViewHolder.boundTarget = null;
        // -1 marks the holder as bound to nothing.
        cardViewHolder.position = -1;
        BindingHolder bindingHolder = cardViewHolder.binding;
        bindingHolder.setOnClickListener(null);
        bindingHolder.bitmap = null;
        bindingHolder.invalidate();
    }

    public final Long getPositionMs(int i) {
        Object item = F3.m_2.y0(i, items);
        if (item == null) {
            return null;
        }
        int seconds = ((Number) item).intValue();
        if (seconds < 0) {
            seconds = 0;
        }
        // Multiplying by 1000L in long arithmetic keeps large values from overflowing int; for
        // example, 90 gives 90000 and -5 gives 0.
        return Long.valueOf(seconds * 1000L);
    }
}
