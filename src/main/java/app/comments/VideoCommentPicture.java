/*
 * Describes one comment picture by its url and optional width and height, with value equality over
 * all three fields. A null url is refused at construction.
 */
package app.comments;

import kotlin.jvm.internal.Intrinsics;

public final class VideoCommentPicture {
    public final String url;
    /**
     * Width and height may be null. Equality then needs the other side null too, and hashing
     * counts null as 0.
     */
    public final Integer width;
    public final Integer height;

    public VideoCommentPicture(String url, Integer num, Integer num2) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.width = num;
        this.height = num2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoCommentPicture)) {
            return false;
        }
        VideoCommentPicture videoCommentPicture = (VideoCommentPicture) obj;
        if (!Intrinsics.areEqual(this.url, videoCommentPicture.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.width, videoCommentPicture.width) || !Intrinsics.areEqual(this.height, videoCommentPicture.height)) {
            return false;
        }
        return true;
    }

    /**
     * For example, width 100 and a null height give (urlHash * 31 + 100) * 31 + 0, which is
     * urlHash * 961 + 3100.
     */
    public final int hashCode() {
        int h10 = this.url.hashCode() * 31;
        Integer num = this.width;
        int i10 = 0;
        int hashCode = (h10 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.height;
        if (num2 != null) {
            i10 = num2.hashCode();
        }
        return hashCode + i10;
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("VideoCommentPicture(url=");
        sb2.append(this.url);
        sb2.append(", width=");
        sb2.append(this.width);
        sb2.append(", height=");
        sb2.append(this.height);
        sb2.append(')');
        return sb2.toString();
    }
}
