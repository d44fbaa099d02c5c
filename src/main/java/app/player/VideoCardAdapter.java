/*
 * RecyclerView adapter that shows items as title-and-subtitle cards and reports card clicks
 * through the function given at construction. New lists go through submitList to an
 * AsyncListDiffer, which diffs off the main thread using ITEM_CALLBACK and reports changes to a
 * TabFocusDelegate wrapping this adapter. Item count, ids and binding all read the differ's
 * current list, so they change only once a diff has been applied.
 */
package app.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.actions.ViewExtensions;
import app.callbacks.ItemCallbacks;
import app.collections.ListUtils;
import app.compat.PlayerSource;
import app.detail.load.TabFocusDelegate;
import app.detail.load.ViewBindings;
import app.feed2.ClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.settings.dialog.BlockRunnable;
import kotlin.jvm.internal.Intrinsics;
import app.util.StringUtils;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VideoCardAdapter extends RecyclerView.Adapter {
    public static final ItemCallbacks ITEM_CALLBACK = new ItemCallbacks(24);
    public final AsyncListDiffer differ;
    public final Function1 onItemClick;

    public VideoCardAdapter(Function1 function1) {
        // The delegate is the differ's update callback, so the insert, remove, move and change
        // events from each diff reach the adapter through it.
        TabFocusDelegate tabFocusDelegate = new TabFocusDelegate(this, 2);
        // The config builder diffs on a shared two-thread pool that it creates lazily.
        this.differ = new AsyncListDiffer(tabFocusDelegate, new AsyncDifferConfig.Builder(ITEM_CALLBACK).build());
        this.onItemClick = function1;
        // Stable ids come from getItemId below, which lets RecyclerView keep views tied to items
        // across updates.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public final long getItemId(int i) {
        // The id is the key's hashCode widened to long, so two items whose keys share a hash get
        // the same id.
        return ((SettingItem) this.differ.getCurrentList().get(i)).key.hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        VideoCardViewHolder videoCardViewHolder = (VideoCardViewHolder) baseViewHolder;
        Object obj = this.differ.getCurrentList().get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "getItem(...)");
        SettingItem settingItem = (SettingItem) obj;
        Function1 function1 = this.onItemClick;
        Intrinsics.checkNotNullParameter(function1, "onClick");
        PlayerSource playerSource = videoCardViewHolder.cardBinding;
        ((TextView) playerSource.secondChild).setText(settingItem.title);
        String str = settingItem.subtitle;
        if (str == null) {
            str = "";
        }
        // A null subtitle becomes empty text. The view is hidden with GONE (8) when the text is
        // blank and shown with VISIBLE (0) otherwise, so cards without a subtitle drop that line.
        TextView textView = (TextView) playerSource.firstChild;
        textView.setText(str);
        textView.setVisibility((str == null || StringUtils.isBlank(str)) ? 8 : 0);
        ((MaterialCardView) playerSource.root).setOnClickListener(new ClickListener(3, function1, settingItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Inflates through a scaled inflater from ViewExtensions instead of the plain
        // LayoutInflater, then looks up the two required text views.
        View inflate = ViewExtensions.createScaledInflater(from, context).inflate(2131558495, viewGroup, false);
        // i2 tracks which id is being looked up, so when a lookup returns null the exception below
        // names the missing view.
        int i2 = 2131362642;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362642);
        if (textView != null) {
            i2 = 2131362647;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362647);
            if (textView2 != null) {
                PlayerSource playerSource = new PlayerSource((MaterialCardView) inflate, textView, textView2, 12);
                return new VideoCardViewHolder(playerSource);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    public final void submitList(List list, Function0 callback) {
        // The differ's commit callback is the wrapped callback, which runs once this list has
        // become the current one.
        List items = ListUtils.toList(list);
        BlockRunnable blockRunnable = new BlockRunnable(callback, 1);
        this.differ.submitList(items, blockRunnable);
    }
}
