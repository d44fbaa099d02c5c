/*
 * Immutable width, height and rotation triple, compared and hashed as plain ints.
 */
package app.video;

import app.text.LogFormat;

public final class VideoDimension {
    public final int width;
    public final int height;
    public final int rotate;

    public VideoDimension(int width, int height, int rotate) {
        this.width = width;
        this.height = height;
        this.rotate = rotate;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoDimension)) return false;
        VideoDimension videoDimension = (VideoDimension) o;
        if (this.width != videoDimension.width) return false;
        if (this.height != videoDimension.height) return false;
        return this.rotate == videoDimension.rotate;
    }

    public final int hashCode() {
        // For example, 1920 by 1080 with rotate 0 gives (1920*31+1080)*31+0 = 1878600. Swapping
        // width and height gives 1097400, so the order matters.
        return (((this.width * 31) + this.height) * 31) + this.rotate;
    }

    public final String toString() {
        // The partly built string, rotate and the closing parenthesis are handed to
        // LogFormat.appendIntAndClose.
        return LogFormat.appendIntAndClose(new StringBuilder("VideoDimension(width=").append(this.width).append(", height=").append(this.height).append(", rotate="), this.rotate, ")");
    }
}
