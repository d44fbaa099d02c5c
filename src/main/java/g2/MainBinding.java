/*
 * Inflates or wraps the main screen layout: a LinearLayout root holding the side column with its
 * navigation list and the frame for the current page. inflate creates the view without adding it,
 * adds it to parent only when asked, and passes it to bind, which finds the three children in a
 * fixed order and throws on the first missing one.
 */
package g2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.R;

/**
 * View binding of layout/activity_main: the side column with its navigation list, and the
 * frame that hosts the current page.
 */
public final class MainBinding {
    /** The layout's root. */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final LinearLayout sideColumn;

    /**
     * Private: instances come only from bind, so all four fields are non-null.
     */
    private MainBinding(@NonNull LinearLayout root,
            @NonNull FrameLayout contentFrame,
            @NonNull RecyclerView recycler,
            @NonNull LinearLayout sideColumn) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.recycler = recycler;
        this.sideColumn = sideColumn;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false, so parent only supplies layout params and the view
        // is added at most once.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child view; throws naming the first id that is missing.
    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // id always names the view being searched; e.g. with content_frame present and recycler
        // absent, side_column is never looked up and the message names recycler.
        int id;
        missingId: {
            id = R.id.content_frame;
            FrameLayout contentFrame = rootView.findViewById(id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.side_column;
            LinearLayout sideColumn = rootView.findViewById(id);
            if (sideColumn == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new MainBinding((LinearLayout) rootView, contentFrame, recycler, sideColumn);
        }
        // Runs only after a break; getResourceName turns the id left in id into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
