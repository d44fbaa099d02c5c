package app.browse;

import app.util.ListUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/**
 * One class serves two roles chosen by type: type 1 pushes the list into a RecommendResult, any
 * other type leaves the event alone.
 * The merged consumer bodies (accept, types 1 and 2, and their StateOwner constructor) are left out:
 * nothing in the project builds them and their types exist nowhere; the tab titles (type 0) stay.
 */
public final class PageTitleAdapter implements TabLayoutMediator.TabConfigurationStrategy {
    public final int type;
    public final List list;

    public PageTitleAdapter(int i, List list) {
        this.type = i;
        this.list = list;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        List list = this.list;
        Intrinsics.checkNotNullParameter(list, "$list");
        // getOrNull lets a position past the end of the list, or a tab with a null title, fall
        // back to an empty title instead of throwing.
        CustomPageResolvedTab customPageResolvedTab = (CustomPageResolvedTab) ListUtils.getOrNull(position, list);
        String title;
        if (customPageResolvedTab == null || (title = customPageResolvedTab.title) == null) {
            title = "";
        }
        tab.setText(title);
    }


}
