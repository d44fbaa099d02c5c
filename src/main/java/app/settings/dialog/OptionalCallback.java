/*
 * Adapts a stored callback to a call with no arguments, where the result depends on kind. Kinds 0
 * to 5 behave the same way: they call the callback only if it is non-null and return Unit. This
 * lets the input dialog's neutral and negative buttons pass null. Any other kind needs a non-null
 * callback whose result is a List.
 */
package app.settings.dialog;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

// Invokes the wrapped callback if present; the default kind returns its list, or an empty one on SSLPeerUnverifiedException.
public final class OptionalCallback extends S3.i implements R3.a_2 {
    public final int kind;
    public final R3.a_2 action;

    /**
     * The argument order is callback first and kind second.
     */
    public OptionalCallback(R3.a_2 callback, int i) {
        super(0);
        this.kind = i;
        this.action = callback;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                R3.a_2 callback = this.action;
                if (callback != null) callback.a();
                return Unit.INSTANCE;
            case 1:
                R3.a_2 callback2 = this.action;
                if (callback2 != null) callback2.a();
                return Unit.INSTANCE;
            case 2:
                R3.a_2 callback3 = this.action;
                if (callback3 != null) callback3.a();
                return Unit.INSTANCE;
            case 3:
                R3.a_2 callback4 = this.action;
                if (callback4 != null) callback4.a();
                return Unit.INSTANCE;
            case 4:
                R3.a_2 callback0 = this.action;
                if (callback0 != null) callback0.a();
                return Unit.INSTANCE;
            case 5:
                R3.a_2 callback5 = this.action;
                if (callback5 != null) callback5.a();
                return Unit.INSTANCE;
            default:
                List list;
                try {
                    // Lets the checked exception be caught around a call that does not declare it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // Only SSLPeerUnverifiedException becomes an empty list. Any other exception
                    // thrown by the callback reaches the caller.
                    list = (List) this.action.a();
                } catch (SSLPeerUnverifiedException e) {
                    list = CollectionsKt.emptyList();
                }
                return list;
        }
    }
}
