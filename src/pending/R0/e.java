/*
 * Reads video tag payloads for codec id 7, declares a video/avc format inside video/x-flv from the
 * first configuration packet, and passes later samples to the track output. o must run before p
 * for each tag, because p uses the frame type that o saves in g. e marks that a format was
 * declared, f that a sample was emitted, and d holds the length-field width.
 */
package R0;

import D0.y0_2;

import G.f_2;

import L0.I_2;

import j0.n_2;

import m0.v_2;

import n0.o_2;

public final class e extends d_2 {
    public final v_2 b = new v_2(o_2.a);
    public final v_2 c = new v_2(4);
    public int g;
    public int d;
    public boolean f;
    public boolean e;

    public e(I_2 trackOutput) {
        super(trackOutput);
    }

    public final boolean o(v_2 data) throws y0_2 {
        // upper nibble: frame type, lower nibble: codec id (7 = AVC)
        int header = data.z();
        int frameType = (header >> 4) & 15;
        int codecId = header & 15;
        if (codecId == 7) {
            this.g = frameType;
            // Frame type 5 makes o return false even though the codec is accepted; any codec id
            // other than 7 throws instead.
            return frameType != 5;
        }
        throw new y0_2(f_2.i(codecId, "Video format not supported: "));
    }

    public final boolean p(long timestampUs, v_2 data) {
        int packetType = data.z();
        // signed 24-bit composition time offset in milliseconds
        byte[] bytes = data.a_3;
        int pos = data.b;
        int nextPos1 = pos + 1;
        data.b = nextPos1;
        // For example, bytes FF FF FE give 0xFFFFFFFE, which is -2 ms, so the timestamp moves back
        // 2000 microseconds; shifting left 24 and then right 8 copies the top bit into the upper
        // byte.
        int compositionTimeMs = (((bytes[pos] & 255) << 24) >> 8) | ((bytes[nextPos1] & 255) << 8);
        data.b = pos + 2;
        compositionTimeMs |= bytes[pos + 2] & 255;
        data.b = pos + 3;
        timestampUs += ((long) compositionTimeMs) * 1000;
        I_2 trackOutput = (I_2) this.a;
        if (packetType == 0) {
            // packet type 0 carries the AVC decoder configuration
            if (!this.e) {
                byte[] configData = new byte[data.a()];
                v_2 atomData = new v_2(configData);
                data.j(configData, 0, data.a());
                L0.d_2 avcConfig = L0.d_2.a(atomData);
                this.d = avcConfig.b;
                n_2 formatBuilder = new n_2();
                formatBuilder.m = j0.I_2.p("video/x-flv");
                formatBuilder.n = j0.I_2.p("video/avc");
                formatBuilder.j = avcConfig.l;
                formatBuilder.u = avcConfig.c;
                formatBuilder.v = avcConfig.d;
                formatBuilder.A = avcConfig.k;
                formatBuilder.q = avcConfig.a;
                trackOutput.a(new j0.o_2(formatBuilder));
                this.e = true;
                return false;
            }
        } else if (packetType == 1 && this.e) {
            int flags = this.g == 1 ? 1 : 0;
            // skip samples until the first keyframe has been written
            if (this.f || flags != 0) {
                byte[] nalLengthData = this.c.a_3;
                nalLengthData[0] = 0;
                nalLengthData[1] = 0;
                nalLengthData[2] = 0;
                // The length field is right-aligned in c: with d of 2, bytes 0 and 1 stay zero and
                // the two length bytes land in bytes 2 and 3. Byte 3 is never zeroed, so d must be
                // 1 to 4.
                int nalLengthOffset = 4 - this.d;
                int bytesWritten = 0;
                while (data.a() > 0) {
                    data.j(this.c.a_3, nalLengthOffset, this.d);
                    this.c.L(0);
                    int nalUnitLength = this.c.D();
                    this.b.L(0);
                    // Each unit is passed on as 4 bytes from b, rewound to 0 every time, followed
                    // by nalUnitLength bytes of data; bytesWritten counts both.
                    trackOutput.d(4, this.b);
                    bytesWritten += 4;
                    trackOutput.d(nalUnitLength, data);
                    bytesWritten += nalUnitLength;
                }
                ((I_2) this.a).e(timestampUs, flags, bytesWritten, 0, null);
                this.f = true;
                return true;
            }
        }
        return false;
    }
}
