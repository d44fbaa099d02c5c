/*
 * Mutable counters one CodecAwareTrackSelector shares with every CodecTrackSelection it creates.
 */
package app.ijkplayer;

import java.util.concurrent.atomic.AtomicLong;

public final class SequenceState {
    public final AtomicLong counter = new AtomicLong();
    public volatile int index;
    public volatile int version;
}
