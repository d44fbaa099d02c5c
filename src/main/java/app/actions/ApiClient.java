/*
 * Stores two untyped objects and casts them according to kind only when a() runs, so a wrong
 * pairing fails only when the callback fires.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback whose behaviour is picked by kind.
 * Kind 18: the load-more step of ViewExtensions.attachAdapterObserver; it runs loadNext only while
 * canLoad returns true.
 */
public final class ApiClient extends S3.i implements R3.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ApiClient(int kind, Object first, Object second) {
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 18:
                // first is the guard and second the action; a false guard skips the action, and
                // Unit is still returned.
                if (((Boolean) ((Function0) this.first).invoke()).booleanValue()) {
                    ((Function0) this.second).invoke();
                }
                return Unit.INSTANCE;
            default:
                // Any unlisted kind throws when called, not when constructed.
                throw new IllegalStateException("ApiClient kind " + this.kind);
        }
    }
}
