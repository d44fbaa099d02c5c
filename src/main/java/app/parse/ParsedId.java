/*
 * Holds one season id, possibly null, as a value. Two instances are equal exactly when their ids
 * are equal, null included, and equal instances hash alike.
 */
package app.parse;

import java.util.Objects;

/** A series season id read out of a link. */
public final class ParsedId {
    public final Long id;

    public ParsedId(Long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ParsedId && Objects.equals(id, ((ParsedId) other).id));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "ParsedId(id=" + id + ")";
    }
}
