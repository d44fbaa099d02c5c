/*
 * Suspend-function state frame for PlayerUiHelper.setSelection. It holds the selected id set, a
 * two-argument function, the label and the last result across a suspension.
 */
package app.player;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Set;

public final class SetSelectionContinuation extends ContinuationImpl {
    public Set selectedIds;
    public Function2 repository;
    public Object result;
    public int label;
    public SetSelectionContinuation(Continuation continuation) {
        super(continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as being resumed, per the Kotlin
        // coroutine convention.
        this.label |= Integer.MIN_VALUE;
        // Re-enters setSelection with this frame as its continuation.
        return PlayerUiHelper.setSelection(null, null, null, this);
    }
}
