/*
 * Opens a content or file Uri through the ContentResolver, lets the caller's writer fill the
 * stream, and wraps the writer's result with the file name and Uri.
 */
package a;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

import app.export.ExportResult;
import kotlin.jvm.functions.Function1;

/** Writes an export to a document the user picked (a content or file Uri). */
public final class DomainModel {
    private DomainModel() {
    }

    /**
     * Opens uri for writing (truncating it), hands the stream to writer and returns what it
     * returned with fileName and uri. A document that cannot be opened or written throws its
     * IOException (undeclared, as from Kotlin).
     */
    public static ExportResult export(Context context, Uri uri, String fileName, Function1 writer) {
        Object payload;
        // Mode wt truncates, so a shorter export leaves no bytes of an older file behind;
        // try-with-resources closes the stream even if writer throws.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri, "wt")) {
            if (out == null) {
                throw new IOException("cannot open " + uri);
            }
            payload = writer.invoke(out);
        } catch (IOException e) {
            // The generic throw passes the IOException on without wrapping it and without a throws
            // clause.
            throw DomainModel.<RuntimeException>rethrow(e);
        }
        return new ExportResult(payload, fileName, uri);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
