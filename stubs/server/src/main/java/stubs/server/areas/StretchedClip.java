// Stand-in for the video service used in runs and tests: part of the play-URL area of the replacement server (stubs/server).
package stubs.server.areas;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * A fragmented MP4 clip played again and again until it is as long as the part it stands for: the
 * clip's header, a segment index (one entry a repeat, so that a player can seek), and its fragments
 * once a repeat, each with its sequence number and its tracks' decode times moved on by the clip's
 * length. A file that is not a fragmented MP4 stays as it is.
 */
final class StretchedClip {
    private StretchedClip() {
    }

    static byte[] stretch(byte[] clip, long clipMs, long partMs) {
        ByteBuffer in = ByteBuffer.wrap(clip);
        int moov = find(in, 0, clip.length, "moov");
        int firstMoof = find(in, 0, clip.length, "moof");
        if (moov < 0 || firstMoof < 0 || clipMs <= 0) {
            return clip;
        }
        int fragmentsEnd = firstMoof;
        while (fragmentsEnd < clip.length && (type(in, fragmentsEnd).equals("moof") || type(in, fragmentsEnd).equals("mdat"))) {
            fragmentsEnd += in.getInt(fragmentsEnd);
        }
        Map<Integer, Long> timescales = new HashMap<>();
        int firstTrack = -1;
        for (int trak = find(in, moov + 8, moov + in.getInt(moov), "trak"); trak >= 0;
                trak = find(in, trak + in.getInt(trak), moov + in.getInt(moov), "trak")) {
            int tkhd = find(in, trak + 8, trak + in.getInt(trak), "tkhd");
            int trackId = in.getInt(tkhd + (in.get(tkhd + 8) == 1 ? 28 : 20));
            int mdia = find(in, trak + 8, trak + in.getInt(trak), "mdia");
            int mdhd = find(in, mdia + 8, mdia + in.getInt(mdia), "mdhd");
            timescales.put(trackId, in.getInt(mdhd + (in.get(mdhd + 8) == 1 ? 28 : 20)) & 0xffffffffL);
            firstTrack = firstTrack < 0 ? trackId : firstTrack;
        }
        int repeats = (int) Math.max(1, (partMs + clipMs - 1) / clipMs);
        int repeatSize = fragmentsEnd - firstMoof;
        long indexTimescale = timescales.get(firstTrack);
        ByteBuffer sidx = ByteBuffer.allocate(32 + 12 * repeats);
        sidx.putInt(sidx.capacity()).put("sidx".getBytes()).putInt(0).putInt(firstTrack).putInt((int) indexTimescale)
                .putInt(0).putInt(0).putShort((short) 0).putShort((short) repeats);
        for (int i = 0; i < repeats; i++) {
            sidx.putInt(repeatSize).putInt((int) (indexTimescale * clipMs / 1000)).putInt(0x90000000);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(firstMoof + sidx.capacity() + repeatSize * repeats);
        out.write(clip, 0, firstMoof);
        out.write(sidx.array(), 0, sidx.capacity());
        int sequence = 1;
        for (int i = 0; i < repeats; i++) {
            ByteBuffer repeat = ByteBuffer.wrap(clip.clone());
            for (int box = firstMoof; box < fragmentsEnd; box += repeat.getInt(box)) {
                if (!type(repeat, box).equals("moof")) {
                    continue;
                }
                int end = box + repeat.getInt(box);
                repeat.putInt(find(repeat, box + 8, end, "mfhd") + 12, sequence++);
                for (int traf = find(repeat, box + 8, end, "traf"); traf >= 0; traf = find(repeat, traf + repeat.getInt(traf), end, "traf")) {
                    int trafEnd = traf + repeat.getInt(traf);
                    long step = timescales.getOrDefault(repeat.getInt(find(repeat, traf + 8, trafEnd, "tfhd") + 12), 1000L) * clipMs / 1000 * i;
                    int tfdt = find(repeat, traf + 8, trafEnd, "tfdt");
                    if (repeat.get(tfdt + 8) == 1) {
                        repeat.putLong(tfdt + 12, repeat.getLong(tfdt + 12) + step);
                    } else {
                        repeat.putInt(tfdt + 12, (int) (repeat.getInt(tfdt + 12) + step));
                    }
                }
            }
            out.write(repeat.array(), firstMoof, repeatSize);
        }
        return out.toByteArray();
    }

    /** The offset of the first box of that type among the boxes from start to end, or -1. */
    private static int find(ByteBuffer buffer, int start, int end, String type) {
        for (int box = start; box + 8 <= end && buffer.getInt(box) >= 8; box += buffer.getInt(box)) {
            if (type(buffer, box).equals(type)) {
                return box;
            }
        }
        return -1;
    }

    private static String type(ByteBuffer buffer, int box) {
        byte[] name = new byte[4];
        buffer.get(box + 4, name);
        return new String(name);
    }
}
