/*
 * Carries a reply's user name, message and emote map, which
 * CommentReplyViewHolder.bindReplyPreview renders into a preview line. Name and message are
 * checked for null at construction. The emote map is not.
 */
package app.comments;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class VideoCommentReplyPreview {
    public final String userName;
    public final String message;
    /**
     * hashCode calls this map's hashCode directly, so it must be non-null there. equals compares
     * it with areEqual, which also accepts null.
     */
    public final Map emotes;

    public VideoCommentReplyPreview(String str, String str2, Map map) {
        Intrinsics.checkNotNullParameter(str, "userName");
        Intrinsics.checkNotNullParameter(str2, "message");
        this.userName = str;
        this.message = str2;
        this.emotes = map;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoCommentReplyPreview)) {
            return false;
        }
        VideoCommentReplyPreview videoCommentReplyPreview = (VideoCommentReplyPreview) obj;
        if (!Intrinsics.areEqual(this.userName, videoCommentReplyPreview.userName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, videoCommentReplyPreview.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emotes, videoCommentReplyPreview.emotes)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The message and name hashes are folded through G.f_2.h, and the emote map's hash is
        // added to the result.
        return this.emotes.hashCode() + G.f_2.h(this.message, this.userName.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("VideoCommentReplyPreview(userName=");
        sb2.append(this.userName);
        sb2.append(", message=");
        sb2.append(this.message);
        sb2.append(", emotes=");
        sb2.append(this.emotes);
        sb2.append(')');
        return sb2.toString();
    }
}
