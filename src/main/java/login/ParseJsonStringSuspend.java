/*
 * Coroutine body that parses the stored JSON text into a JSONObject when it runs. j builds a fresh
 * instance for the given completion via n and runs it at once with Unit as the resumed result.
 */
package login;


import kotlin.Unit;
import K3.i;

import R3.p_2;

import kotlinx.coroutines.CoroutineScope;

import k0.c_2;

import org.json.JSONObject;

public final class ParseJsonStringSuspend extends i implements p_2 {

    public final String json;

    public ParseJsonStringSuspend(String json, I3.d_2 continuation) {
        super(2, continuation);
        // Kept so that each copy made by n parses the same text.
        this.json = json;
    }

    @Override
    public final Object j(Object scope, Object completion) {
        return ((ParseJsonStringSuspend) n((CoroutineScope) scope, (I3.d_2) completion)).p(Unit.INSTANCE);
    }

    @Override
    public final I3.d_2 n(Object value, I3.d_2 continuation) {
        return new ParseJsonStringSuspend(this.json, continuation);
    }

    @Override
    public final Object p(Object result) {
        try {
            // Handles the resumed result before parsing starts.
            c_2.c0(result);
            return new JSONObject(this.json);
        } catch (Throwable thrown) {
            // A JSONException from malformed or empty text reaches the caller unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
