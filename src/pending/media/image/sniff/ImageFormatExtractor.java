/*
 * Wraps an E_2 built with a MIME string chosen by type, and adds a byte-signature check in i that
 * decides whether the input matches that type. i reads two four-byte values through the shared
 * buffer and compares them with fixed constants, stopping at the first mismatch. e, d and m
 * forward to the same E_2 whatever the type, and b returns this.
 */
package media.image.sniff;

import L0.E_2;
import L0.l_2;
import L0.o_2;
import L0.p_2;
import L0.q_2;
import L0.s_2;

import h3.H_2;
import h3.J;
import h3.b0_2;

import java.io.EOFException;
import java.util.List;

import m0.v_2;

import o0.C_2;
import o0.a_2;
import o0.d_2;
import o0.r_2;
import o0.u_2;
import o0.y_2;

public final class ImageFormatExtractor implements o_2 {
    /**
     * Created once in the constructor and shared by every type branch.
     */
    public final E_2 extractor;
    /**
     * 1 selects "image/heif", 2 selects "image/webp" and any other value "image/avif". In i, 0 and
     * 1 have their own cases, while every other value, 2 included, takes the default branch.
     */
    public final int type;
    /**
     * Scratch buffer reused by each read in i, so calls to i on one instance must not overlap.
     */
    public final v_2 buffer;

    public ImageFormatExtractor(final int type) {
        this.type = type;
        buffer = new v_2(4);
        extractor = (type == 1) ? new E_2("image/heif", -1, -1) :
            (type == 2) ? new E_2("image/webp", -1, -1) :
                new E_2("image/avif", -1, -1);
    }
    @Override
    public final List f() {
        final H_2 emptyIterator = J.q;
        return b0_2.t;
    }

    @Override
    public final o_2 b() {
        switch(type) {
            case 1:
            case 2:
            default:
                return this;
        }
    }
    @Override
    public final void e(final q_2 outputs) {
        switch(type) {
            case 0:
                extractor.e(outputs);
                break;
            case 1:
                extractor.e(outputs);
                break;
            default:
                extractor.e(outputs);
                break;
        }
    }
    @Override
    public final void d(final long index, final long timeUs) {
        switch(type) {
            case 0:
                extractor.d(index, timeUs);
                break;
            case 1:
                extractor.d(index, timeUs);
                break;
            default:
                extractor.d(index, timeUs);
                break;
        }
    }

    @Override
    public final boolean i(final p_2 input) {
        switch(type) {
            case 0: {
                final l_2 stream = (l_2)input;
                // Cases 0 and 1 call a(4, false) before the first read; the two cases share the
                // first constant and differ only in the second.
                stream.a(4, false);
                buffer.I(4);
                stream.k(buffer.a_3, 0, 4, false);
                if (buffer.B() != 1718909296) {
                    // A first mismatch returns false without reading the second value.
                    return false;
                }
                buffer.I(4);
                stream.k(buffer.a_3, 0, 4, false);
                return buffer.B() == 1635150182;
            }
            case 1: {
                final l_2 stream = (l_2)input;
                stream.a(4, false);
                buffer.I(4);
                stream.k(buffer.a_3, 0, 4, false);
                if (buffer.B() != 1718909296) {
                    return false;
                }
                buffer.I(4);
                stream.k(buffer.a_3, 0, 4, false);
                return buffer.B() == 1751476579;
            }
            default: {
                // The default case reads before calling a(4, false), the reverse of the order in
                // cases 0 and 1.
                buffer.I(4);
                final l_2 stream = (l_2)input;
                stream.k(buffer.a_3, 0, 4, false);
                if (buffer.B() != 1380533830L) {
                    return false;
                }
                stream.a(4, false);
                buffer.I(4);
                stream.k(buffer.a_3, 0, 4, false);
                return buffer.B() == 1464156752L;
            }
        }
    }

    @Override
    public final int m(final p_2 stream, final s_2 context) throws EOFException, C_2, a_2, d_2, r_2, u_2, y_2 {
        switch(type) {
            case 0:
                // Every branch forwards the same call, so type affects only the constructor and i.
                return extractor.m(stream, context);
            case 1:
                return extractor.m(stream, context);
            default:
                return extractor.m(stream, context);
        }
    }

    @Override
    public final void release() {
        switch(type) {
            case 0:
            case 1:
            default:
                break;
        }
    }

    private final void clearState() {}
    private final void setupState() {}
    private final void flushState() {}
}
