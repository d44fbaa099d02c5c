/*
 * One click listener shared by two buttons, chosen by kind: kind 5 casts target to a Fragment and
 * pops its parent fragment manager's back stack, any other kind casts target to
 * PlayerGestureController and toggles fast-forward.
 */
package com.google.android.material.datepicker;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.player.PlayerGestureController;

/**
 * A click listener of the app that the shipped app merged under this name: kind 5 is the back
 * button of app.category2.PlayerFragment (leaves the page), kind 9 the fast-forward button of
 * PlayerGestureController (toggles fast-forward).
 */
public final class m_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
                ((Fragment) target).getParentFragmentManager().popBackStack();
                break;
            // Every kind except 5 ends here, so target must be a PlayerGestureController or the
            // cast throws ClassCastException.
            default:
                ((PlayerGestureController) target).toggleFastForward();
                break;
        }
    }
}
