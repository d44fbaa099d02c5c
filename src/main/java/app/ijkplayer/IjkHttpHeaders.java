/*
 * Immutable bundle of the HTTP request settings for one media source: a request profile, a user
 * agent, an optional referer and cookie, and a header string. Equality and hashing cover all five
 * fields, so two bundles match only when every value does.
 */
package app.ijkplayer;

import kotlin.jvm.internal.Intrinsics;
import app.video.Platform;

public final class IjkHttpHeaders {
    public final String cookie;
    public final String headersString;
    public final Platform mediaRequestProfile;
    public final String referer;
    public final String userAgent;

    public IjkHttpHeaders(Platform mediaRequestProfile, String userAgent, String referer, String cookie, String headersString) {
        this.mediaRequestProfile = mediaRequestProfile;
        this.userAgent = userAgent;
        this.referer = referer;
        this.cookie = cookie;
        this.headersString = headersString;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IjkHttpHeaders)) {
            return false;
        }
        IjkHttpHeaders ijkHttpHeaders = (IjkHttpHeaders) obj;
        // The profile is compared by reference, while the strings below use null-safe equality.
        if (this.mediaRequestProfile != ijkHttpHeaders.mediaRequestProfile) {
            return false;
        }
        return Intrinsics.areEqual(this.userAgent, ijkHttpHeaders.userAgent) && Intrinsics.areEqual(this.referer, ijkHttpHeaders.referer) && Intrinsics.areEqual(this.cookie, ijkHttpHeaders.cookie) && Intrinsics.areEqual(this.headersString, ijkHttpHeaders.headersString);
    }

    @Override
    public final int hashCode() {
        // userAgent, the profile and headersString are hashed without null checks, so they must be
        // non-null; referer and cookie may be null and then add 0.
        int hash = G.f_2.h(this.userAgent, this.mediaRequestProfile.hashCode() * 31, 31);
        String referer = this.referer;
        int hash1 = (hash + (referer == null ? 0 : referer.hashCode())) * 31;
        String cookie = this.cookie;
        return this.headersString.hashCode() + ((hash1 + (cookie != null ? cookie.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // Prints all five fields in constructor order; a null referer or cookie shows as null.
        StringBuilder sb = new StringBuilder("IjkHttpHeaders(mediaRequestProfile=");
        sb.append(this.mediaRequestProfile);
        sb.append(", userAgent=");
        sb.append(this.userAgent);
        sb.append(", referer=");
        sb.append(this.referer);
        sb.append(", cookie=");
        sb.append(this.cookie);
        sb.append(", headersString=");
        return G.f_2.m(sb, this.headersString, ")");
    }
}
