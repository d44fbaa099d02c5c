/*
 * Immutable description of one video stream: the qn and codecid numbers, candidate URLs, stream
 * metadata, a Dolby Vision flag and the request platform. All six fields decide equality and feed
 * the hash and text form.
 */
package app.video;

import app.common.FloatHashing;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VideoTrack {
    public final int qn;
    public final int codecid;
    public final List urls;
    public final VideoTrackInfo info;
    public final boolean isDolbyVision;
    public final Platform mediaRequestProfile;

    public VideoTrack(int qn, int codecid, List urls, VideoTrackInfo info, boolean isDolbyVision, Platform mediaRequestProfile) {
        this.qn = qn;
        this.codecid = codecid;
        this.urls = urls;
        this.info = info;
        this.isDolbyVision = isDolbyVision;
        this.mediaRequestProfile = mediaRequestProfile;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoTrack)) return false;
        VideoTrack videoTrack = (VideoTrack) obj;
        if (this.qn != videoTrack.qn) return false;
        if (this.codecid != videoTrack.codecid) return false;
        if (!Intrinsics.areEqual(this.urls, videoTrack.urls)) return false;
        if (!Intrinsics.areEqual(this.info, videoTrack.info)) return false;
        if (this.isDolbyVision != videoTrack.isDolbyVision) return false;
        // The platform is compared with ==, not equals.
        return this.mediaRequestProfile == videoTrack.mediaRequestProfile;
    }

    @Override public int hashCode() {
        // The hash begins as (qn*31+codecid)*31 and goes with urls into FloatHashing.hashWithList.
        // Then info, the Dolby flag (1231 or 1237) and the platform are added, each after a *31
        // step; info and the platform must be non-null.
        return this.mediaRequestProfile.hashCode() + ((((this.info.hashCode() + FloatHashing.hashWithList(((this.qn * 31) + this.codecid) * 31, 31, this.urls)) * 31) + (this.isDolbyVision ? 1231 : 1237)) * 31);
    }

    @Override public String toString() {
        return "VideoTrack(qn=" + this.qn + ", codecid=" + this.codecid + ", urls=" + this.urls + ", info=" + this.info + ", isDolbyVision=" + this.isDolbyVision + ", mediaRequestProfile=" + this.mediaRequestProfile + ")";
    }
}
