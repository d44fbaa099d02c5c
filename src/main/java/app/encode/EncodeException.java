/*
 * Checked exception, made with or without a detail message, that callers must catch or declare.
 */
package app.encode;

public final class EncodeException extends Exception {
    public EncodeException() {
    }

    public EncodeException(String str) {
        super(str);
    }
}
