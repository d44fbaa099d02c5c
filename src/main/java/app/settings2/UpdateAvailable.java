/*
 * Immutable result wrapping an UpdateInfo as one kind of UploadStrategy value. Equality compares
 * the wrapped info with Intrinsics.areEqual, and hashCode delegates to it, so two wrappers of
 * equal info behave the same as keys.
 */
package app.settings2;

import app.update.UpdateInfo;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateAvailable implements UploadStrategy {
    public final UpdateInfo update;

    /**
     * Stores the info as given, with no null check.
     */
    public UpdateAvailable(UpdateInfo update) {
        this.update = update;
    }

    public final UpdateInfo getUpdate() {
        return this.update;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateAvailable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.update, ((UpdateAvailable) obj).update)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.update.hashCode();
    }

    @Override
    public final String toString() {
        return "UpdateAvailable(update=" + this.update + ")";
    }
}
