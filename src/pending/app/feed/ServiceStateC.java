/*
 * Frame for a suspended fetchDetail call: invokeSuspend records the resumed input, sets the sign
 * bit of stateFlags and calls fetchDetail again with zero and this frame.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceStateC extends ContinuationImpl {
    public Object input;
    public int stateFlags;
    public final DynamicDetailRepository service;

    public ServiceStateC(DynamicDetailRepository service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.service.fetchDetail(0, this);
    }
}
