package com.google.android.material.datepicker;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.actions.FocusNavigator;
import app.category2.PlayerFragment;
import app.home.FocusRetryTask;
import app.home.SearchFragment;

import com.google.android.material.tabs.TabLayout;

/**
 * An app class the shrinker placed in this package (not part of the library): the edge moves of
 * the grid pages, picked by kind. Kind 18: the series grid of the home page; 21: the rooms of a
 * live area; 22: the live area index. Up from the first row goes to the parent's tab strip; down
 * from the last row loads the next page where the page has more.
 */
public final class h_2 implements FocusNavigator {
    public final Object owner;
    public final int kind;

    public h_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean canMoveUp() {
        Fragment page = (Fragment) this.owner;
        Fragment parent = page.getParentFragment();
        View parentView = parent != null ? parent.getView() : null;
        TabLayout tabs = parentView != null ? (TabLayout) parentView.findViewById(2131362494) : null;
        View strip = tabs != null ? tabs.getChildAt(0) : null;
        if (!(strip instanceof ViewGroup) || !(page instanceof SearchFragment)) {
            return false;
        }
        int index = Math.max(tabs.getSelectedTabPosition(), 0);
        tabs.post(new FocusRetryTask(tabs, (SearchFragment) page, (ViewGroup) strip, index, 0));
        return true;
    }

    @Override
    public void moveRight() {
    }

    @Override
    public void moveDown() {
        switch (this.kind) {
            case 18:
                ((SearchFragment) this.owner).loadPage(false);
                return;
            case 21:
                ((PlayerFragment) this.owner).requestPage(false);
                return;
            default:
                return;
        }
    }

    @Override
    public boolean moveLeft() {
        return false;
    }

    @Override
    public boolean canMoveDown() {
        switch (this.kind) {
            case 18: {
                SearchFragment fragment = (SearchFragment) this.owner;
                return !fragment.loading && fragment.hasMorePages;
            }
            case 21: {
                PlayerFragment fragment = (PlayerFragment) this.owner;
                return !fragment.loading && !fragment.endReached;
            }
            default:
                return false;
        }
    }
}
