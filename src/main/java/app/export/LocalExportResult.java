/*
 * An immutable record of one local export: the written file and its name, both set once.
 */
package app.export;

import java.io.File;

/** A settings backup written to the app's local export folder. */
public final class LocalExportResult {
    public final File file;
    public final String fileName;

    public LocalExportResult(File file, String fileName) {
        this.file = file;
        this.fileName = fileName;
    }
}
