package app.widget;

import android.view.View;
import android.view.ViewGroup;

import app.category.KeyNavListener;
import app.search.ui.SearchViewController;

import com.google.android.material.tabs.TabLayout;

/** Posted after the search result tabs are (re)added (kind 16): gives each tab view the tabs' key handling. */
public final class TabPostRunnable implements Runnable {
    public final int kind;
    public final SearchViewController controller;
    public final TabLayout tabLayout;

    public TabPostRunnable(int kind, SearchViewController controller, TabLayout tabLayout) {
        this.kind = kind;
        this.controller = controller;
        this.tabLayout = tabLayout;
    }

    @Override
    public void run() {
        View strip = tabLayout.getChildAt(0);
        if (!(strip instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabs = (ViewGroup) strip;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setOnKeyListener(new KeyNavListener(controller, 6));
        }
    }
}
