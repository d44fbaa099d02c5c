/*
 * Immutable holder filled by LogExporter.write: file is the archive in files/exports, fileName is
 * its name there, and fileCount is writeZip's count of entries, logs plus extras.
 */
package app.log;

import java.io.File;

/** A log archive written to the app's local export folder, with the number of files it holds. */
public final class LocalLogExportResult {
    public final File file;
    public final String fileName;
    public final int fileCount;

    public LocalLogExportResult(File file, String fileName, int fileCount) {
        this.file = file;
        this.fileName = fileName;
        this.fileCount = fileCount;
    }
}
