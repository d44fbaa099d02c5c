/*
 * Immutable description of one audio stream: an id, its kind, candidate URLs, stream metadata and
 * the platform used to request it. All five fields decide equality and feed the hash and text
 * form.
 */
package app.video;

import app.common.FloatHashing;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AudioTrack {
    public final int id;
    public final AudioKind kind;
    public final List urls;
    public final VideoTrackInfo info;
    public final Platform mediaRequestProfile;

    public AudioTrack(int id, AudioKind kind, List urls, VideoTrackInfo info, Platform mediaRequestProfile) {
        this.id = id;
        this.kind = kind;
        this.urls = urls;
        this.info = info;
        this.mediaRequestProfile = mediaRequestProfile;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AudioTrack)) return false;
        AudioTrack audioTrack = (AudioTrack) obj;
        // The id, the kind and the platform are compared with ==, while urls and info use
        // null-safe equals.
        if (this.id != audioTrack.id) return false;
        if (this.kind != audioTrack.kind) return false;
        if (!Intrinsics.areEqual(this.urls, audioTrack.urls)) return false;
        if (!Intrinsics.areEqual(this.info, audioTrack.info)) return false;
        return this.mediaRequestProfile == audioTrack.mediaRequestProfile;
    }

    @Override public int hashCode() {
        // The hash starts as (id*31+kind)*31 and goes with urls into FloatHashing.hashWithList.
        // Then info and the platform are folded in, each after a *31 step; kind, info and the
        // platform must be non-null.
        return this.mediaRequestProfile.hashCode() + ((this.info.hashCode() + FloatHashing.hashWithList((this.kind.hashCode() + (this.id * 31)) * 31, 31, this.urls)) * 31);
    }

    @Override public String toString() {
        return "AudioTrack(id=" + this.id + ", kind=" + this.kind + ", urls=" + this.urls + ", info=" + this.info + ", mediaRequestProfile=" + this.mediaRequestProfile + ")";
    }
}
