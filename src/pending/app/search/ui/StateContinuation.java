/*
 * Holds the suspended state of SearchPresenter.search between suspension points: the saved locals
 * sit in the public fields, and the resumed value sits in result.
 */
package app.search.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import java.util.Set;

public final class StateContinuation extends ContinuationImpl {
    public int flags;
    public SearchPresenter controller;
    public SearchRequest collector;
    public Function1 filter;
    public Set keys;
    public Function2 onChange;
    public Ref.ObjectRef onResult;
    public int position;
    public final SearchPresenter owner;
    public Object result;

    public StateContinuation(SearchPresenter presenter, Continuation continuation) {
        super(continuation);
        this.owner = presenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of flags marks the call as a resumption, so search reads its saved
        // fields instead of the placeholder arguments passed here.
        this.flags |= Integer.MIN_VALUE;
        return SearchPresenter.search(this.owner, null, false, 0, null, null, null, null, null, null, this);
    }
}
