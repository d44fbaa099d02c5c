/*
 * LifecycleOwner that also exposes the registry from which LifecycleHandler reads restored state.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import n.e1_2;

public interface SavedStateOwner extends LifecycleOwner {
    e1_2 getSavedStateRegistry();
}
