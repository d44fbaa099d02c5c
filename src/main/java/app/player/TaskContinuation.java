/*
 * Suspension frame for PlaylistLoader.process. invokeSuspend saves the resume value in
 * firstResult, sets the sign bit of state so it reads negative, and calls process again with this
 * same frame.
 */
package app.player;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TaskContinuation extends ContinuationImpl {
    public PlaylistLoader loader;
    public Object task;
    public final PlaylistLoader owner;
    public int state;
    public Object firstResult;

    public TaskContinuation(PlaylistLoader playlistLoader, Continuation continuation) {
        super(continuation);
        this.owner = playlistLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        firstResult = obj;
        state |= Integer.MIN_VALUE;
        return owner.process(this);
    }
}
