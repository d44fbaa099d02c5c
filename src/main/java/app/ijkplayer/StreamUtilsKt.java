/*
 * Static helpers for choosing the engine, building a loudness profile per level and locating a
 * DASH sidx index. buildBufferProfile reads each parameter from a per-level table and converts
 * three of them with decibelsToGain. fetchSidxFromUrls picks an OkHttp client by Platform and
 * requests leading byte ranges of each URL, sized by probeSizes in order. It hands each prefix to
 * parseSidxBox, which walks MP4 box headers through readUInt32 and readUInt64.
 */
package app.ijkplayer;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import app.keys.AppSession;
import app.player.Level;
import app.player.DashSegmentBase;
import app.video.Platform;

public final class StreamUtilsKt {

    /**
     * Probe sizes in bytes, tried in order for each URL: 65536, then 262144. Each one sets both
     * the Range end and the read buffer size.
     */
    public static final int[] probeSizes = {64 * 1024, 256 * 1024};
    public static PlayerKind parseEngineType(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Only a value equal to ijkplayer after a4.h_2.T0 selects IjkPlayer; anything else,
        // including an empty string, selects ExoPlayer.
        return Intrinsics.areEqual(a4.h_2.T0(value).toString(), "ijkplayer")
                ? PlayerKind.IjkPlayer
                : PlayerKind.ExoPlayer;
    }

    public static final LoudnessParams buildBufferProfile(Level level) {
        double lowDb;
        // Every parameter comes from its own switch on Level.ordinal() covering 0 to 3, and any
        // other ordinal throws NoWhenBranchMatchedException.
        switch (level.ordinal()) {
            case 0: lowDb = 0.0; break;
            case 1: lowDb = -0.5; break;
            case 2: lowDb = -1.5; break;
            case 3: lowDb = -3.0; break;
            default: throw new NoWhenBranchMatchedException();
        }

        double midDb;
        switch (level.ordinal()) {
            case 0: midDb = 0.0; break;
            case 1: midDb = 1.0; break;
            case 2: midDb = 2.0; break;
            case 3: midDb = 2.5; break;
            default: throw new NoWhenBranchMatchedException();
        }

        double highDb;
        switch (level.ordinal()) {
            case 0: highDb = 0.0; break;
            case 1: highDb = -8.0; break;
            case 2: highDb = -12.0; break;
            case 3: highDb = -16.0; break;
            default: throw new NoWhenBranchMatchedException();
        }

        double thresholdDb;
        switch (level.ordinal()) {
            case 0: thresholdDb = -120.0; break;
            case 1: thresholdDb = -50.0; break;
            case 2: thresholdDb = -53.0; break;
            case 3: thresholdDb = -55.0; break;
            default: throw new NoWhenBranchMatchedException();
        }

        double ratio;
        switch (level.ordinal()) {
            case 0: ratio = 0.0; break;
            case 1: ratio = 2.5; break;
            case 2: ratio = 2.0; break;
            case 3: ratio = 1.5; break;
            default: throw new NoWhenBranchMatchedException();
        }

        double releaseMs;
        switch (level.ordinal()) {
            case 0: releaseMs = 0.0; break;
            case 1: releaseMs = 10.0; break;
            case 2: releaseMs = 8.0; break;
            case 3: releaseMs = 6.0; break;
            default: throw new NoWhenBranchMatchedException();
        }

        double floorDb;
        switch (level.ordinal()) {
            case 0: floorDb = 0.05; break;
            case 1: floorDb = 3.0; break;
            case 2: floorDb = 2.0; break;
            case 3: floorDb = 1.5; break;
            default: throw new NoWhenBranchMatchedException();
        }

        double targetRatio;
        switch (level.ordinal()) {
            case 0: targetRatio = 1.2; break;
            case 1: targetRatio = 8.0; break;
            case 2: targetRatio = 6.0; break;
            case 3: targetRatio = 5.0; break;
            default: throw new NoWhenBranchMatchedException();
        }

        // The last three arguments repeat lowDb, midDb and highDb as linear gains. Level 0 gives
        // exactly 1.0 for all three, and level 3 gives about 0.708, 1.334 and 0.158.
        return new LoudnessParams(
                lowDb,
                midDb,
                highDb,
                thresholdDb,
                ratio,
                releaseMs,
                floorDb,
                targetRatio,
                decibelsToGain(lowDb),
                decibelsToGain(midDb),
                decibelsToGain(highDb)
        );
    }

    /**
     * Computes 10^(db/20); for example, -6 dB gives about 0.501. Infinite or NaN input falls back
     * to a gain of 1.0.
     */
    public static float decibelsToGain(double db) {
        if (Double.isInfinite(db) || Double.isNaN(db)) {
            return 1.0f;
        }
        return (float) Math.pow(10.0, db / 20.0);
    }

    /**
     * Computes 1 - e^(-x/scale); for example, x equal to scale gives about 0.632. Non-finite input
     * is checked before the sign of x, so negative infinity returns 1.0, not 0.0. The result is
     * passed to k0.c_2.i with the bounds 0.0 and 1.0.
     */
    public static final double exponentialCdf(double x, double scale) {
        if (Double.isInfinite(x) || Double.isNaN(x)) return 1.0;
        if (Double.isInfinite(scale) || Double.isNaN(scale)) return 1.0;
        if (x <= 0.0) return 0.0;
        if (scale <= 0.0) return 1.0;
        double value = 1.0 - Math.exp(-x / scale);
        return k0.c_2.i(value, 0.0, 1.0);
    }


    /**
     * Probes the first bytes of each non-blank URL and extracts the SegmentBase sidx range.
     * A small window is tried first, then a larger one.
     */
    public static final DashSegmentBase fetchSidxFromUrls(List urls, Platform platform) {
        okhttp3.OkHttpClient client;
        // Platform ordinal 0 uses cdnOkHttp and ordinal 1 uses appCdnOkHttp. An unset client
        // throws before any URL is requested.
        switch (platform.ordinal()) {
            case 0:
                client = AppSession.cdnOkHttp;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cdnOkHttp");
                    throw null;
                }
                break;
            case 1:
                client = AppSession.appCdnOkHttp;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appCdnOkHttp");
                    throw null;
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        Intrinsics.checkNotNullParameter(urls, "<this>");
        // Lazily maps URLs through TrimStringFunction and then filters them with
        // IsNotBlankFunction, so the mapped string is what gets requested. This iteration runs
        // outside the try block below.
        java.util.Iterator it = kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.map(kotlin.collections.CollectionsKt.asSequence(urls), TrimStringFunction.INSTANCE), IsNotBlankFunction.INSTANCE).iterator();
        while (it.hasNext()) {
            String url = (String) it.next();
            for (int maxBytes : probeSizes) {
                okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
                builder.url(url);
                // The Range end is inclusive, so bytes=0-65535 asks for exactly 65536 bytes. The
                // identity encoding keeps the returned bytes at their file offsets.
                builder.header("Range", "bytes=0-" + (maxBytes - 1));
                builder.header("Accept-Encoding", "identity");
                builder.method("GET", null);
                okhttp3.Request req = builder.build();
                Object found;
                try {
                    // Runs synchronously, so the calling thread blocks on each network round trip.
                    okhttp3.Response response = new okhttp3.internal.connection.RealCall(client, req, false).execute();
                    Object parsed;
                    try {
                        parsed = null;
                        // A response outside the 2xx range, or one with no body, leaves parsed
                        // null, and the loop moves on to the next size or URL.
                        if (response.isSuccessful()) {
                            okhttp3.ResponseBody body = response.body();
                            if (body != null) {
                                InputStream stream = body.source().inputStream();
                                byte[] buffer = new byte[maxBytes];
                                int total;
                                int read;
                                // Reads until the buffer is full or the stream ends. Even a plain
                                // 200 response carrying the whole file has at most maxBytes
                                // consumed.
                                for (total = 0; total < maxBytes; total += read) {
                                    read = stream.read(buffer, total, maxBytes - total);
                                    if (read <= 0) {
                                        break;
                                    }
                                }
                                // Cuts the copy to the bytes actually read, so the bounds checks
                                // in parseSidxBox use the real length.
                                byte[] data = Arrays.copyOf(buffer, total);
                                Intrinsics.checkNotNullExpressionValue(data, "copyOf(...)");
                                parsed = parseSidxBox(data);
                            }
                        }
                    } catch (Throwable bodyError) {
                        s4.d_2.m(response, bodyError);
                        throw bodyError;
                    }
                    s4.d_2.m(response, null);
                    found = parsed;
                } catch (Throwable error) {
                    found = k0.c_2.p(error);
                }
                // A Result.Failure counts as no result, so a failed request moves on to the next
                // size or URL instead of propagating.
                if (found instanceof kotlin.Result.Failure) found = null;
                DashSegmentBase candidate = (DashSegmentBase) found;
                // The first non-null result wins. The larger window is fetched only when the
                // smaller one yielded nothing, and later URLs only when both sizes failed.
                if (candidate != null) return candidate;
            }
        }
        // Returns null when no URL and size produced a result, which includes an empty or
        // all-blank list.
        return null;
    }

    /**
     * Parses MP4 boxes to locate a leading sidx box and build init and index ranges.
     * The offsets are zero based and inclusive to match SegmentBase indexRange rules.
     */
    public static DashSegmentBase parseSidxBox(byte[] data) {
        // offset steps from one box boundary to the next, and each pass needs at least an 8-byte
        // header holding size and type.
        long offset = 0;
        long length = (long) data.length;
        while (offset + 8 <= length) {
            int pos = (int) offset;
            long boxSize = readUInt32(data, pos);
            String boxType = new String(data, pos + 4, 4, a4.a_2.b);
            // Size 0, which in MP4 means the box runs to the end of the file, ends the search with
            // null.
            if (boxSize == 0L) return null;

            long headerSize = 8;
            // Size 1 means a 64-bit size follows at bytes 8 to 15, which makes the header 16
            // bytes; a -1 from readUInt64 is rejected.
            if (boxSize == 1L) {
                if (offset + 16 > length) return null;
                long large = readUInt64(data, pos + 8);
                if (large < 0) return null;
                boxSize = large;
                headerSize = 16;
            }

            // A size smaller than its own header could not hold that header, so the search stops.
            if (boxSize < headerSize) return null;
            long end = offset + boxSize;

            if (boxType.equals("sidx")) {
                // A sidx at offset 0 has no init data before it, and a sidx ending past the
                // fetched bytes is incomplete. Both return null, which lets the caller try the
                // larger window.
                if (offset <= 0 || end > length) return null;
                // For example, a sidx at offset 800 with size 200 gives the ranges 0-799 and
                // 800-999.
                String initRange = "0-" + (offset - 1);
                String indexRange = offset + "-" + (end - 1);
                return new DashSegmentBase(initRange, indexRange);
            }

            // Catches offset + boxSize wrapping past Long.MAX_VALUE, since every valid size is at
            // least 8 and would otherwise always advance.
            if (end <= offset) return null;
            offset = end;
        }
        return null;
    }

    /** Reads a big-endian unsigned 32-bit value, or -1 when out of bounds. */
    private static long readUInt32(byte[] data, int pos) {
        // Masks each byte with 0xff so Java's signed bytes do not spread sign bits, then joins
        // them most significant first; for example, 00 00 01 00 gives 256.
        if (pos < 0 || pos + 4 > data.length) return -1L;
        return (data[pos] & 0xffL) << 24
                | (data[pos + 1] & 0xffL) << 16
                | (data[pos + 2] & 0xffL) << 8
                | data[pos + 3] & 0xffL;
    }

    /** Reads a big-endian 64-bit size, or -1 when out of bounds or too large. */
    private static long readUInt64(byte[] data, int pos) {
        if (pos < 0 || pos + 8 > data.length) return -1L;
        long value = 0L;
        for (int i = 0; i < 8; i++) {
            long next = data[pos + i] & 0xffL;
            // 36028797018963967 is 2^55 - 1, so any larger value would pass 2^63 - 1 after the
            // shift. The result is therefore either non-negative or -1.
            if (value > 36028797018963967L) return -1L;
            value = value << 8 | next;
        }
        return value;
    }
}
