/*
 * Immutable value pairing a Segment with a token and a deadline in elapsed milliseconds, with
 * equality, hashing and text form built over all three fields. Two instances are equal only when
 * the token, the segment and the deadline all match.
 */
package app.player;

import app.text.LogFormat;

import kotlin.jvm.internal.Intrinsics;

public final class PendingAutoSkip {
    public final long dueAtElapsedMs;
    public final Segment segment;
    public final int token;

    public PendingAutoSkip(int token, Segment segment, long dueAtElapsedMs) {
        this.token = token;
        this.segment = segment;
        this.dueAtElapsedMs = dueAtElapsedMs;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingAutoSkip)) {
            return false;
        }
        PendingAutoSkip pendingAutoSkip = (PendingAutoSkip) obj;
        if (this.token != pendingAutoSkip.token || !Intrinsics.areEqual(this.segment, pendingAutoSkip.segment) || this.dueAtElapsedMs != pendingAutoSkip.dueAtElapsedMs) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields with multiplier 31, and folds the long deadline by XORing its high
        // and low 32-bit halves. For example, token 2 gives (62 + segment hash) * 31 + folded
        // deadline.
        return (((this.token * 31) + this.segment.hashCode()) * 31) + (int) (this.dueAtElapsedMs ^ (this.dueAtElapsedMs >>> 32));
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PendingAutoSkip(token=");
        sb.append(this.token);
        sb.append(", segment=");
        sb.append(this.segment);
        sb.append(", dueAtElapsedMs=");
        return LogFormat.appendLong(sb, this.dueAtElapsedMs, ")");
    }
}
