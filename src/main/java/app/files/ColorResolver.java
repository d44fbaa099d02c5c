/*
 * Creates files/exports under the app's private files dir when it is missing. It then opens the
 * named file for writing and hands the open stream to the caller's writer.
 */
package app.files;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.export.LocalExportResult;
import kotlin.jvm.functions.Function1;

/** Writes exports into the app's local export folder (files/exports), for when no save picker works. */
public final class ColorResolver {
    private ColorResolver() {
    }

    /** Writes fileName in the export folder through writer (given the open stream); a failure throws. */
    public static LocalExportResult writeExport(Context context, String fileName, Function1 writer) throws IOException {
        File dir = new File(context.getFilesDir(), "exports");
        // Creation is tried only when the folder is absent. If it cannot be created, the method
        // throws before any file is opened.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName);
        // FileOutputStream truncates an existing file of the same name. Try-with-resources closes
        // the stream even when writer throws, and the exception then propagates with the partly
        // written file left in place.
        try (OutputStream out = new FileOutputStream(file)) {
            writer.invoke(out);
        }
        return new LocalExportResult(file, fileName);
    }
}
