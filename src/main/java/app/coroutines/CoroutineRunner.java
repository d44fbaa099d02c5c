/*
 * Launches a coroutine in the given scope through BuildersKt.launch, replacing the caller's
 * context with the empty context when bit 1 of defaults is set.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Stands for kotlinx.coroutines BuildersKt.launch called with its default arguments. */
public final class CoroutineRunner {
    private CoroutineRunner() {
    }

    /** launch$default: bit 1 of defaults leaves the context empty; the start is always DEFAULT. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        // Only the lowest bit is read: for example, defaults 3 also empties the context, while
        // defaults 2 keeps the caller's context.
        if ((defaults & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }
}
