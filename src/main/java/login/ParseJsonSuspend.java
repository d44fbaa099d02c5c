/*
 * Coroutine body that turns its JSON text into a JSONObject. j makes a fresh copy bound to the
 * given completion through n, then runs p on that copy with Unit as the resumed result.
 */
package login;


import kotlin.Unit;
import K3.i;

import R3.p_2;

import kotlinx.coroutines.CoroutineScope;

import k0.c_2;

import org.json.JSONObject;

public final class ParseJsonSuspend extends i implements p_2 {

    public final String json;

    public ParseJsonSuspend(String json, I3.d_2 continuation) {
        super(2, continuation);
        // Copied into every new instance that n creates.
        this.json = json;
    }

    @Override
    public final Object j(Object scope, Object completion) {
        return ((ParseJsonSuspend) n((CoroutineScope) scope, (I3.d_2) completion)).p(Unit.INSTANCE);
    }

    @Override
    public final I3.d_2 n(Object value, I3.d_2 continuation) {
        return new ParseJsonSuspend(this.json, continuation);
    }

    @Override
    public final Object p(Object result) {
        try {
            // Runs on the resumed result before any parsing.
            c_2.c0(result);
            return new JSONObject(this.json);
        } catch (Throwable thrown) {
            // A JSONException from bad or empty text is passed to the caller unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
