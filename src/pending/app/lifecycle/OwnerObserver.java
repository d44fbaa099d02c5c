package app.lifecycle;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import n.e1_2;

/**
 * Neither source nor event is read; the only action on each event is the Intrinsics.checkNotNullParameter call on owner.
 */
public final class OwnerObserver implements LifecycleEventObserver {
    public final e1_2 owner;

    public OwnerObserver(e1_2 savedStateRegistryImpl) {
        this.owner = savedStateRegistryImpl;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) { // called on each lifecycle event of the observed owner
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
    }
}
