/*
 * Pairs a token string with a list of hosts. Equality compares the tokens first and compares the
 * host lists only when the tokens match.
 */
package app.feed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class LiveDanmuInfo {

    public final String token;

    public final List hosts;

    public LiveDanmuInfo(String token, ArrayList hosts) {

        this.token = token;
        this.hosts = hosts;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveDanmuInfo)) {
            return false;
        }
        LiveDanmuInfo liveDanmuInfo = (LiveDanmuInfo) obj;
        if (Intrinsics.areEqual(this.token, liveDanmuInfo.token)) {
            return Intrinsics.areEqual(this.hosts, liveDanmuInfo.hosts);
        }
        return false;
    }

    /**
     * Computes token.hashCode()*31 + hosts.hashCode(); the constructor null-checks neither field,
     * so both must be non-null before hashing.
     */
    public final int hashCode() {
        return this.hosts.hashCode() + (this.token.hashCode() * 31);
    }

    public final String toString() {
        return "LiveDanmuInfo(token=" + this.token + ", hosts=" + this.hosts + ")";
    }
}
