/*
 * Function1 given to an export writer: it takes an OutputStream, writes through
 * LogExporter.writeZip and returns that call's result.
 */
package V1;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.List;

import app.log.LogExporter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a log bundle (its log files, then the extras as summaries) as a zip to the stream it is
 * given; returns the number of entries. kind 1 is the only form the code builds.
 */
public final class LogWriteLambda extends Lambda implements Function1 {
    public final List extras;
    public final LogBundle bundle;
    public final int kind;

    public LogWriteLambda(List extras, LogBundle bundle, int kind) {
        super(1);
        this.extras = extras;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object out) {
        try {
            // The argument must be an OutputStream, or the cast throws ClassCastException.
            return LogExporter.writeZip(this.bundle.context, (OutputStream) out, this.extras);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
