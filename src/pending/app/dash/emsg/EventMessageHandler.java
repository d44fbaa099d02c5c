/*
 * Collects event times posted by EventMessageOutput instances on the Handler created by
 * Constants.n with this callback. Messages with what 1 carry an EventTime, and handleMessage
 * records it in eventTimes keyed by presentation time, keeping the smallest sample time seen for
 * each key. Once released is set, every message is consumed without effect.
 */
package app.dash.emsg;

import android.os.Handler;
import android.os.Message;

import java.util.TreeMap;

import H0.Allocator;

import m0.Constants;

import v0.DashManifest;

import V0.BufferPool;

public final class EventMessageHandler implements Handler.Callback {
    public DashManifest manifest;
    public final Session callback;
    public final Allocator allocator;
    public final TreeMap eventTimes;
    public final Handler handler;
    public boolean prepared;
    public boolean seeking;
    public final BufferPool bufferPool;
    public boolean released;

    public EventMessageHandler(DashManifest dashManifest, Session chunkSourceRs, Allocator allocator) {
        this.manifest = dashManifest;
        this.callback = chunkSourceRs;
        this.allocator = allocator;
        this.eventTimes = new TreeMap();
        this.handler = Constants.n(this);
        this.bufferPool = new BufferPool(1);
    }

    public final EventMessageOutput createOutput() {
        return new EventMessageOutput(this, this.allocator);
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (this.released) {
            return true;
        }
        // Only what 1 is handled. Returning false lets the Handler's own handleMessage deal with
        // any other message.
        if (message.what != 1) {
            return false;
        }
        EventTime playerEmsgEvent = (EventTime) message.obj;
        long timeUs = playerEmsgEvent.timeUs;
        TreeMap treeMap = this.eventTimes;
        long presentationTimeUs = playerEmsgEvent.presentationTimeUs;
        Long l = (Long) treeMap.get(presentationTimeUs);
        // A duplicate key keeps the earlier sample time. With 5000 stored, a later 7000 for the
        // same presentation time is ignored, while 3000 replaces it.
        if (l == null || l.longValue() > timeUs) {
            this.eventTimes.put(presentationTimeUs, timeUs);
        }
        return true;
    }
}
