/*
 * Immutable holder for one export to a picked document: the uri it went to, the name it was given,
 * and fileCount, the number of zip entries.
 */
package app.log;

/** A log archive written to the document the user picked, with the number of files it holds. */
public final class LogExportResult {
    public final String fileName;
    public final int fileCount;

    public final android.net.Uri uri;

    public LogExportResult(String fileName, android.net.Uri uri, int fileCount) {
        this.fileName = fileName;
        this.uri = uri;
        this.fileCount = fileCount;
    }
}
