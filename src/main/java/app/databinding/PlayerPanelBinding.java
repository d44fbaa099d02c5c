/*
 * Looks up the side panel's four child views once by id and keeps them as fields, so callers reach
 * the list, grid, loading container and empty text without searching the view tree again.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.R;

/** View binding of the player's side panel (in layout activity_player): its list, its grid, the loading state and the empty text. */
public final class PlayerPanelBinding {
    public final RecyclerView listRecycler;
    public final RecyclerView gridRecycler;
    public final FrameLayout loadingContainer;
    public final TextView emptyText;

    private PlayerPanelBinding(View root) {
        this.listRecycler = root.findViewById(R.id.panel_list);
        this.gridRecycler = root.findViewById(R.id.panel_grid);
        this.loadingContainer = root.findViewById(R.id.panel_loading);
        this.emptyText = root.findViewById(R.id.panel_empty);
    }

    /**
     * Each call builds a new wrapper. An id missing from root leaves its field null, because
     * findViewById returns null for it.
     */
    public static PlayerPanelBinding bind(View root) {
        return new PlayerPanelBinding(root);
    }
}
