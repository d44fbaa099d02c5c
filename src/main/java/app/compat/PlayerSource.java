package app.compat;

import android.view.View;

/**
 * One view binding class for several small layouts, kind telling which: its views are kept in
 * order (root, first... ) and under the names the layout's users read them by.
 * Kind 9: custom-page tabs (tabLayout, emptyView, viewPager); kind 10: category pager (emptyView,
 * tabLayout, viewPager); kind 12: text card (firstChild, secondChild); kind 13: uploader section
 * row (first = the row's root, second = its video list, third = its title).
 */
public final class PlayerSource {
    public final View root;
    public final View first;
    public final View second;
    public final View third;
    public final int kind;
    public final View tabLayout;
    public final View emptyView;
    public final View viewPager;
    public final View firstChild;
    public final View secondChild;

    /** Comment image viewer (layout/comment_dialog's comment_image_viewer): the image and its previous/next arrows; set by bind. */
    public View commentImage;
    public View prevButton;
    public View nextButton;

    /** Binds the comment image viewer frame. */
    public static PlayerSource bind(View root) {
        PlayerSource views = new PlayerSource(root, null, null, 0);
        views.commentImage = root.findViewById(blbl.cat3399.R.id.iv_comment_image);
        views.prevButton = root.findViewById(blbl.cat3399.R.id.iv_comment_image_prev);
        views.nextButton = root.findViewById(blbl.cat3399.R.id.iv_comment_image_next);
        return views;
    }

    public PlayerSource(View root, View a, View b, int kind) {
        this(root, a, b, null, kind);
    }

    public PlayerSource(View root, View a, View b, View c, int kind) {
        this.root = root;
        this.kind = kind;
        this.first = kind == 13 ? root : a;
        this.second = kind == 13 ? a : b;
        this.third = kind == 13 ? b : c;
        this.tabLayout = kind == 10 ? b : a;
        this.emptyView = kind == 10 ? a : b;
        this.viewPager = c;
        this.firstChild = a;
        this.secondChild = b;
    }
}
