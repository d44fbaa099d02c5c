package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for a suspended fetchItems call; the label field records which suspension
 * point to resume from.
 */
public final class ServiceStateA extends ContinuationImpl {
    public DynamicDetailRepository cachedService;
    public int label;
    public Object input;
    public int stateFlags;
    public final DynamicDetailRepository service;

    public ServiceStateA(DynamicDetailRepository service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        // The sign bit marks a resume, so fetchItems reuses this frame instead of allocating a
        // new one.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.service.fetchItems(0, this);
    }
}
