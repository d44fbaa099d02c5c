/*
 * Turns a stored string into a JSONObject inside a coroutine. invoke copies the task onto the
 * given completion and runs it with Unit. Bad JSON propagates as the original JSONException.
 */
package app.keys;

import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class JsonParseTask2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String text;

    public JsonParseTask2(String text, Continuation continuation) {
        super(2, continuation);
        this.text = text;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // The copy made by create shares the same text, so one instance can be started several
        // times.
        return ((JsonParseTask2) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new JsonParseTask2(this.text, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // A failure passed in as the resume value is thrown before the text is read.
            ResultKt.throwOnFailure(obj);
            return new JSONObject(this.text);
        } catch (Throwable e) {
            // Lets the checked JSONException out of invokeSuspend without wrapping it.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
