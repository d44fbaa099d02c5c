/*
 * Immutable frame with a version, an operation code and a raw body, compared and hashed field by
 * field.
 */
package app.category2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class Packet {
    public final int ver;
    public final int op;
    public final byte[] body;

    public Packet(byte[] body, int ver, int op) {
        this.ver = ver;
        this.op = op;
        this.body = body;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Packet)) return false;
        Packet o = (Packet) other;
        if (this.ver != o.ver) return false;
        if (this.op != o.op) return false;
        return Intrinsics.areEqual(this.body, o.body);
    }

    @Override
    public final int hashCode() {
        // Body bytes are hashed by content, and a null body hashes to 0. Example: ver 2, op 5 and
        // a null body give (5 + 62) * 31 = 2077.
        return (this.op + this.ver * 31) * 31 + java.util.Arrays.hashCode(this.body);
    }

    @Override
    public final String toString() {
        return "Packet(ver=" + ver + ", op=" + op + ", body=" + Arrays.toString(body) + ")";
    }
}
