/*
 * Immutable description of a video-only stream request: the main URL, alternative URLs, request
 * profile, qn, codec id and Dolby Vision flag. It can be used wherever this package's PlayerSource
 * is taken, and value equality covers all six fields.
 */
package app.player;

import app.common.FloatHashing;
import kotlin.jvm.internal.Intrinsics;
import app.video.Platform;
import java.util.List;

public final class VideoOnlyRequest implements PlayerSource {
    public final String videoUrl;
    public final List videoUrlCandidates;

    public final Platform videoMediaRequestProfile;

    public final int qn;
    public final int codecId;
    public final boolean isDolbyVision;

    /**
     * Only the request profile is checked for null; the URL and the candidate list are stored as
     * given.
     */
    public VideoOnlyRequest(String videoUrl, List videoUrlCandidates, Platform videoMediaRequestProfile, int qn, int codecId, boolean isDolbyVision) {
        Intrinsics.checkNotNullParameter(videoMediaRequestProfile, "videoMediaRequestProfile");
        this.videoUrl = videoUrl;
        this.videoUrlCandidates = videoUrlCandidates;
        this.videoMediaRequestProfile = videoMediaRequestProfile;
        this.qn = qn;
        this.codecId = codecId;
        this.isDolbyVision = isDolbyVision;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoOnlyRequest)) {
            return false;
        }
        VideoOnlyRequest other = (VideoOnlyRequest) obj;
        if (!Intrinsics.areEqual(this.videoUrl, other.videoUrl)) {
            return false;
        }
        // Compared with List equality, so candidate lists with the same elements in the same order
        // match.
        if (!Intrinsics.areEqual(this.videoUrlCandidates, other.videoUrlCandidates)) {
            return false;
        }
        // Compared by reference.
        if (this.videoMediaRequestProfile != other.videoMediaRequestProfile) {
            return false;
        }
        if (this.qn != other.qn) {
            return false;
        }
        if (this.codecId != other.codecId) {
            return false;
        }
        if (this.isDolbyVision != other.isDolbyVision) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Calls videoUrl.hashCode directly, so videoUrl must be non-null for hashing. The
        // candidate list is folded in through FloatHashing.addHash.
        int hash = FloatHashing.addHash(this.videoUrl.hashCode() * 31, 31, this.videoUrlCandidates);
        int dolbyHash = this.isDolbyVision ? 1231 : 1237;

        // Continues the 31-multiplier fold through profile, qn and codecId, ending with 1231 or
        // 1237 for the Dolby Vision flag.
        return ((((this.videoMediaRequestProfile.hashCode() + hash) * 31 + this.qn) * 31 + this.codecId) * 31) + dolbyHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("VideoOnly(videoUrl=");
        sb.append(this.videoUrl);
        sb.append(", videoUrlCandidates=");
        sb.append(this.videoUrlCandidates);
        sb.append(", videoMediaRequestProfile=");
        sb.append(this.videoMediaRequestProfile);
        sb.append(", qn=");
        sb.append(this.qn);
        sb.append(", codecid=");
        sb.append(this.codecId);
        sb.append(", isDolbyVision=");
        return FloatHashing.closeWithBoolean(sb, this.isDolbyVision, ")");
    }
}
