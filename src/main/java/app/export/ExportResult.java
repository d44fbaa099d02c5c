/*
 * An immutable record of one export to a picked document: the writer's result, the file name and
 * the document's content uri, all set once.
 */
package app.export;

/** A settings backup written to the document the user picked. */
public final class ExportResult {
    /** What the writer returned (for a log bundle, the number of files written). */
    public final Object payload;
    public final String fileName;
    public final android.net.Uri uri;

    public ExportResult(Object payload, String fileName, android.net.Uri uri) {
        this.payload = payload;
        this.fileName = fileName;
        this.uri = uri;
    }
}
