/*
 * Immutable pair of a zone title and a nullable Integer rid, with field-wise equality and a
 * matching hashCode.
 */
package app.feed.card;

import java.util.Objects;

public final class Zone {
    public final String title;
    public final Integer rid;

    /**
     * rid comes first in the arguments, but title is the first field.
     */
    public Zone(Integer rid, String title) {
        this.title = title;
        this.rid = rid;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Zone)) {
            return false;
        }
        Zone other = (Zone) object;
        // rid compares by value through Objects.equals, so two boxed equal ids match.
        if (!Objects.equals(this.title, other.title)) {
            return false;
        }
        return Objects.equals(this.rid, other.rid);
    }

    @Override
    public final int hashCode() {
        // title must be non-null for hashCode; a null rid adds 0, so Zone(null, t) hashes to
        // t.hashCode() * 31.
        final int titleHash = this.title.hashCode();
        final Integer rid = this.rid;
        int ridHash;
        if (rid == null) {
            ridHash = 0;
        } else {
            ridHash = rid.hashCode();
        }
        return titleHash * 31 + ridHash;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Zone(title=");
        sb.append(this.title);
        sb.append(", rid=");
        sb.append(this.rid);
        sb.append(')');
        return sb.toString();
    }
}
