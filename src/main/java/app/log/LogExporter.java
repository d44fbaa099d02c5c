package app.log;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        List<File> logs = new ArrayList<>();
        File[] listed = AppLog.logDirectory(context).listFiles();
        if (listed != null) {
            for (File file : listed) {
                if (LogFileFilter.INSTANCE.isLogFile(file)) {
                    logs.add(file);
                }
            }
        }
        File archive = new File(dir, fileName);
        int count = 0;
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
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
                zip.putNextEntry(new ZipEntry(extraIndex == 0 ? "summary.txt" : "summary_" + extraIndex + ".txt"));
                zip.write(((ExportExtra) extra).bytes);
                zip.closeEntry();
                extraIndex++;
                count++;
            }
        }
        return new LocalLogExportResult(archive, fileName, count);
    }
}
