/*
 * Resolves a page's navigator through the fragment hierarchy, falling back to the hosting
 * activity.
 */
package app.host;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.feed3.MyPageNavigator;

/** Finds the host that opens series and folders for a page under the "my" root page. */
public final class HostLookup {
    private HostLookup() {
    }

    /** The nearest parent fragment, else the activity, that is a MyPageNavigator; null if none. */
    public static MyPageNavigator findCardActions(Fragment fragment) {
        // The search starts at the nearest parent, so an inner fragment that implements
        // MyPageNavigator wins over outer ones and over the activity.
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof MyPageNavigator) {
                return (MyPageNavigator) parent;
            }
        }
        // getActivity is null for a detached fragment, and instanceof on null is false, so the
        // result is then null.
        FragmentActivity activity = fragment.getActivity();
        return activity instanceof MyPageNavigator ? (MyPageNavigator) activity : null;
    }
}
