/*
 * Lifecycle observer whose behaviour is fixed by kind at construction, with target holding the
 * object that branch works on. Kinds 0 and 3 accept only ON_CREATE as their first event. Kind 0
 * recreates each class named in the state restored under the Restarter key, and kind 3 merges
 * restored state into a provider's bundle once. Kind 4, on ON_DESTROY, reads private
 * InputMethodManager fields through reflection cached in static fields shared by every instance.
 * It resets the next served view when the served view has left its window. Any kind outside 0 to 4
 * cancels pending input events on a view at ON_STOP.
 */
package app.lifecycle;

import kotlin.jvm.internal.Intrinsics;
import helpers.FloatHashing;


import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.G_2;
import androidx.lifecycle.H_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.f_2;

import f0.o_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import text.LogFormat;

import K1.d_2;

import app.lifecycle.c_2;

public final class LifecycleHandler implements LifecycleEventObserver {
    public static int reflectionState = 0; // 0=NOT TRIED,1=SUCCEEDED,2=FAILED
    /**
     * Cached InputMethodManager fields, usable only once reflectionState is 1 and shared by every
     * instance.
     */
    public static java.lang.reflect.Field servedViewField,nextServedViewField,handlerField;
    public final int kind;
    /**
     * The object each branch casts to. Its required type depends on kind, so a mismatched pair
     * fails with ClassCastException when the event arrives.
     */
    public Object target;

    public LifecycleHandler() {
        this.kind = 4;
    }

    /**
     * Saved-state constructor: kind 0, with the owner checked for null.
     */
    public LifecycleHandler(SavedStateOwner savedStateOwner) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(savedStateOwner, "owner");
        this.target = savedStateOwner;
    }

    public LifecycleHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                // Any event other than ON_CREATE throws an AssertionError.
                if (event != Lifecycle.Event.ON_CREATE) {
                    throw new AssertionError("Next event must be ON_CREATE");
                }
                source.getLifecycle().f(this);
                // Reads the bundle restored under the Restarter key. With none, there is nothing
                // to recreate and the handler returns.
                Bundle restored = ((SavedStateOwner) this.target).getSavedStateRegistry().a("androidx.savedstate.Restarter");
                if (restored == null) {
                    return;
                }
                List<String> stringArrayList = restored.getStringArrayList("classes_to_restore");
                // A Restarter bundle without the class list is rejected with
                // IllegalStateException.
                if (stringArrayList == null) {
                    throw new IllegalStateException("Bundle with restored state for the component \"androidx.savedstate.Restarter\" must contain list of strings by the key \"classes_to_restore\"".toString());
                }
                for (String str : stringArrayList) {
                    try {
                        // Loads each listed class without running its static initializer and
                        // requires it to extend c_2. A class outside that type throws
                        // ClassCastException, which none of the catches below handle.
                        Class<?> asSubclass = Class.forName(str, false, LifecycleHandler.class.getClassLoader()).asSubclass(c_2.class);
                        Intrinsics.checkNotNullExpressionValue(asSubclass, "{\n                Class.…class.java)\n            }");
                        try {
                            // Only a no-argument constructor is accepted, and it is made
                            // accessible so a private one also works. Its absence becomes an
                            // IllegalStateException naming the class.
                            Constructor<?> declaredConstructor = asSubclass.getDeclaredConstructor(new Class[0]);
                            declaredConstructor.setAccessible(true);
                            try {
                                Object newInstance = declaredConstructor.newInstance(new Object[0]);
                                Intrinsics.checkNotNullExpressionValue(newInstance, "{\n                constr…wInstance()\n            }");
                                FloatHashing.failCast(newInstance);
                                throw null;
                            } catch (Exception e) {
                                throw new RuntimeException(LogFormat.concat("Failed to instantiate ", str), e);
                            }
                        } catch (NoSuchMethodException e) {
                            throw new IllegalStateException("Class " + asSubclass.getSimpleName() + " must have default constructor in order to be automatically recreated", e);
                        }
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException(FloatHashing.concat("Class ", str, " wasn't found"), e);
                    }
                }
                return;
            case 1:
                ((d_2) this.target).b(false);
                return;
            case 2:
                new HashMap<>();
                f_2[] adapters = (f_2[]) this.target;
                if (adapters.length > 0) {
                    f_2 adapter = adapters[0];
                    throw null;
                }
                if (adapters.length > 0) {
                    f_2 adapter = adapters[0];
                    throw null;
                }
                return;
            case 3:
                // Also requires ON_CREATE first, but reports the actual event in an
                // IllegalStateException.
                if (event != Lifecycle.Event.ON_CREATE) {
                    StringBuilder sb = new StringBuilder("Next event must be ON_CREATE, it was ");
                    sb.append(event);
                    throw new IllegalStateException(sb.toString().toString());
                }
                source.getLifecycle().f(this);
                G_2 provider = (G_2) this.target;
                // The merge runs only while provider.b is false and sets it to true afterwards, so
                // a later ON_CREATE leaves c untouched.
                if (!provider.b) {
                    Bundle savedState = provider.a.a("androidx.lifecycle.internal.SavedStateHandlesProvider");
                    // The new bundle takes the earlier c first and the restored state second, so
                    // on a shared key the restored value wins. For example, c {x=1} plus restored
                    // {x=2, y=3} gives {x=2, y=3}.
                    Bundle bundle = new Bundle();
                    Bundle previous = provider.c;
                    if (previous != null) {
                        bundle.putAll(previous);
                    }
                    if (savedState != null) {
                        bundle.putAll(savedState);
                    }
                    provider.c = bundle;
                    provider.b = true;
                    H_2 viewModel = (H_2) provider.d.getValue();
                    return;
                }
                return;
            case 4:
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The lookup is tried once: reflectionState is set to 2 before the first
                    // getDeclaredField, so a missing field leaves it at 2 and later events skip
                    // reflection.
                    if (reflectionState == 0) {
                        try {
                            reflectionState = 2;
                            Field declaredField = InputMethodManager.class.getDeclaredField("mServedView");
                            servedViewField = declaredField;
                            declaredField.setAccessible(true);
                            Field declaredField2 = InputMethodManager.class.getDeclaredField("mNextServedView");
                            nextServedViewField = declaredField2;
                            declaredField2.setAccessible(true);
                            Field declaredField3 = InputMethodManager.class.getDeclaredField("mH");
                            handlerField = declaredField3;
                            declaredField3.setAccessible(true);
                            reflectionState = 1;
                        } catch (NoSuchFieldException ignored) {
                        }
                    }
                    if (reflectionState == 1) {
                        // target must be an Activity here; the manager is its input_method system
                        // service.
                        InputMethodManager inputMethodManager = (InputMethodManager)((Activity) this.target).getSystemService("input_method");
                        Object lock;
                        try {
                            // The value of the handler field serves as the lock, and a null value
                            // or a denied read ends the step.
                            lock = handlerField.get(inputMethodManager);
                            if (lock == null) {
                                return;
                            }
                        } catch (IllegalAccessException ignored) {
                            return;
                        }
                        // Clears mNextServedView while the served view is no longer attached
                        synchronized (lock) {
                            try {
                                View view = (View) servedViewField.get(inputMethodManager);
                                // Nothing is cleared while no view is served or while the served
                                // view is still attached to a window.
                                if (view == null || view.isAttachedToWindow()) {
                                    return;
                                }
                                try {
                                    nextServedViewField.set(inputMethodManager, null);
                                } catch (IllegalAccessException ignored) {
                                    return;
                                }
                            } catch (ClassCastException | IllegalAccessException ignored) {
                                return;
                            }
                        }
                        // isActive is called only after the field was cleared, outside the
                        // synchronized block.
                        inputMethodManager.isActive();
                    }
                }
                return;
            default:
                // On ON_STOP, cancels pending input events on the View held in the target's T
                // field when one is set.
                if (event == Lifecycle.Event.ON_STOP) {
                    View fragmentView = ((o_2) this.target).T;
                    if (fragmentView!=null) {
                        fragmentView.cancelPendingInputEvents();
                        return;
                    }
                }
                return;
        }
    }
}
