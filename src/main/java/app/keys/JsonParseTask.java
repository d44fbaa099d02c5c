/*
 * Parses a string into an org.json JSONObject as a coroutine body. invoke makes a fresh copy bound
 * to the given completion and starts it. A malformed string surfaces as the JSONException thrown
 * from invokeSuspend.
 */
package app.keys;

import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class JsonParseTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String text;

    public JsonParseTask(String text, Continuation continuation) {
        super(2, continuation);
        this.text = text;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Unit.INSTANCE is the starting result, and throwOnFailure lets it pass.
        return ((JsonParseTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new JsonParseTask(this.text, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // A failed Result handed in on resume is thrown here, before any parsing.
            ResultKt.throwOnFailure(obj);
            return new JSONObject(this.text);
        } catch (Throwable e) {
            // JSONException is a checked exception, so rethrow lets it escape unchanged from a
            // method that declares none.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
