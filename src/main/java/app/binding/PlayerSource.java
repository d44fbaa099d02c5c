package app.binding;

import android.view.View;

/**
 * View binding of the tabbed pages whose pager can be covered by a container: the root, the
 * cover container, the tab strip and the pager. Kind 10: the live page (layout/fragment_live),
 * built as (root, container, tabLayout, viewPager); kind 9: the custom page, built as (root,
 * tabLayout, container, viewPager).
 */
public final class PlayerSource {
    public final View root;
    public final View emptyLayout;
    public final View tabLayout;
    public final View viewPager;
    public final int kind;

    public PlayerSource(View root, View second, View third, View viewPager, int kind) {
        this.root = root;
        this.emptyLayout = kind == 9 ? third : second;
        this.tabLayout = kind == 9 ? second : third;
        this.viewPager = viewPager;
        this.kind = kind;
    }

    public View getRoot() {
        return this.root;
    }
}
