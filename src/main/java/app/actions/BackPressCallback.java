/*
 * Ties focus on one tab view to selecting that tab. The guard is asked on every focus gain, not
 * once at setup, so the caller can switch select-on-focus on and off while the listener stays
 * attached.
 */
package app.actions;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Focus listener of one tab view, set by ViewExtensions.setupTabFocusListeners. When the tab
 * gains focus and selectOnFocus returns true, the tab at index is selected (if it is not yet) and
 * onTabSelected, when given, receives the index.
 */
public final class BackPressCallback implements View.OnFocusChangeListener {
    public final kotlin.jvm.functions.Function0 selectOnFocus;
    public final TabLayout tabLayout;
    public final int index;
    public final kotlin.jvm.functions.Function1 onTabSelected;

    public BackPressCallback(kotlin.jvm.functions.Function0 selectOnFocus, TabLayout tabLayout, int index, kotlin.jvm.functions.Function1 onTabSelected) {
        this.selectOnFocus = selectOnFocus;
        this.tabLayout = tabLayout;
        this.index = index;
        this.onTabSelected = onTabSelected;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus never selects anything; the guard is checked only when focus arrives.
        if (!hasFocus || !((Boolean) this.selectOnFocus.invoke()).booleanValue()) {
            return;
        }
        TabLayout.Tab tab = this.tabLayout.getTabAt(this.index);
        // getTabAt gives null when index is outside the current tab count, for example after tabs
        // were removed; then nothing happens.
        if (tab == null) {
            return;
        }
        // Only an unselected tab is selected. onTabSelected runs either way, so it fires on every
        // guarded focus gain, not only when the selection changes.
        if (!tab.isSelected()) {
            tab.select();
        }
        if (this.onTabSelected != null) {
            this.onTabSelected.invoke(Integer.valueOf(this.index));
        }
    }
}
