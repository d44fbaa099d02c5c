/*
 * Decodes run-length coded rows of 2-bit palette indices into the int array passed to decodeRow.
 * That array is laid out with stride rect.width(), and the colors come from the four-entry
 * palette; valueAt and withAlpha map indices and alpha values to colors.
 */
package danmaku.raster;

import L0.K_2;

import android.graphics.Rect;

import java.util.Arrays;

public final class RunLengthRowDecoder {
    /**
     * Indexed by the low two bits of each run code, so decodeRow always reads entries 0..3.
     */
    public final int[] palette = new int[4];

    public Rect bounds;
    public int rowCount;
    public int colCount;
    public int[] rowBuffer;
    public int lastIndex = -1;
    public int lastValue = -1;
    public boolean hasPalette;
    public boolean hasAlpha;

    public static int valueAt(int[] colorMap, int index) {
        if (index < 0 || index >= colorMap.length) {
            // Out-of-range indices fall back to entry 0, so colorMap must have at least one entry.
            return colorMap[0];
        }
        return colorMap[index];
    }

    // Replaces the alpha byte with a 4-bit alpha value scaled to 0..255.
    public static int withAlpha(int baseColor, int alphaValue) {
        // For example, alpha 8 gives 8 * 0x11 = 0x88 in the top byte; the low 24 color bits are
        // kept.
        return baseColor & 0x00FFFFFF | (alphaValue * 0x11) << 24;
    }

    // Fills every second row, starting at row 0 or 1, from nibble-coded runs of palette indices.
    // A code below 4 runs to the end of the row; running out of data ends decoding.
    public final void decodeRow(K_2 bits, boolean alignTop, Rect rect, int[] rowBuffer) {
        int rowWidth = rect.width();
        int rowHeight = rect.height();
        int y = alignTop ? 0 : 1;
        int rowStart = y * rowWidth;
        int i = 0;
        while (true) {
            int paletteIndex = -1;
            int run = 0;
            int code = 0;
            int limit = 1;
            while (true) {
                // The code grows one nibble at a time until it reaches the limit (4, 16, then 64)
                // or four nibbles are read; for example, nibble 5 alone gives palette 1 and run 1,
                // while 1 then 2 gives 0x12 = 18, palette 2 and run 4.
                if (code >= limit || limit > 64) {
                    paletteIndex = code & 0x3;
                    run = code < 4 ? rowWidth : code >> 2;
                    break;
                }
                if (bits.b() < 4) {
                    return;
                }
                int nibble = bits.i(4);
                code = (code << 4) | nibble;
                limit <<= 2;
            }
            // The run is clamped to what is left of the row, so it never spills into the next
            // row's slots.
            run = Math.min(run, rowWidth - i);
            if (run > 0) {
                int start = rowStart;
                int end = start + run;
                Arrays.fill(rowBuffer, start, end, palette[paletteIndex]);
                rowStart = end;
                i += run;
            }
            if (i >= rowWidth) {
                y += 2;
                if (y >= rowHeight) {
                    return;
                }
                rowStart = y * rowWidth;
                bits.c();
                i = 0;
            }
        }
    }
}
