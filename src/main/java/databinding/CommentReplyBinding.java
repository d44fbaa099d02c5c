/*
 * Holds the views of one comment row, found once by id when the row is built so they can be filled
 * without searching again. inflate creates the row without adding it to parent, adds it afterwards
 * only when asked, and the private constructor then collects the avatar, name, meta and message
 * views, three picture slots and two reply-preview slots.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import blbl.cat3399.R;

/** View binding of layout/item_comment: one comment or reply row of the comments panel. */
public final class CommentReplyBinding {
    public final LinearLayout root;
    public final ImageView avatar;
    public final TextView userName;
    public final TextView meta;
    public final TextView tvMessage;
    public final ImageView[] pictures;
    public final TextView[] replyPreviews;
    public final TextView replyCount;

    private CommentReplyBinding(LinearLayout root) {
        this.root = root;
        this.avatar = root.findViewById(R.id.iv_comment_avatar);
        this.userName = root.findViewById(R.id.tv_comment_user);
        this.meta = root.findViewById(R.id.tv_comment_meta);
        this.tvMessage = root.findViewById(R.id.tv_message);
        // The array order follows the id suffixes, so index i is picture slot i, from 0 to 2.
        this.pictures = new ImageView[] {
                root.findViewById(R.id.iv_comment_picture_0),
                root.findViewById(R.id.iv_comment_picture_1),
                root.findViewById(R.id.iv_comment_picture_2)};
        this.replyPreviews = new TextView[] {
                root.findViewById(R.id.tv_comment_reply_0),
                root.findViewById(R.id.tv_comment_reply_1)};
        this.replyCount = root.findViewById(R.id.tv_comment_reply_count);
    }

    public static CommentReplyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so parent only supplies layout params; the row is
        // added at most once, by the explicit addView.
        View root = inflater.inflate(R.layout.item_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new CommentReplyBinding((LinearLayout) root);
    }
}
