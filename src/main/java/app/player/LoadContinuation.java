/*
 * Suspension frame for PlayerMediaLoader.runCatchingSuspend. On resume it stores the incoming
 * result, sets the sign bit of label to mark a resumed call, and re-enters the function with
 * itself. Any return that did not suspend is boxed through ResultBox.
 */
package app.player;

import runtime.ResultBox;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public LoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object runCatchingSuspend = PlayerMediaLoader.runCatchingSuspend(null, this);
        if (runCatchingSuspend == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return runCatchingSuspend;
        }
        return ResultBox.box(runCatchingSuspend);
    }
}
