/*
 * Adapter base that seals RecyclerView's four core overrides and routes them to abstract c, m and
 * n and to overridable d, so subclasses implement only those. g and u wrap notifyItemChanged and
 * setHasStableIds.
 */
package y1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Stands for androidx RecyclerView.Adapter (minified y1.J), bound to y1.j0_2 holders. */
public abstract class J extends RecyclerView.Adapter<j0_2> {
    /** getItemCount(). */
    public abstract int c();

    /** onBindViewHolder(holder, position). */
    public abstract void m(j0_2 holder, int position);

    /** onCreateViewHolder(parent, viewType). */
    public abstract j0_2 n(ViewGroup parent, int viewType);

    /** getItemId(position). */
    public long d(int position) {
        // The default gives RecyclerView.NO_ID for every position, so rows share one id until a
        // subclass overrides d.
        return super.getItemId(position);
    }

    @Override
    public final int getItemCount() {
        return c();
    }

    @Override
    public final long getItemId(int position) {
        return d(position);
    }

    @Override
    public final void onBindViewHolder(j0_2 holder, int position) {
        m(holder, position);
    }

    @Override
    public final j0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return n(parent, viewType);
    }

    /** notifyItemChanged(position). */
    public final void g(int position) {
        notifyItemChanged(position);
    }

    /** setHasStableIds(hasStableIds). */
    public final void u(boolean hasStableIds) {
        // RecyclerView throws IllegalStateException if this changes while observers are
        // registered, so u must run before the adapter is attached.
        setHasStableIds(hasStableIds);
    }
}
