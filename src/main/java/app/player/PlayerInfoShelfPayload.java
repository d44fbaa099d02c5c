/*
 * Carries a shelf's title, cards, hint and fallback flag as a value object whose equals, hashCode
 * and toString all cover those four fields.
 */
package app.player;

import app.common.FloatHashing;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerInfoShelfPayload {
    public final List cards;
    public final String hint;
    public final String title;
    public final boolean usesRecommendFallback;

    /**
     * No argument is null-checked here; hashCode calls title.hashCode() directly, so title must be
     * non-null for hashing.
     */
    public PlayerInfoShelfPayload(String str, List list, String str2, boolean z) {
        this.title = str;
        this.cards = list;
        this.hint = str2;
        this.usesRecommendFallback = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerInfoShelfPayload)) {
            return false;
        }
        PlayerInfoShelfPayload playerInfoShelfPayload = (PlayerInfoShelfPayload) obj;
        // Fields are compared with Intrinsics.areEqual, which treats two nulls as equal and
        // compares the card lists by their own equals.
        return Intrinsics.areEqual(this.title, playerInfoShelfPayload.title) && Intrinsics.areEqual(this.cards, playerInfoShelfPayload.cards) && Intrinsics.areEqual(this.hint, playerInfoShelfPayload.hint) && this.usesRecommendFallback == playerInfoShelfPayload.usesRecommendFallback;
    }

    public final int hashCode() {
        int hash = FloatHashing.accumulateHash(this.title.hashCode() * 31, 31, this.cards);
        // The flag adds 1231 when true and 1237 when false, the same values Boolean.hashCode uses.
        return FloatHashing.accumulateStringHash(this.hint, hash, 31) + (this.usesRecommendFallback ? 1231 : 1237);
    }

    public final String toString() {
        // Builds the text field by field in declaration order, with the flag and the closing
        // parenthesis added by the last call.
        StringBuilder sb = new StringBuilder("PlayerInfoShelfPayload(title=");
        sb.append(this.title);
        sb.append(", cards=");
        sb.append(this.cards);
        sb.append(", hint=");
        sb.append(this.hint);
        sb.append(", usesRecommendFallback=");
        return FloatHashing.appendAndBuild(sb, this.usesRecommendFallback, ")");
    }
}
