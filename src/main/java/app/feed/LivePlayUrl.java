/*
 * Immutable holder of currentQn, acceptQn, qnDesc and lines, compared by value. equals checks the
 * int currentQn first, then compares the three collections with Intrinsics.areEqual, and hashCode
 * folds in all four fields, so two values built from equal lists and maps are equal and share a
 * hash.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;
import G.FloatHashing;
import G3.b_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LivePlayUrl {
    public final List acceptQn;
    public final int currentQn;
    public final List lines;
    public final Map qnDesc;

    /**
     * lines is checked non-null by Intrinsics.checkNotNullParameter; acceptQn and qnDesc are not checked, yet hashCode calls
     * qnDesc.hashCode(), so a null map fails there.
     */
    public LivePlayUrl(int currentQn, List acceptQn, HashMap qnDesc, b_2 lines) {
        Intrinsics.checkNotNullParameter(lines, "lines");
        this.currentQn = currentQn;
        this.acceptQn = acceptQn;
        this.qnDesc = qnDesc;
        this.lines = lines;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LivePlayUrl)) {
            return false;
        }
        LivePlayUrl livePlayUrl = (LivePlayUrl) obj;
        if (this.currentQn != livePlayUrl.currentQn) {
            return false;
        }
        if (!Intrinsics.areEqual(this.acceptQn, livePlayUrl.acceptQn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qnDesc, livePlayUrl.qnDesc)) {
            return false;
        }
        return Intrinsics.areEqual(this.lines, livePlayUrl.lines);
    }

    /**
     * currentQn * 31 and acceptQn go through FloatHashing.combineHash first; qnDesc's hash is
     * added to that, the sum is multiplied by 31, and lines' hash is added last, all with int
     * wraparound on overflow.
     */
    @Override
    public int hashCode() {
        return this.lines.hashCode() + ((this.qnDesc.hashCode() + FloatHashing.combineHash(this.currentQn * 31, 31, this.acceptQn)) * 31);
    }

    @Override
    public String toString() {
        return "LivePlayUrl(currentQn=" + this.currentQn + ", acceptQn=" + this.acceptQn + ", qnDesc=" + this.qnDesc + ", lines=" + this.lines + ")";
    }
}
