/*
 * Builds a zip of the log files plus summary texts. export wraps write, which creates
 * files/exports if needed, opens the named archive there and lets writeZip fill it; writeZip takes
 * any OutputStream. Every IOException leaves export as UncheckedIOException, and the result's
 * count is writeZip's entry count.
 */
package app.log;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import logs.ExportExtra;

/**
 * Packs the app's log files, and the given extras as summary.txt, into a zip archive of the local
 * export folder (files/exports).
 */
public final class LogExporter {
    private LogExporter() {
    }

    /** A failure to write throws UncheckedIOException. */
    public static LocalLogExportResult export(Context context, long nowMs, String fileName, List<?> extras) {
        try {
            return write(context, fileName, extras);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static LocalLogExportResult write(Context context, String fileName, List<?> extras) throws IOException {
        File dir = new File(context.getFilesDir(), "exports");
        // The export fails only when the folder is still not a directory; an existing folder skips
        // mkdirs.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // An archive with the same name is overwritten, because FileOutputStream truncates it.
        File archive = new File(dir, fileName);
        int count;
        // try-with-resources closes the file even when writeZip throws, which leaves a partial
        // archive in place.
        try (OutputStream out = new FileOutputStream(archive)) {
            count = writeZip(context, out, extras);
        }
        return new LocalLogExportResult(archive, fileName, count);
    }

    /** Writes the zip of the log files and the extras to out; returns the number of entries. */
    public static int writeZip(Context context, OutputStream out, List<?> extras) throws IOException {
        List<File> logs = new ArrayList<>();
        // listFiles returns null when the log directory is missing or unreadable; then only the
        // extras are zipped.
        File[] listed = AppLog.logDirectory(context).listFiles();
        if (listed != null) {
            for (File file : listed) {
                if (LogFileFilter.INSTANCE.isLogFile(file)) {
                    logs.add(file);
                }
            }
        }
        int count = 0;
        ZipOutputStream zip = new ZipOutputStream(out);
        for (File log : logs) {
            zip.putNextEntry(new ZipEntry(log.getName()));
            try (InputStream in = new FileInputStream(log)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    zip.write(buffer, 0, n);
                }
            }
            zip.closeEntry();
            count++;
        }
        int extraIndex = 0;
        for (Object extra : extras) {
            // The first extra is named summary.txt and later ones summary_1.txt, summary_2.txt, so
            // names never clash; every extra must be an ExportExtra, or the cast throws
            // ClassCastException.
            zip.putNextEntry(new ZipEntry(extraIndex == 0 ? "summary.txt" : "summary_" + extraIndex + ".txt"));
            zip.write(((ExportExtra) extra).bytes);
            zip.closeEntry();
            extraIndex++;
            count++;
        }
        // finish writes the zip's closing directory but leaves out open, so the caller still
        // closes it.
        zip.finish();
        // Example: two log files and one extra return 3.
        return count;
    }
}
