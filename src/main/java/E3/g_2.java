/*
 * Lazy wrapper that builds one library lazy from the initializer and forwards value,
 * initialization state and text to it, so the initializer runs at most once, on the first
 * getValue.
 */
package E3;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Stands for kotlin.SynchronizedLazyImpl (what lazy {} makes); it delegates to LazyKt.lazy. */
public final class g_2 implements Lazy<Object> {
    private final Lazy<Object> lazy;

    public g_2(Function0<?> initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
