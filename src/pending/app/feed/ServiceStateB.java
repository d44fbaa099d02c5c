/*
 * Frame for a suspended fetchEpisode call: invokeSuspend records the resumed input, sets the sign
 * bit of stateFlags and calls fetchEpisode again with zero and this frame.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceStateB extends ContinuationImpl {
    public Object input;
    public int stateFlags;
    public final DynamicDetailRepository service;

    public ServiceStateB(DynamicDetailRepository service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.service.fetchEpisode(0, this);
    }
}
