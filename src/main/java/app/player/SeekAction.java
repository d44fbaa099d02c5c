/*
 * Deferred call that passes a segment index and a time in milliseconds to the owning
 * StripAdapter's factory callback.
 */
package app.player;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.util.Lambda;

public final class SeekAction extends Lambda implements Function0 {
    public final int seconds;
    public final int segment;
    public final StripAdapter owner;

    public SeekAction(StripAdapter stripAdapter, int i, int i2) {
        super(0);
        this.owner = stripAdapter;
        this.segment = i;
        this.seconds = i2;
    }

    @Override
    public final Object invoke() {
        // Widening to long before multiplying avoids int overflow: 90 seconds gives 90000 ms.
        this.owner.factory.invoke(this.segment, ((long) this.seconds) * 1000);
        return Unit.INSTANCE;
    }
}
