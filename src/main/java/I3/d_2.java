/*
 * Continuation type used by the suspend code, with static helpers that turn any Continuation, or
 * any value that may be one, into a d_2 so casts to d_2 succeed.
 */
package I3;

import kotlin.coroutines.Continuation;

/** Stands for kotlin.coroutines.Continuation under its shipped short name. */
public interface d_2 extends Continuation<Object> {
    /**
     * The given continuation as a d_2: itself when it already is one, else a d_2 that forwards to
     * it (continuations made by the Kotlin runtime do not implement this name).
     */
    @SuppressWarnings("unchecked")
    static d_2 of(Continuation<?> continuation) {
        // Null comes back as null and an existing d_2 is returned as it is, so wrappers never
        // stack.
        if (continuation == null || continuation instanceof d_2) {
            return (d_2) continuation;
        }
        return new ForwardingContinuation((Continuation<Object>) continuation);
    }

    /** Like of(), for an argument that may be a continuation; other values come back unchanged. */
    static Object adapt(Object value) {
        return value instanceof Continuation ? of((Continuation<?>) value) : value;
    }
}
