/*
 * Only holds state. The clock is fixed at construction; the other fields are public and mutable
 * with no locking. seenIds keeps insertion order, and pending is a double-ended queue that starts
 * empty.
 */
package app.livechat;

import java.util.ArrayDeque;
import java.util.LinkedHashSet;

import R3.a_2;

/**
 * The state of the live room's super chat card: the clock giving now in seconds, the ids already
 * queued, the items waiting to be shown and the one on screen (null when none).
 */
public final class SuperChatQueue {
    public final a_2 clock;
    public final LinkedHashSet seenIds = new LinkedHashSet();
    public final ArrayDeque pending = new ArrayDeque();
    public Object current;

    public SuperChatQueue(a_2 clock) {
        this.clock = clock;
    }
}
