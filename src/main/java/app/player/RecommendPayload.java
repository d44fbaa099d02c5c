/*
 * Value object holding a list of recommendation cards with a hint string, compared, hashed and
 * printed over both fields.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecommendPayload {
    public final List cards;
    public final String hint;

    /**
     * The hint comes first in the argument list, although cards is declared first.
     */
    public RecommendPayload(String str, List list) {
        this.cards = list;
        this.hint = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecommendPayload)) {
            return false;
        }
        RecommendPayload playerInfoRecommendPayload = (RecommendPayload) obj;
        // Lists compare with their own equals, so payloads with equal card lists and equal hints
        // are equal.
        if (!Intrinsics.areEqual(this.cards, playerInfoRecommendPayload.cards) || !Intrinsics.areEqual(this.hint, playerInfoRecommendPayload.hint)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (this.cards.hashCode() * 31) + this.hint.hashCode();
    }

    public String toString() {
        return "PlayerInfoRecommendPayload(cards=" + this.cards + ", hint=" + this.hint + ")";
    }
}
