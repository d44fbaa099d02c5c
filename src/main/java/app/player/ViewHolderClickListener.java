/*
 * Forwards a click on a playlist card to onItemClick with the card and a position. The position is
 * what viewHolder.b() returns at click time. When that value is -1, the position given at
 * construction is used instead.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import model.PlaylistUiCard;

public final class ViewHolderClickListener implements View.OnClickListener {

    public final CardViewHolder viewHolder;

    public final int position;

    public final R3.p_2 onItemClick;

    public final PlaylistUiCard item;

    public ViewHolderClickListener(CardViewHolder viewHolder, int position, R3.p_2 onItemClick, PlaylistUiCard item) {
        this.viewHolder = viewHolder;
        this.position = position;
        this.onItemClick = onItemClick;
        this.item = item;
    }

    public void onClick(View view) {
        CardViewHolder viewHolder = this.viewHolder;
        // These checks throw before anything is invoked if a captured value is null.
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        R3.p_2 onClick = this.onItemClick;
        Intrinsics.checkNotNullParameter(onClick, "$onClick");
        PlaylistUiCard item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        Object resolved = null;
        // Example: if b() returns 4, then 4 is passed; if b() returns -1 and position is 2, then 2
        // is passed.
        int bindingPosition = viewHolder.b();
        Object adapterPosition;
        if (bindingPosition != -1) {
            adapterPosition = Integer.valueOf(bindingPosition);
        } else {
            adapterPosition = resolved;
        }
        // fall back to the position captured at bind time when the holder has none
        if (adapterPosition != null) {
            resolved = adapterPosition;
        } else {
            resolved = Integer.valueOf(this.position);
        }
        onClick.j(item, (Integer) resolved);
    }
}
