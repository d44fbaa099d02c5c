/*
 * Writes the jsonText of a PreparedExport to an OutputStream, encoded with the charset a4.a_2.a,
 * and returns Unit. ConfigImportJob hands it to ColorResolver.writeExport with index 0, and both
 * index values produce the same bytes.
 */
package app.settings2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.settings.PreparedExport;

public final class ConfigStreamWriter extends S3.i implements R3.l_2 {
    public final PreparedExport config;
    public final int index;

    public ConfigStreamWriter(PreparedExport preparedExport, int i) {
        super(1);
        this.index = i;
        this.config = preparedExport;
    }

    @Override
    public final Object b(Object p0) {
        try {
            int i = this.index;
            // Another argument type fails with ClassCastException, and null fails the parameter
            // check, both before anything is written.
            java.io.OutputStream out = (java.io.OutputStream) p0;
            switch (i) {
                case 0: {
                    Intrinsics.checkNotNullParameter(out, "out");
                    byte[] bytes = this.config.jsonText.getBytes(a4.a_2.a);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    // The whole string is written in one call; the stream is neither flushed nor
                    // closed here.
                    out.write(bytes);
                    return Unit.INSTANCE;
                }
                default: {
                    Intrinsics.checkNotNullParameter(out, "out");
                    byte[] bytes = this.config.jsonText.getBytes(a4.a_2.a);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    out.write(bytes);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }
}
