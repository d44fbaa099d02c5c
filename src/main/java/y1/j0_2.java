/*
 * ViewHolder base that also keeps its item view in the final field a.
 */
package y1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stands for androidx RecyclerView.ViewHolder (minified y1.j0_2). */
public abstract class j0_2 extends RecyclerView.ViewHolder {
    /** itemView. */
    public final View a;

    public j0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    /** getBindingAdapterPosition(). */
    public final int b() {
        // Gives NO_POSITION (-1) while the holder is unbound or its position awaits the next
        // layout.
        return getBindingAdapterPosition();
    }
}
