/*
 * Keeps the locals of PlayerUiHelper.fetchPlayInfo across its suspension points. When the awaited
 * result arrives, invokeSuspend stores it and calls fetchPlayInfo again with this object, which
 * resumes at the saved step.
 */
package app.player;

import java.util.AbstractCollection;
import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaybackContinuationM0 extends ContinuationImpl {

    public Object savedState0;
    public Object savedState1;
    public AbstractCollection savedList;
    public ArrayList savedList2;
    public Object savedState2;
    public Object savedState3;
    public Object savedState4;
    public boolean savedFlag0;
    public boolean savedFlag1;
    public int savedState5;
    public int savedInt0;
    public int savedInt1;
    public int savedInt2;

    public PlaybackContinuationM0(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        savedState4 = obj;
        // Setting the sign bit of the step field tells fetchPlayInfo it is being resumed with this
        // object. It then reads saved state instead of the null arguments.
        savedState5 |= Integer.MIN_VALUE;
        return PlayerUiHelper.fetchPlayInfo(null, null, null, null, null, this);
    }
}
