/*
 * Immutable value holder for one live danmaku message: its text, color, event time and two
 * optional times, with value equality over all five fields.
 */
package app.category2;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDanmakuEvent {
    public final String text;
    public final int color;
    public final long eventTimeMs;
    /**
     * Boxed and nullable, unlike eventTimeMs; two events match here when both are null or both
     * hold equal values.
     */
    public final Long sendTimeMs;
    public final Long rndTimeMs;

    public LiveDanmakuEvent(String text, int color, long eventTimeMs, Long sendTimeMs, Long rndTimeMs) {
        this.text = text;
        this.color = color;
        this.eventTimeMs = eventTimeMs;
        this.sendTimeMs = sendTimeMs;
        this.rndTimeMs = rndTimeMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LiveDanmakuEvent)) return false;
        LiveDanmakuEvent o = (LiveDanmakuEvent) other;
        if (!Intrinsics.areEqual(this.text, o.text)) return false;
        if (this.color != o.color) return false;
        if (this.eventTimeMs != o.eventTimeMs) return false;
        if (!Intrinsics.areEqual(this.sendTimeMs, o.sendTimeMs)) return false;
        return Intrinsics.areEqual(this.rndTimeMs, o.rndTimeMs);
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with multiplier 31; text must be non-null for hashing because it
        // is dereferenced directly.
        int result = (text.hashCode() * 31 + color) * 31;
        long eventTime = this.eventTimeMs;
        // The 64-bit time is folded into an int by XOR of its high and low halves, the same as
        // Long.hashCode; a null optional time adds 0.
        int result2 = result + (int) (eventTime ^ (eventTime >>> 32));
        Long send = this.sendTimeMs;
        int result3 = result2 * 31 + (send != null ? send.hashCode() : 0);
        Long rnd = this.rndTimeMs;
        return result3 * 31 + (rnd != null ? rnd.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "LiveDanmakuEvent(text=" + text + ", color=" + color + ", eventTimeMs=" + eventTimeMs + ", sendTimeMs=" + sendTimeMs + ", rndTimeMs=" + rndTimeMs + ")";
    }
}
