/*
 * Immutable value holding five hardware decoding capability flags, three for video codecs and two
 * for Dolby formats. Equality, hashing and the string form are all built from these same five
 * flags, so two instances with matching flags are interchangeable as map keys or in sets.
 */
package app.settings2;

import G.StringBuilderHelper;

public final class HardDecoderSupport {
    public final boolean h264;
    public final boolean h265;
    public final boolean av1;
    public final boolean dolbyVision;
    public final boolean dolbyAtmos;

    public HardDecoderSupport(boolean h264, boolean h265, boolean av1, boolean dolbyVision, boolean dolbyAtmos) {
        this.h264 = h264;
        this.h265 = h265;
        this.av1 = av1;
        this.dolbyVision = dolbyVision;
        this.dolbyAtmos = dolbyAtmos;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HardDecoderSupport)) {
            return false;
        }
        HardDecoderSupport hardDecoderSupport = (HardDecoderSupport) obj;
        // Each of the five flags must match. A null argument fails the instanceof check and
        // returns false.
        return this.h264 == hardDecoderSupport.h264 && this.h265 == hardDecoderSupport.h265 && this.av1 == hardDecoderSupport.av1 && this.dolbyVision == hardDecoderSupport.dolbyVision && this.dolbyAtmos == hardDecoderSupport.dolbyAtmos;
    }

    @Override
    public final int hashCode() {
        // Each flag maps to 1231 for true or 1237 for false, the same values Boolean.hashCode
        // uses, and the results are folded with multiplier 31 in field order. For example, with
        // only the first two flags set the sum starts at 1231 * 31 + 1231 before the last three
        // are added.
        return ((((((((this.h264 ? 1231 : 1237) * 31) + (this.h265 ? 1231 : 1237)) * 31) + (this.av1 ? 1231 : 1237)) * 31) + (this.dolbyVision ? 1231 : 1237)) * 31) + (this.dolbyAtmos ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("HardDecoderSupport(h264=");
        builder.append(this.h264);
        builder.append(", h265=");
        builder.append(this.h265);
        builder.append(", av1=");
        builder.append(this.av1);
        builder.append(", dolbyVision=");
        builder.append(this.dolbyVision);
        builder.append(", dolbyAtmos=");
        // The last flag and the closing parenthesis go to the helper together with the builder,
        // which returns the finished text.
        return StringBuilderHelper.finish(builder, this.dolbyAtmos, ")");
    }
}
