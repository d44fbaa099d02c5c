/*
 * A shared stateless callback. One instance serves every caller, because invoke ignores its
 * argument and keeps nothing.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The onDone callback that ignores its result, for ViewExtensions.focusFirstItemOrScroll. */
public final class ViewCallbackNoop extends Lambda implements Function1 {
    public static final ViewCallbackNoop INSTANCE = new ViewCallbackNoop();
    /** The same object as INSTANCE. */
    public static final ViewCallbackNoop instance = INSTANCE;

    private ViewCallbackNoop() {
        super(1);
    }

    /**
     * Always returns Unit, for callers that need a Function1 but have nothing to do with the
     * result.
     */
    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
