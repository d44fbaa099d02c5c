package app.export;

/** A settings backup written to the document the user picked. */
public final class ExportResult {
    public final String fileName;

    public ExportResult(String fileName) {
        this.fileName = fileName;
    }
}
