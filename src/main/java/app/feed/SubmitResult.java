/*
 * Outcome of a segment submission: SUCCESS or ERROR, the segments involved, the HTTP status and an
 * optional detail text. The three-argument constructor builds an ERROR result with an empty
 * segment list.
 */
package app.feed;

import java.util.List;

import collections.EmptyLists;
import helpers.FloatHashing;
import kotlin.jvm.internal.Intrinsics;

public final /* data */ class SubmitResult {
    public final String detail;
    public final int httpCode;
    public final List segments;
    public final SubmitState state;

    public SubmitResult(SubmitState state, List segments, int httpCode, String detail) {
        // Only segments is checked for null; state is not, yet hashCode dereferences it.
        Intrinsics.checkNotNullParameter(segments, "segments");
        this.state = state;
        this.segments = segments;
        this.httpCode = httpCode;
        this.detail = detail;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubmitResult)) {
            return false;
        }
        SubmitResult submitResult = (SubmitResult) obj;
        return this.state == submitResult.state && Intrinsics.areEqual(this.segments, submitResult.segments) && this.httpCode == submitResult.httpCode && Intrinsics.areEqual(this.detail, submitResult.detail);
    }

    public int hashCode() {
        // The hash folds state, segments, httpCode and detail in that order, multiplying by 31
        // between fields, with a null detail adding 0.
        int iG = (FloatHashing.addHash(this.state.hashCode() * 31, 31, this.segments) + this.httpCode) * 31;
        String str = this.detail;
        return iG + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        SubmitState submitState = this.state;
        List list = this.segments;
        int i = this.httpCode;
        String str = this.detail;
        StringBuilder sb = new StringBuilder("SubmitResult(state=");
        sb.append(submitState);
        sb.append(", segments=");
        sb.append(list);
        sb.append(", httpCode=");
        sb.append(i);
        sb.append(", detail=");
        return FloatHashing.appendAndBuild(sb, str, ")");
    }

    // Error result without segments; bit 4 of the mask selects the default http code 0.
    public SubmitResult(String detail, int httpCode, int mask) {
        // Example: mask 4 with httpCode 500 stores 0, and mask 0 keeps 500; the other bits of mask
        // are not read.
        this(SubmitState.ERROR, EmptyLists.EMPTY, (mask & 4) != 0 ? 0 : httpCode, detail);
    }
}
