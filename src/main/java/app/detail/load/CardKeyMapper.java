/*
 * Holds two shared one-argument functions picked by kind: ALWAYS_TRUE (kind 0) answers true for
 * any non-null card, and CARD_KEY_MAPPER (kind 1) turns a VideoTag into a string key.
 */
package app.detail.load;

import kotlin.jvm.internal.Intrinsics;
import app.feed.card.VideoCardInfo;
import app.feed.card.VideoTag;
import app.hashing.FloatHashing;
import app.text.LogFormat;

public final class CardKeyMapper extends S3.i implements R3.l_2 {
    public static final CardKeyMapper ALWAYS_TRUE;
    public static final CardKeyMapper CARD_KEY_MAPPER;
    public final int kind;

    static {
        int i = 0;
        int i2 = 1;
        ALWAYS_TRUE = new CardKeyMapper(i2, i);
        CARD_KEY_MAPPER = new CardKeyMapper(i2, i2);
    }

    public CardKeyMapper(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object b(Object obj) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter((VideoCardInfo) obj, "it");
                return Boolean.TRUE;
            default:
                VideoTag videoTag = (VideoTag) obj;
                Intrinsics.checkNotNullParameter(videoTag, "it");
                long j = videoTag.tagId;
                // Only a positive tagId is used; 0 or a negative id falls back to the tag name,
                // and if a4.p_2.i0 holds for that name the key is the literal "unknown".
                if (j > 0) {
                    return LogFormat.format("tag:", j);
                }
                String str = videoTag.tagName;
                if (!a4.p_2.i0(str)) {
                    return FloatHashing.prefixedHash(str.hashCode(), "name:");
                }
                return "unknown";
        }
    }
}
