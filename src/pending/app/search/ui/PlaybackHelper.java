/*
 * Groups static factories for y4.l_2 byte values and x3.v_2 pools with an implementation of
 * w0.p_2, w1.b_2 and n0_2 that keeps no fields. Most interface methods do nothing or return fixed
 * values. Only b and f vary, depending on whether the format's s field is null.
 */
package app.search.ui;

import android.os.Looper;

import java.io.Serializable;
import java.util.Arrays;

import y1.n0_2;

public final class PlaybackHelper implements w0.p_2, w1.b_2, n0_2 {
    public static x3.v_2 createSegmentPool(int size) {
        // The size is rounded up to a multiple of 8192 and capped at 1048576; for example, 10000
        // gives 16384 and 2000000 gives 1048576.
        return new x3.v_2(new y4.i(), Math.min(1048576, ((size + 8191) / 8192) * 8192));
    }

    public static y4.l_2 decodeHex(String hex) {
        // Odd-length input throws before any byte is built.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Unexpected hex string: ".concat(hex).toString());
        }
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            int i = index * 2;
            // Each byte comes from one character pair: the first character's mapped value shifted
            // left four bits, plus the second's mapped value.
            bytes[index] = (byte) ((z4.b_2.a(hex.charAt(i)) << 4) + z4.b_2.a(hex.charAt(i + 1)));
        }
        return new y4.l_2(bytes);
    }

    public static y4.l_2 encodeUtf8(String text) {
        byte[] bytes = text.getBytes(a4.a_2.a);
        y4.l_2 byteString = new y4.l_2(bytes);
        // The source text is kept in the result's r field alongside the bytes.
        byteString.r = text;
        return byteString;
    }

    public static y4.l_2 ofCopy(byte... data) {
        // The array is copied, so later changes to data do not reach the result.
        byte[] copyOf = Arrays.copyOf(data, data.length);
        return new y4.l_2(copyOf);
    }

    public static y4.l_2 wrap(byte[] bytes) {
        y4.l_2 empty = y4.l_2.s;
        int length = bytes.length;
        y4.b_2.e(bytes.length, 0, length);
        return new y4.l_2(F3.j_2.o0(bytes, 0, length));
    }

    @Override
    public void F() {
    }

    @Override
    public void a() {
    }

    @Override
    public w0.j_2 b(w0.m_2 dispatcher, j0.o_2 format) {
        // Returns null when format.s is null; otherwise a new object is built on each call.
        if (format.s == null) {
            return null;
        }
        return new w0.r_2(new w0.i(new w0.A_2(), 6001));
    }

    @Override
    public void c(Looper looper, s0.l_2 playerId) {
    }

    @Override
    public w0.o_2 d(w0.m_2 dispatcher, j0.o_2 format) {
        return w0.o_2.m;
    }

    @Override
    public long e(long j) {
        return -1L;
    }

    @Override
    public int f(j0.o_2 format) {
        // Returns 1 when format.s is set and 0 otherwise, matching the null test in b.
        return format.s != null ? 1 : 0;
    }

    @Override
    public void i(int i, Serializable serializable) {
    }

    @Override
    public void release() {
    }
}
