/*
 * Keeps the array it is given without copying it, so later changes to that array show through.
 */
package logs;

/** An extra file of a log export (the device summary), given as its bytes. */
public final class ExportExtra {
    public final byte[] bytes;

    public ExportExtra(byte[] bytes) {
        this.bytes = bytes;
    }
}
