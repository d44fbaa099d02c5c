/*
 * Value-type UploadStrategy that carries one message string. Equality compares messages with
 * Intrinsics.areEqual, the hash is the message's own hash, and toString wraps the message as
 * Error(message=...).
 */
package app.settings2;

import app.util.FloatHashing;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorState implements UploadStrategy {
    public final String message;

    public ErrorState(String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return obj instanceof ErrorState && Intrinsics.areEqual(this.message, ((ErrorState) obj).message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return FloatHashing.concat(new StringBuilder("Error(message="), this.message, ")");
    }
}
