/*
 * Carries the fields of a dislike feedback: the video's aid, the owner's mid and an optional
 * trackId. The reason id is fixed at 1 and has no field of its own.
 */
package app.feed;

import G.FloatHashing;
import kotlin.jvm.internal.Intrinsics;

public final /* data */ class FeedbackDislikePayload {

    public final long aid;

    public final long ownerMid;

    public final String trackId;

    public FeedbackDislikePayload(long aid, long ownerMid, String trackId) {
        this.aid = aid;
        this.ownerMid = ownerMid;
        this.trackId = trackId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedbackDislikePayload)) {
            return false;
        }
        FeedbackDislikePayload feedbackDislikePayload = (FeedbackDislikePayload) obj;
        if (this.aid != feedbackDislikePayload.aid) {
            return false;
        }
        if (this.ownerMid != feedbackDislikePayload.ownerMid) {
            return false;
        }
        return Intrinsics.areEqual(this.trackId, feedbackDislikePayload.trackId);
    }

    /**
     * Hashes like a four-field record whose last field is the constant 1; e.g. aid 1, ownerMid 2
     * and a null trackId give ((31+2)*31 + 0)*31 + 1 = 31714.
     */
    public final int hashCode() {
        long aidValue = this.aid;
        long ownerValue = this.ownerMid;
        int result = ((((int) (aidValue ^ (aidValue >>> 32))) * 31) + ((int) (ownerValue ^ (ownerValue >>> 32)))) * 31;
        String track = this.trackId;
        // the reason id is always 1
        return ((result + (track == null ? 0 : track.hashCode())) * 31) + 1;
    }

    /**
     * The reason id is written as a literal suffix, so the text ends with ", reasonId=1)" whatever
     * the other values are.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("FeedbackDislikePayload(aid=");
        sb.append(this.aid);
        sb.append(", ownerMid=");
        sb.append(this.ownerMid);
        sb.append(", trackId=");
        return FloatHashing.appendStringAndFinish(sb, this.trackId, ", reasonId=1)");
    }
}
