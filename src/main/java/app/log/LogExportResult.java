package app.log;

/** A log archive written to the document the user picked, with the number of files it holds. */
public final class LogExportResult {
    public final String fileName;
    public final int fileCount;

    public LogExportResult(String fileName, int fileCount) {
        this.fileName = fileName;
        this.fileCount = fileCount;
    }
}
