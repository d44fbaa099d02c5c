/*
 * Inflates the settings screen layout and keeps its root, back button and two lists, so callers
 * need no lookups of their own. inflate passes no parent, so the caller must attach root itself,
 * for example through setContentView.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.R;

/**
 * View binding of layout/activity_settings: the back button above the section list (left) and
 * the rows of the selected section (right).
 */
public final class SettingsBinding {
    public final LinearLayout root;
    public final ImageButton topButton;
    public final RecyclerView recyclerLeft;
    public final RecyclerView recyclerRight;

    private SettingsBinding(LinearLayout root, ImageButton topButton, RecyclerView recyclerLeft, RecyclerView recyclerRight) {
        this.root = root;
        this.topButton = topButton;
        this.recyclerLeft = recyclerLeft;
        this.recyclerRight = recyclerRight;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the root is neither attached nor given layout params from
        // a parent.
        View root = inflater.inflate(R.layout.activity_settings, null, false);
        // The root is cast to LinearLayout, so the layout's top element must be one.
        return new SettingsBinding((LinearLayout) root, root.findViewById(R.id.btn_back),
                root.findViewById(R.id.recycler_left), root.findViewById(R.id.recycler_right));
    }
}
