package app.browse;

import app.util.ListUtils;
import callbacks.ValueReceiver;
import kotlin.jvm.internal.Intrinsics;
import recommend.RecommendResult;
import state.StateEvent;
import state.StateOwner;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/**
 * One class serves two roles chosen by type: type 1 pushes the list into a RecommendResult, any
 * other type leaves the event alone.
 */
public final class PageTitleAdapter implements TabLayoutMediator.TabConfigurationStrategy, ValueReceiver {
    public final int type;
    public final List list;

    public PageTitleAdapter(int i, List list) {
        this.type = i;
        this.list = list;
    }

    @Override
    public void accept(Object obj) {
        List list = this.list;
        switch (this.type) {
            case 1:
                ((RecommendResult) obj).setItems(list);
                return;
            // The getClass call only forces a cast check; a value that is not a StateEvent throws
            // ClassCastException here.
            default:
                ((StateEvent) obj).getClass();
                return;
        }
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

    /**
     * The owner argument is ignored; this constructor only fixes type to 2 so accept takes the
     * default branch.
     */
    public PageTitleAdapter(StateOwner stateOwner, List list) {
        this.type = 2;
        this.list = list;
    }

}
