/*
 * Immutable value holding an image key, a sub key and the epoch second at which they were fetched.
 * Equality, hashing and the text form all use all three fields.
 */
package app.keys;

import kotlin.jvm.internal.Intrinsics;

public final class KeyPair {
    public final long fetchedAtEpochSec;
    public final String imgKey;
    public final String subKey;

    public KeyPair(long fetchedAtEpochSec, String imgKey, String subKey) {
        this.imgKey = imgKey;
        this.subKey = subKey;
        this.fetchedAtEpochSec = fetchedAtEpochSec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyPair)) {
            return false;
        }
        KeyPair keyValue = (KeyPair) obj;
        // Strings are compared by content, so two pairs with the same keys but different fetch
        // times are not equal.
        return Intrinsics.areEqual(this.imgKey, keyValue.imgKey) && Intrinsics.areEqual(this.subKey, keyValue.subKey) && this.fetchedAtEpochSec == keyValue.fetchedAtEpochSec;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31 in the order imgKey, subKey, time; both strings
        // must be non-null for this to run.
        return (this.imgKey.hashCode() * 31 + this.subKey.hashCode()) * 31 + Long.hashCode(this.fetchedAtEpochSec);
    }

    @Override
    public final String toString() {
        // Produces text such as "Keys(imgKey=a, subKey=b, fetchedAtEpochSec=100)".
        StringBuilder stringBuilder = new StringBuilder("Keys(imgKey=");
        stringBuilder.append(this.imgKey);
        stringBuilder.append(", subKey=");
        stringBuilder.append(this.subKey);
        stringBuilder.append(", fetchedAtEpochSec=");
        stringBuilder.append(this.fetchedAtEpochSec);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
