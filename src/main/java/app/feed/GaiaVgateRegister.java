/*
 * Immutable holder of three required strings, gt, challenge and token, with equality and hashing
 * over all of them.
 */
package app.feed;

import G.FloatHashing;
import kotlin.jvm.internal.Intrinsics;

public final /* data */ class GaiaVgateRegister {

    public final String gt;

    public final String challenge;

    public final String token;

    public GaiaVgateRegister(String gt, String challenge, String token) {
        Intrinsics.checkNotNullParameter(gt, "gt");
        Intrinsics.checkNotNullParameter(challenge, "challenge");
        Intrinsics.checkNotNullParameter(token, "token");
        this.gt = gt;
        this.challenge = challenge;
        this.token = token;
    }

    /**
     * gt is compared first and a mismatch returns false at once. token is compared only when
     * challenge matches, so the result is true only when all three strings are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GaiaVgateRegister)) {
            return false;
        }
        GaiaVgateRegister gaiaVgateRegister = (GaiaVgateRegister) obj;
        if (!Intrinsics.areEqual(this.gt, gaiaVgateRegister.gt)) {
            return false;
        }
        if (Intrinsics.areEqual(this.challenge, gaiaVgateRegister.challenge)) {
            return Intrinsics.areEqual(this.token, gaiaVgateRegister.token);
        }
        return false;
    }

    /**
     * Mixes challenge into gt.hashCode()*31 via FloatHashing.mixHash and then adds
     * token.hashCode(); the constructor rejects nulls, so no null branch is needed.
     */
    public final int hashCode() {
        return this.token.hashCode() + FloatHashing.mixHash(this.challenge, this.gt.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GaiaVgateRegister(gt=").append(this.gt).append(", challenge=").append(this.challenge).append(", token=");
        return FloatHashing.appendStringAndFinish(sb, this.token, ")");
    }
}
