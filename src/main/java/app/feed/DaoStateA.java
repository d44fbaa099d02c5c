/*
 * Holds the state of one suspended requestFavoriteList call. invokeSuspend stores the resumed
 * value and sets the sign bit of stateFlags. It then re-enters requestFavoriteList with zero and
 * null arguments and this frame.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for a suspended requestFavoriteList call on the danmaku repository.
 */
public final class DaoStateA extends ContinuationImpl {
    public Object input;
    public int stateFlags;
    public final DanmakuRepository dao;

    public DaoStateA(DanmakuRepository dao, Continuation completion) {
        super(completion);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.dao.requestFavoriteList(0L, null, null, this);
    }
}
