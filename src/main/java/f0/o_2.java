/*
 * A base fragment whose lifecycle overrides are final and forward to overridable hooks, so
 * subclasses implement C, D, G, H and L instead of the framework methods. Each forwarding override
 * calls the framework super first and then the hook, except view creation, which returns the
 * hook's result alone. The other final methods pass straight through to Fragment getters and
 * startActivity.
 */
package f0;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stands for androidx.fragment.app.Fragment (minified f0.o_2). Each real lifecycle callback runs
 * the library's own body first and then the minified override.
 */
public abstract class o_2 extends Fragment {
    /** mCalled; written by the inlined super calls of subclasses, the bridges call the real super. */
    public boolean R;

    /** onCreateView(inflater, container, savedInstanceState). */
    public View C(LayoutInflater inflater, ViewGroup container) {
        // The default hook creates no view, so a subclass that does not override C gets a fragment
        // without UI.
        return null;
    }

    /** onDestroyView(). */
    public void D() {
    }

    /** onHiddenChanged(hidden). */
    public void G(boolean hidden) {
    }

    /** onResume(). */
    public void H() {
    }

    /** onViewCreated(view, savedInstanceState). */
    public void L(View view, Bundle savedInstanceState) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment's own onCreateView is not called, so the hook alone decides the view, and
        // savedInstanceState is not passed to it.
        return C(inflater, container);
    }

    @Override
    public final void onDestroyView() {
        // Fragment throws SuperNotCalledException when an override skips super.onDestroyView, so
        // the base call must stay ahead of the hook.
        super.onDestroyView();
        D();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        G(hidden);
    }

    @Override
    public final void onResume() {
        // The same rule holds for onResume: leaving out the base call makes Fragment throw
        // SuperNotCalledException.
        super.onResume();
        H();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hook runs after the base, with the same view and saved state.
        L(view, savedInstanceState);
    }

    /** getActivity(). */
    public final FragmentActivity p() {
        // Returns null while the fragment is not attached; Q and P throw instead of returning
        // null.
        return getActivity();
    }

    /** getChildFragmentManager(). */
    public final FragmentManager q() {
        return getChildFragmentManager();
    }

    /** getContext(). */
    public final Context r() {
        return getContext();
    }

    /** getResources(). */
    public final Resources u() {
        return getResources();
    }

    /** getViewLifecycleOwner(). */
    public final LifecycleOwner v() {
        // getViewLifecycleOwner throws IllegalStateException when the fragment has no view, before
        // onCreateView returns one or after onDestroyView.
        return getViewLifecycleOwner();
    }

    /** isAdded(). */
    public final boolean w() {
        return isAdded();
    }

    /** isResumed(). */
    public final boolean x() {
        return isResumed();
    }

    /** isVisible(). */
    public final boolean y() {
        return isVisible();
    }

    /** requireArguments(). */
    public final Bundle P() {
        // Throws IllegalStateException when no arguments were set.
        return requireArguments();
    }

    /** requireContext(). */
    public final Context Q() {
        return requireContext();
    }

    /** startActivity(intent). */
    public final void V(Intent intent) {
        startActivity(intent);
    }
}
