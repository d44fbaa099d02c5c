/*
 * Immutable result holding a latest-version string, as one kind of UploadStrategy value. Two
 * instances are equal exactly when their strings are equal, and hashCode uses the string's hash,
 * so equal values hash alike.
 */
package app.settings2;

import app.hashing.FloatHashing;
import kotlin.jvm.internal.Intrinsics;

public final class LatestVersion implements UploadStrategy {
    public final String latestVersion;

    public LatestVersion(String latestVersion) {
        // Rejects null up front, which lets hashCode call the string's hashCode without a null
        // check.
        Intrinsics.checkNotNullParameter(latestVersion, "latestVersion");
        this.latestVersion = latestVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LatestVersion)) {
            return false;
        }
        LatestVersion latestVersion = (LatestVersion) obj;
        if (!Intrinsics.areEqual(this.latestVersion, latestVersion.latestVersion)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.latestVersion.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text of the form Latest(latestVersion=<value>).
        return FloatHashing.append(new StringBuilder("Latest(latestVersion="), this.latestVersion, ")");
    }
}
