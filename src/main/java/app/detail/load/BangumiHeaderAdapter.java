/*
 * Drives a list with exactly one row whose texts are kept in the adapter's fields. update stores
 * new texts and asks for row 0 to be rebound. onBindViewHolder copies the texts and both click
 * listeners into the holder and records that holder weakly. focusHeader later reaches the header's
 * first action through that reference. Because the reference is weak, a recycled or detached
 * holder can be collected instead of being kept alive by the adapter.
 */
package app.detail.load;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import g2.CardViewHolder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * The one-row header of the series detail list: title, a play action and a follow action. The
 * bound holder is kept behind a weak reference so focus can be moved onto its actions.
 */
public final class BangumiHeaderAdapter extends RecyclerView.Adapter<BangumiHeaderHolder> {
    public CharSequence title = "";
    public CharSequence primaryText = "";
    public CharSequence secondaryText = "";
    public final View.OnClickListener onPrimary;
    public final View.OnClickListener onSecondary;
    /**
     * Kept weak so the adapter does not hold the bound row's views alive. It is replaced on every
     * bind and may read back null.
     */
    public Reference holderRef;

    public BangumiHeaderAdapter(View.OnClickListener onPrimary, View.OnClickListener onSecondary) {
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    /** Shows new header texts. */
    public void update(CharSequence title, CharSequence primaryText, CharSequence secondaryText) {
        this.title = title;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        notifyItemChanged(0);
    }

    /** Moves focus onto the header's first action; false when the header is not bound. */
    public boolean focusHeader() {
        // A header that was never bound, a collected holder or a requestFocus that the view
        // refuses all give false.
        BangumiHeaderHolder holder = holderRef != null ? (BangumiHeaderHolder) holderRef.get() : null;
        return holder != null && holder.binding.primaryAction.requestFocus();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public BangumiHeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BangumiHeaderHolder(CardViewHolder.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(BangumiHeaderHolder holder, int position) {
        CardViewHolder binding = holder.binding;
        binding.tvTitle.setText(title);
        binding.primaryAction.setText(primaryText);
        binding.secondaryAction.setText(secondaryText);
        binding.primaryAction.setOnClickListener(onPrimary);
        binding.secondaryAction.setOnClickListener(onSecondary);
        holderRef = new WeakReference<>(holder);
    }
}
