/*
 * Reads variable-length integers whose byte count is given by the highest set bit of the first
 * byte. lengthOfMask finds that count, and parseVarint assembles the value, optionally dropping
 * the marker bit. readVarint keeps readState in the object between calls. If reading the remaining
 * bytes throws, the first byte is already stored, and the next call goes straight on to the
 * remaining bytes.
 */
package ebml;

import L0.l_2;

public final class VarintReader {
    /**
     * Index i holds the marker bit for a length of i + 1 bytes.
     */
    public static final long[] VARINT_MASKS = {128, 64, 32, 16, 8, 4, 2, 1};
    public int readState;
    public final byte[] scratch = new byte[8];
    public int varintLength;

    public static long parseVarint(int length, boolean removeMask, byte[] bytes) {
        long value = bytes[0] & 255;
        if (removeMask) {
            // removeMask clears the length marker. Example: length 2 with bytes 0x40 0x05 gives
            // 0x40 & ~64 = 0, so the result is 5; without removal it is 0x4005 = 16389.
            value &= ~VARINT_MASKS[length - 1];
        }
        for (int index = 1; index < length; index++) {
            value = (value << 8) | (bytes[index] & 255);
        }
        return value;
    }

    public static int lengthOfMask(int firstByte) {
        // Scans from the high bit down, so the highest set bit decides: 0x1A first matches 16 at
        // index 3, giving length 4. A zero first byte returns -1.
        for (int index = 0; index < 8; index++) {
            if ((VARINT_MASKS[index] & firstByte) != 0) {
                return index + 1;
            }
        }
        return -1;
    }

    // Returns -1 when no first byte could be read, -2 when the varint is longer than maxLength.
    public final long readVarint(l_2 input, boolean allowEndOfInput, boolean removeMask, int maxLength) {
        int state = this.readState;
        byte[] bytes = this.scratch;
        // State 0 starts a new varint; if input.c returns false for the first byte, the method
        // returns -1 and the state stays 0.
        if (state == 0) {
            if (!input.c(bytes, 0, 1, allowEndOfInput)) {
                return -1L;
            }
            this.varintLength = lengthOfMask(bytes[0] & 255);
            if (this.varintLength == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.readState = 1;
        }
        int length = this.varintLength;
        // On an overlong varint the state resets so the next call starts fresh, but the remaining
        // bytes of this varint are left unread.
        if (length > maxLength) {
            this.readState = 0;
            return -2L;
        }
        if (length != 1) {
            input.c(bytes, 1, length - 1, false);
        }
        // Reset before parsing so the next call begins a new varint.
        this.readState = 0;
        return parseVarint(this.varintLength, removeMask, bytes);
    }
}
