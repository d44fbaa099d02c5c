/*
 * Frame for a suspended fetchDanmaku call, with fields for a receiver, a string key and a
 * CacheEntry. invokeSuspend stores the input, sets the sign bit of stateFlags and re-enters
 * fetchDanmaku.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DaoStateB extends ContinuationImpl {
    public DanmakuRepository cachedDao;
    public String key;
    public CacheEntry cachedEntry;
    public Object input;
    public final DanmakuRepository dao;
    public int stateFlags;

    public DaoStateB(DanmakuRepository dao, Continuation completion) {
        super(completion);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.dao.fetchDanmaku(null, this);
    }
}
