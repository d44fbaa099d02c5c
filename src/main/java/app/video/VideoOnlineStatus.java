/*
 * Immutable result of an online-status query: the VideoOnlineStatusRequest it answers, optional
 * total and count texts, and a boolean flag for each text. Like VideoDetail, it hashes and prints
 * the constant PlaySource.WEB as its source without storing or comparing it.
 */
package app.video;

import kotlin.jvm.internal.Intrinsics;
import app.common.FloatHashing;
import app.feed.PlaySource;

public final class VideoOnlineStatus {

    public final String totalText;
    public final String countText;
    public final boolean totalEnabled;
    public final boolean countEnabled;
    public final VideoOnlineStatusRequest request;

    public VideoOnlineStatus(VideoOnlineStatusRequest request, String totalText, String countText, boolean totalEnabled, boolean countEnabled) {
        // Only request is checked; a null request throws, while either text may be null.
        Intrinsics.checkNotNullParameter(request, "request");
        this.request = request;
        this.totalText = totalText;
        this.countText = countText;
        this.totalEnabled = totalEnabled;
        this.countEnabled = countEnabled;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoOnlineStatus)) return false;
        VideoOnlineStatus videoOnlineStatus = (VideoOnlineStatus) o;
        if (!Intrinsics.areEqual(this.request, videoOnlineStatus.request)) return false;
        if (!Intrinsics.areEqual(this.totalText, videoOnlineStatus.totalText)) return false;
        if (!Intrinsics.areEqual(this.countText, videoOnlineStatus.countText)) return false;
        if (this.totalEnabled != videoOnlineStatus.totalEnabled) return false;
        return this.countEnabled == videoOnlineStatus.countEnabled;
    }

    public final int hashCode() {
        // The hash starts from PlaySource.WEB and the request. request is dereferenced without a
        // null check because the constructor already forbids null.
        int result = ((PlaySource.WEB.hashCode() * 31) + this.request.hashCode()) * 31;
        String totalText = this.totalText;
        result = (result + (totalText == null ? 0 : totalText.hashCode())) * 31;

        String countText = this.countText;
        result = (result + (countText != null ? countText.hashCode() : 0)) * 31;

        // Booleans use 1231 for true and 1237 for false, the same values Boolean.hashCode returns.
        result = (result + (this.totalEnabled ? 1231 : 1237)) * 31;
        return result + (this.countEnabled ? 1231 : 1237);
    }

    public final String toString() {
        // The builder, countEnabled and the closing parenthesis are passed to
        // FloatHashing.appendBooleanAndClose to finish the string.
        return FloatHashing.appendBooleanAndClose(new StringBuilder("VideoOnlineStatus(source=").append(PlaySource.WEB).append(", request=").append(this.request).append(", totalText=").append(this.totalText).append(", countText=").append(this.countText).append(", totalEnabled=").append(this.totalEnabled).append(", countEnabled="), this.countEnabled, ")");
    }
}
