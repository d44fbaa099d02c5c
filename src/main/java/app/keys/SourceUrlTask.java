package app.keys;

import k4.C_2;
import k4.D_2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SourceUrlTask extends SuspendLambda implements Function2 {
    public final C_2 source;

    public SourceUrlTask(C_2 source, Continuation continuation) {
        super(2, continuation);
        this.source = source;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SourceUrlTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SourceUrlTask(this.source, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before reading the source.
        ResultKt.throwOnFailure(obj);
        D_2 keyValue = this.source.v;
        // When source.v or its f() result is null, the task returns an empty string, never null.
        String text = keyValue == null ? null : keyValue.f();
        return text == null ? "" : text;
    }
}
