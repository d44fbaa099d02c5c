/*
 * Suspended-call state for SelectionUtils.execute: resuming stores the result and calls execute
 * again with this object.
 */
package app.category2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.feed.BiliApiException;

// Continuation state of SelectionUtils.execute.
public final class ReturnRequest extends ContinuationImpl {
    public Object result;
    public int label;
    public final SelectionUtils owner;
    public SelectionUtils savedOwner;

    public ReturnRequest(SelectionUtils engine, Continuation continuation) {
        super(continuation);
        this.owner = engine;
    }

    @Override
    public final Object invokeSuspend(Object param) {
        this.result = param;
        // Sets the sign bit of label, which execute can test to tell a resumption from a first
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
