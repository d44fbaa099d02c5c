package g2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import blbl.cat3399.R;

/** View binding of layout/item_bangumi_header: the series title and its two actions (play, follow). */
public final class CardViewHolder {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvTitle;

    /** Plays the episode to continue from (or the first). */
    @NonNull
    public final Button primaryAction;

    /** Follows or unfollows the series. */
    @NonNull
    public final Button secondaryAction;

    public CardViewHolder(@NonNull LinearLayout root, @NonNull TextView tvTitle, @NonNull Button primaryAction, @NonNull Button secondaryAction) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @NonNull
    public static CardViewHolder inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_bangumi_header, parent, false);
        return new CardViewHolder((LinearLayout) root, root.findViewById(R.id.tv_title),
                root.findViewById(R.id.btn_primary_action), root.findViewById(R.id.btn_secondary_action));
    }
}
