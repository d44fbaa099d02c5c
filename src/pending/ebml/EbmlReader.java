/*
 * Holds the state for reading nested elements, and reads fixed-length big-endian integers through
 * a reused 8-byte buffer.
 */
package ebml;

import L0.l_2;

import com.google.android.material.datepicker.h_2;

import java.util.ArrayDeque;

public final class EbmlReader {
    public final byte[] buffer = new byte[8];
    public long elementContentSize;
    public int elementId;
    public int elementState;
    public h_2 listener;
    public final ArrayDeque masterStack = new ArrayDeque();
    public final VarintReader varintReader = new VarintReader();

    /**
     * Folds the first length bytes of the buffer, most significant first, masking each with 255 so
     * sign bits do not spread. length must be 0 to 8, and 0 yields 0. Example: bytes 0x01 0x02
     * give 258.
     */
    public final long readBigEndianLong(l_2 input, int length) {
        byte[] bytes = this.buffer;
        input.c(bytes, 0, length, false);
        long value = 0;
        for (int index = 0; index < length; index++) {
            value = (value << 8) | (bytes[index] & 255);
        }
        return value;
    }
}
