/*
 * Static Java entry points to coroutine building. s launches a coroutine in a scope with an
 * optional context, and b makes a parentless supervisor job.
 */
package b4;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/** Stands for the kotlinx.coroutines builders: BuildersKt.launch with defaults, and SupervisorJob(). */
public final class B_2 {
    private B_2() {
    }

    /** launch$default: bit 1 of defaults leaves the context empty; the start is always DEFAULT. */
    public static Job s(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        // Only bit 1 is read, so defaults 3 still drops any passed context, and other bits change
        // nothing.
        if ((defaults & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        // The coroutine becomes a child of the scope's job, so cancelling the scope cancels it.
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    /** SupervisorJob() with no parent. */
    public static CompletableJob b() {
        // A supervisor job is not cancelled when one child fails, and the failure does not cancel
        // the other children.
        return SupervisorKt.SupervisorJob(null);
    }
}
