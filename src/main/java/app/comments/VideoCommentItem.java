/*
 * Immutable value for one comment, holding its identity, author, text, media, counters and thread
 * flags. key is separate from rpid, so the same comment can appear under different keys. copy
 * rebuilds an item with a different key, pictures or isThreadRoot, and equals, hashCode and
 * toString cover every field.
 */
package app.comments;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/* ============================================================================
 * One comment (root or reply).
 * ============================================================================ */
public final class VideoCommentItem {
    /**
     * Part of equality. ThreadRepliesParser gives thread items prefixed keys, so two items with
     * the same rpid can be unequal.
     */
    public final String key;
    public final long rpid;
    public final long oid;
    public final int type;
    public final long mid;
    public final String userName;
    public final String avatarUrl;
    public final Integer userLevel;
    public final boolean isSeniorMember;
    public final String message;
    /**
     * Compared and hashed as a whole. hashCode calls emotes.hashCode() directly, so emotes must be
     * non-null.
     */
    public final Map emotes;
    public final List pictures;
    public final long noteCvid;
    public final long ctimeSec;
    public final long likeCount;
    public final int replyCount;
    public final List replyPreviews;
    public final String contextTag;
    public final boolean canOpenThread;
    /**
     * ThreadRepliesParser sets this to true for the root of a thread page.
     */
    public final boolean isThreadRoot;
    public final boolean isUp;

    /**
     * Assigns each argument as given with no validation, so lists and maps stay shared with the
     * caller.
     */
    public VideoCommentItem(String key, long rpid, long oid, int type, long mid, String userName,
                            String avatarUrl, Integer userLevel, boolean isSeniorMember, String message,
                            Map emotes, List pictures, long noteCvid, long ctimeSec, long likeCount, int replyCount,
                            List replyPreviews, String contextTag, boolean canOpenThread, boolean isThreadRoot,
                            boolean isUp) {
        this.key = key;
        this.rpid = rpid;
        this.oid = oid;
        this.type = type;
        this.mid = mid;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.userLevel = userLevel;
        this.isSeniorMember = isSeniorMember;
        this.message = message;
        this.emotes = emotes;
        this.pictures = pictures;
        this.noteCvid = noteCvid;
        this.ctimeSec = ctimeSec;
        this.likeCount = likeCount;
        this.replyCount = replyCount;
        this.replyPreviews = replyPreviews;
        this.contextTag = contextTag;
        this.canOpenThread = canOpenThread;
        this.isThreadRoot = isThreadRoot;
        this.isUp = isUp;
    }

    /**
     * Bits of n choose, per field, whether the source value or the argument is used: bit 1 keeps
     * key, bit 2048 keeps pictures and bit 524288 keeps isThreadRoot. Every other field is always
     * copied, and other bits are ignored. Example: 2097150 has bit 1 clear and the other two set,
     * so only the key changes. The pictures argument matters only when bit 2048 is clear.
     */
    public static VideoCommentItem copy(VideoCommentItem video, String newKey, ArrayList pictures,
                                        boolean isThreadRoot, int n) {
        String key = (n & 1) != 0 ? video.key : newKey;
        List pictures2 = (n & 2048) != 0 ? video.pictures : pictures;
        boolean isThreadRoot2 = (n & 524288) != 0 ? video.isThreadRoot : isThreadRoot;

        return new VideoCommentItem(key, video.rpid, video.oid, video.type, video.mid,
                video.userName, video.avatarUrl, video.userLevel, video.isSeniorMember,
                video.message, video.emotes, pictures2, video.noteCvid, video.ctimeSec,
                video.likeCount, video.replyCount, video.replyPreviews, video.contextTag,
                video.canOpenThread, isThreadRoot2, video.isUp);
    }

    /**
     * Compares all 21 fields in declaration order and stops at the first difference. Object fields
     * go through the null-accepting Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoCommentItem)) {
            return false;
        }
        VideoCommentItem other = (VideoCommentItem) o;
        if (!Intrinsics.areEqual(key, other.key)) {
            return false;
        }
        if (rpid != other.rpid) {
            return false;
        }
        if (oid != other.oid) {
            return false;
        }
        if (type != other.type) {
            return false;
        }
        if (mid != other.mid) {
            return false;
        }
        if (!Intrinsics.areEqual(userName, other.userName)) {
            return false;
        }
        if (!Intrinsics.areEqual(avatarUrl, other.avatarUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(userLevel, other.userLevel)) {
            return false;
        }
        if (isSeniorMember != other.isSeniorMember) {
            return false;
        }
        if (!Intrinsics.areEqual(message, other.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(emotes, other.emotes)) {
            return false;
        }
        if (!Intrinsics.areEqual(pictures, other.pictures)) {
            return false;
        }
        if (noteCvid != other.noteCvid) {
            return false;
        }
        if (ctimeSec != other.ctimeSec) {
            return false;
        }
        if (likeCount != other.likeCount) {
            return false;
        }
        if (replyCount != other.replyCount) {
            return false;
        }
        if (!Intrinsics.areEqual(replyPreviews, other.replyPreviews)) {
            return false;
        }
        if (!Intrinsics.areEqual(contextTag, other.contextTag)) {
            return false;
        }
        if (canOpenThread != other.canOpenThread) {
            return false;
        }
        if (isThreadRoot != other.isThreadRoot) {
            return false;
        }
        return isUp == other.isUp;
    }

    /**
     * Longs are folded as (int)(v ^ v >>> 32), as Long.hashCode does, and booleans map to 1231 or
     * 1237, as Boolean.hashCode does. avatarUrl, userLevel and contextTag add 0 when null, while
     * key and emotes are dereferenced and must be non-null.
     */
    @Override
    public final int hashCode() {
        int result = key.hashCode() * 31;
        result = (((result + (int) (rpid ^ rpid >>> 32)) * 31 + (int) (oid ^ oid >>> 32)) * 31 + type) * 31;
        // userName, message, pictures and replyPreviews are folded in through G.f_2 helpers rather
        // than inline.
        result = G.f_2.h(userName, (result + (int) (mid ^ mid >>> 32)) * 31, 31);
        result = (result + (avatarUrl == null ? 0 : avatarUrl.hashCode())) * 31;
        result = ((result + (userLevel == null ? 0 : userLevel.hashCode())) * 31 + (isSeniorMember ? 1231 : 1237)) * 31;
        result = G.f_2.h(message, result, 31);
        result = G.f_2.g((emotes.hashCode() + result) * 31, 31, pictures);
        result = G.f_2.g(((((result + (int) (noteCvid ^ noteCvid >>> 32)) * 31 + (int) (ctimeSec ^ ctimeSec >>> 32))
                * 31 + (int) (likeCount ^ likeCount >>> 32)) * 31 + replyCount) * 31, 31, replyPreviews);
        return (((result + (contextTag != null ? contextTag.hashCode() : 0)) * 31 + (canOpenThread ? 1231 : 1237)) * 31
                + (isThreadRoot ? 1231 : 1237)) * 31 + (isUp ? 1231 : 1237);
    }

    /**
     * Fields print in constructor order. The final isUp value and the closing parenthesis are
     * appended through G.f_2.n.
     */
    @Override
    public final String toString() {
        return G.f_2.n(new StringBuilder("VideoCommentItem(key=").append(key).append(", rpid=").append(rpid)
                .append(", oid=").append(oid).append(", type=").append(type).append(", mid=").append(mid)
                .append(", userName=").append(userName).append(", avatarUrl=").append(avatarUrl)
                .append(", userLevel=").append(userLevel).append(", isSeniorMember=").append(isSeniorMember)
                .append(", message=").append(message).append(", emotes=").append(emotes).append(", pictures=")
                .append(pictures).append(", noteCvid=").append(noteCvid).append(", ctimeSec=").append(ctimeSec)
                .append(", likeCount=").append(likeCount).append(", replyCount=").append(replyCount)
                .append(", replyPreviews=").append(replyPreviews).append(", contextTag=").append(contextTag)
                .append(", canOpenThread=").append(canOpenThread).append(", isThreadRoot=").append(isThreadRoot)
                .append(", isUp="), isUp, ")");
    }
}
