/*
 * A base Activity that runs every key and shortcut event through
 * ViewBindings.dispatchBeforeHierarchy on the window's decor view before any other dispatch.
 * Ordinary key events then go to ViewBindings.dispatchKeyEvent, which receives this activity as a
 * KeyDispatchComponent. superDispatchKeyEvent reaches Activity's own dispatch and skips this
 * class's override.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.E_2;
import androidx.lifecycle.F_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.t_2;

import app.detail.load.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import view.KeyDispatchComponent;

public abstract class BaseActivity extends Activity implements r_2, KeyDispatchComponent {
    public final t_2 lifecycleRegistry = new t_2(this);

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Calls Activity's implementation directly, so going through this method never re-enters
        // the overridden dispatchKeyEvent.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        View decorView = this.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // The || short-circuits, so an event consumed by dispatchBeforeHierarchy never reaches the
        // second dispatch.
        return (ViewBindings.dispatchBeforeHierarchy(decorView, event) || ViewBindings.dispatchKeyEvent(this, decorView, this, event));
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        View decorView = this.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // Shortcut events that the pre-hierarchy hook does not consume fall back to Activity's
        // default handling.
        return (ViewBindings.dispatchBeforeHierarchy(decorView, event) || super.dispatchKeyShortcutEvent(event));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int initMarker = E_2.q;
        F_2.c(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // The registry call is made before the superclass saves state, so it always comes first in
        // the save sequence.
        this.lifecycleRegistry.g();
        super.onSaveInstanceState(outState);
    }
}
