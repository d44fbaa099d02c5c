/*
 * Carries the locals of loadPage (a TextBuilder, a saved long, sub and page) across a suspension,
 * with value as the result handed back and index as the resume label.
 */
package app.feed;

import builders.TextBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Resume state for DynamicFeedRepository.loadPage.
public final class PageContinuation extends ContinuationImpl {
    public TextBuilder builder;
    public int index;
    public long savedValue;
    public final DynamicFeedRepository repository;
    public int sub;
    public int page;
    public Object value;

    public PageContinuation(DynamicFeedRepository dynamicFeedRepository, Continuation continuation) {
        super(continuation);
        this.repository = dynamicFeedRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit on index marks a resume; the zero and null arguments are not read then.
        this.index |= Integer.MIN_VALUE;
        return this.repository.loadPage(0L, 0, 0, null, 0, null, this);
    }
}
