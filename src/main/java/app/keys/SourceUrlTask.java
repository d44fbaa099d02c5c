/*
 * Reads an okhttp3 Response body fully into a String inside a coroutine. invoke clones the task
 * onto the given completion and starts it with Unit. string() consumes the body, so a given
 * response can be read this way only once.
 */
package app.keys;

import java.io.IOException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class SourceUrlTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Response source;

    public SourceUrlTask(Response source, Continuation continuation) {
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
        // A failed resume result is thrown before the body is touched.
        ResultKt.throwOnFailure(obj);
        ResponseBody keyValue = this.source.body();
        String text;
        try {
            text = keyValue == null ? null : keyValue.string();
        } catch (IOException e) {
            // An IOException from reading the stream escapes unwrapped, even though invokeSuspend
            // declares no exceptions.
            throw rethrowUnchecked(e);
        }
        // A missing body or a null read maps to an empty string, so callers never get null.
        return text == null ? "" : text;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
