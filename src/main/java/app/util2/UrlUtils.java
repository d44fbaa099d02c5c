/*
 * Cleans card values before use. Null or blank input becomes null, surrounding spaces are trimmed,
 * and image addresses starting with a double slash gain an https scheme.
 */
package app.util2;

/**
 * Helpers of the cards: image addresses as the loader takes them, and the first non-blank text.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** A protocol-relative address ("//host/a.jpg") gets "https:"; others pass unchanged, blank gives null. */
    public static String normalizeImageUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        String trimmed = url.trim();
        return trimmed.startsWith("//") ? "https:" + trimmed : trimmed;
    }

    /** The cover of a card, normalized as normalizeImageUrl. */
    public static String normalizeCoverUrl(String url) {
        // Covers get exactly the image rule, so both stay in step.
        return normalizeImageUrl(url);
    }

    /** The first value that is not null or blank, trimmed; null when there is none. */
    public static String firstNonBlank(String[] values) {
        // Null entries are skipped, but a null array throws as the loop starts. {null, " ", " a "}
        // gives "a".
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) {
                return value.trim();
            }
        }
        return null;
    }
}
