/*
 * Pairs a FetchResult with a flag for whether the attempt failed at the network level, so both
 * travel and compare together as one value.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class RequestAttempt {
    public final boolean isNetworkFailure;
    public final FetchResult result;

    public RequestAttempt(FetchResult result, boolean z) {
        this.result = result;
        this.isNetworkFailure = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestAttempt)) {
            return false;
        }
        RequestAttempt requestAttempt = (RequestAttempt) obj;
        return Intrinsics.areEqual(this.result, requestAttempt.result) && this.isNetworkFailure == requestAttempt.isNetworkFailure;
    }

    public int hashCode() {
        // result must be non-null here: a null result throws NullPointerException in hashCode,
        // though equals handles it.
        return (this.result.hashCode() * 31) + (this.isNetworkFailure ? 1231 : 1237);
    }

    public String toString() {
        return "RequestAttempt(result=" + this.result + ", isNetworkFailure=" + this.isNetworkFailure + ")";
    }
}
