/*
 * Holds values only: the constructor stores its three arguments without checking them, and mode
 * tells whether jsonText carries credentials.
 */
package app.settings;

/** A settings backup ready to be written: its file name, its JSON text and what it holds. */
public final class PreparedExport {
    public final String fileName;
    public final String jsonText;
    public final BackupMode mode;

    public PreparedExport(String fileName, String jsonText, BackupMode mode) {
        this.fileName = fileName;
        this.jsonText = jsonText;
        this.mode = mode;
    }
}
