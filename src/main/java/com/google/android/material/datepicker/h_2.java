/*
 * Holds the inflated root of fragment_my, a FrameLayout, in field q; x builds it by inflating the
 * layout without attaching it to the container.
 */
package com.google.android.material.datepicker;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import blbl.cat3399.R;

/**
 * View binding of layout/fragment_my (the "my" root page, named h_2 in this package by the
 * shipped app): q is the root, the FrameLayout my_container that holds the current child page.
 */
public final class h_2 {
    public final FrameLayout q;

    public h_2(FrameLayout q) {
        this.q = q;
    }

    /** inflate(inflater, container, false). */
    public static h_2 x(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false the container only supplies layout params and the caller adds
        // the view; the cast throws if the layout root is not a FrameLayout.
        return new h_2((FrameLayout) inflater.inflate(R.layout.fragment_my, container, false));
    }
}
