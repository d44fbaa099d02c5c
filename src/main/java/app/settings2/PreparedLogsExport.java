/*
 * Immutable value holding a log export's file name, timestamp and list of extras, with
 * field-by-field equality, hashing and string form.
 */
package app.settings2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PreparedLogsExport {
    public final String fileName;
    public final long nowMs;
    public final List extras;

    public PreparedLogsExport(String fileName, long nowMs, List extras) {
        // A null fileName fails immediately here, so later hashCode calls can rely on it.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.fileName = fileName;
        this.nowMs = nowMs;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PreparedLogsExport)) {
            return false;
        } else {
            PreparedLogsExport other = (PreparedLogsExport) o;

            // Two exports are equal only when name, timestamp and extras all match, with extras
            // compared by List.equals.
            if (!Intrinsics.areEqual(this.fileName, other.fileName)) {
                return false;
            } else if (this.nowMs != other.nowMs) {
                return false;
            } else if (!Intrinsics.areEqual(this.extras, other.extras)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Hash is (fileName hash × 31 + folded nowMs) × 31 + extras hash. Folding XORs the high
        // and low halves: nowMs 0x100000002 gives (int)(0x100000002 ^ 0x1) = 3.
        int result = fileName.hashCode() * 31;

        long nowMsHash = nowMs;
        int xorResult = (int) (nowMsHash ^ (nowMsHash >>> 32));

        result = 31 * (result + xorResult);
        xorResult = extras.hashCode();

        return result + xorResult;
    }

    @Override
    public final String toString() {
        return "PreparedLogsExport(fileName=" + this.fileName + ", nowMs=" + this.nowMs + ", extras=" + this.extras + ")";
    }
}
