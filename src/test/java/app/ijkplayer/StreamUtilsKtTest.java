/*
 * Checks parseSidxBox on runs of MP4 boxes built by boxes(). When a sidx box follows other boxes,
 * the init range covers every byte before it and the index range covers the sidx box itself. A
 * sidx box at the start, or a buffer cut short, gives null.
 */
package app.ijkplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.player.DashSegmentBase;

import java.nio.ByteBuffer;

import org.junit.Test;

/** Seamless quality switch: the init and index byte ranges read from the first MP4 boxes. */
public class StreamUtilsKtTest {

    @Test
    public void sidxAfterTheInitBoxesGivesBothRanges() {
        DashSegmentBase ranges = StreamUtilsKt.parseSidxBox(boxes("ftyp", 24, "moov", 100, "sidx", 44, "moof", 16));
        // The init range is bytes 0 to 24+100-1 = 123, and the sidx box starts at 124, so its 44
        // bytes end at 167.
        assertEquals("0-123", ranges.initialization);
        assertEquals("124-167", ranges.indexRange);
    }

    @Test
    public void sidxFirstOrTruncatedGivesNothing() {
        assertNull(StreamUtilsKt.parseSidxBox(boxes("sidx", 44, "moof", 16)));
        byte[] cut = boxes("ftyp", 24, "sidx", 44);
        // Cutting to 40 bytes ends the buffer inside the sidx box, which spans bytes 24 to 67.
        assertNull(StreamUtilsKt.parseSidxBox(java.util.Arrays.copyOf(cut, 40)));
    }

    /** Boxes of the given types and sizes, zero-filled after each 8-byte header. */
    private static byte[] boxes(Object... typeAndSize) {
        int total = 0;
        // Sizes sit at the odd indices, and their sum sizes the buffer so the last box's zeros
        // fit.
        for (int i = 1; i < typeAndSize.length; i += 2) {
            total += (Integer) typeAndSize[i];
        }
        ByteBuffer out = ByteBuffer.allocate(total);
        for (int i = 0; i < typeAndSize.length; i += 2) {
            int size = (Integer) typeAndSize[i + 1];
            int at = out.position();
            // The header is a 4-byte big-endian size (ByteBuffer's default order) followed by the
            // 4 ASCII type bytes. The position then jumps to the end of the box, leaving the rest
            // zero.
            out.putInt(size).put(((String) typeAndSize[i]).getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            out.position(at + size);
        }
        return out.array();
    }
}
