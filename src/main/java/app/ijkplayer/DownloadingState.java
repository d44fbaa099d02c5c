/*
 * Immutable progress snapshot of a download in flight: bytes received, an optional total and the
 * current speed. The constructor derives a percentage and a display line once from those three
 * values, so both stay fixed for the object's life. Equality and hashing use only the three
 * inputs, since the derived fields follow from them.
 */
package app.ijkplayer;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadingState extends DownloadState {
    public final long bytesPerSecond;
    public final long downloadedBytes;
    public final Long totalBytes;
    public final Integer percent;
    public final String description;

    public DownloadingState(long downloadedBytes, Long totalBytes, long bytesPerSecond) {
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.bytesPerSecond = bytesPerSecond;
        // Must run after the three assignments above, because both helpers read those fields and
        // would see 0 and null if called earlier.
        this.percent = percent();
        this.description = progressText();
    }

    // Rounded share already downloaded, clamped to 0..100; null while the total size is unknown.
    private Integer percent() {
        Integer num = null;
        Long total = this.totalBytes;
        if (total != null) {
            // A total of 0 or below counts as unknown, which keeps the division from running on
            // zero; percent then stays null.
            Long positiveTotal = total.longValue() > 0 ? total : null;
            if (positiveTotal != null) {
                // Example: 512 of 2048 bytes gives 512 / 2048 * 100 = 25.0 before it is turned
                // into the returned whole number.
                num = k0.c_2.k(k0.c_2.T((double) this.downloadedBytes / positiveTotal.longValue() * 100.0), 0, 100);
            }
        }
        return num;
    }

    private String progressText() {
        StringBuilder sb = new StringBuilder();
        Long total = this.totalBytes;
        if (total != null && total.longValue() > 0) {
            sb.append(ActivePopup.formatBytes(this.downloadedBytes));
            sb.append(" / ");
            sb.append(ActivePopup.formatBytes(this.totalBytes.longValue()));
        } else {
            sb.append(ActivePopup.formatBytes(this.downloadedBytes));
        }
        // Speed is appended in full-width parentheses only when positive, so a stalled or
        // unmeasured download shows its byte counts alone.
        if (this.bytesPerSecond > 0) {
            sb.append("（");
            sb.append(ActivePopup.formatBytes(this.bytesPerSecond));
            sb.append("/s）");
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadingState)) {
            return false;
        }
        DownloadingState downloadingState = (DownloadingState) obj;
        // percent and description are left out here because equal inputs always produce equal
        // derived values.
        if (this.downloadedBytes != downloadingState.downloadedBytes || !Intrinsics.areEqual(this.totalBytes, downloadingState.totalBytes) || this.bytesPerSecond != downloadingState.bytesPerSecond) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long downloadedBytes = this.downloadedBytes;
        int hash = ((int) (downloadedBytes ^ (downloadedBytes >>> 32))) * 31;
        Long totalBytes = this.totalBytes;
        int hash1 = (hash + (totalBytes == null ? 0 : totalBytes.hashCode())) * 31;
        long bytesPerSecond = this.bytesPerSecond;
        return hash1 + ((int) (bytesPerSecond ^ (bytesPerSecond >>> 32)));
    }

    @Override
    public final String toString() {
        return "Downloading(downloadedBytes=" + this.downloadedBytes + ", totalBytes=" + this.totalBytes + ", bytesPerSecond=" + this.bytesPerSecond + ")";
    }
}
