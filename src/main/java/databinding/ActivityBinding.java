/*
 * Inflates activity_qr_login once and looks up its image, two text views and two buttons by id,
 * giving callers typed fields instead of repeated lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import blbl.cat3399.R;

/**
 * View binding of layout/activity_qr_login: the QR image, a status line with a detail line below,
 * and the buttons that start a new QR login and clear the stored login.
 */
public final class ActivityBinding {
    public final LinearLayout root;
    public final ImageView qrImage;
    public final TextView statusText;
    public final TextView detailText;
    public final MaterialButton actionButton;
    public final MaterialButton logoutButton;

    private ActivityBinding(LinearLayout root, ImageView qrImage, TextView statusText, TextView detailText,
            MaterialButton actionButton, MaterialButton logoutButton) {
        this.root = root;
        this.qrImage = qrImage;
        this.statusText = statusText;
        this.detailText = detailText;
        this.actionButton = actionButton;
        this.logoutButton = logoutButton;
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false the layout's own root comes back detached, and
        // layout params written on that root in XML are not applied.
        View root = inflater.inflate(R.layout.activity_qr_login, null, false);
        // The root is cast to LinearLayout and each lookup is cast to its field's type at this
        // call, so a view of the wrong type throws ClassCastException, while a missing id leaves
        // null in that field.
        return new ActivityBinding((LinearLayout) root, root.findViewById(R.id.iv_qr), root.findViewById(R.id.tv_status),
                root.findViewById(R.id.tv_detail), root.findViewById(R.id.btn_action), root.findViewById(R.id.btn_logout));
    }
}
