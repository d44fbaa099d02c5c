/*
 * IllegalStateException subclass; only the one-argument constructor rejects a null message, the
 * others accept any message or none, and the int of the two-argument form is ignored.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;

public final class SegmentStateException extends IllegalStateException {
    public SegmentStateException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }

    public SegmentStateException() {
    }

    public SegmentStateException(String str, int i) {
        super(str);
    }
}
