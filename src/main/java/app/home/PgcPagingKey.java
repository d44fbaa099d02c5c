/*
 * Paging key for search results that pairs an optional cursor with a page number. The no-argument
 * constructor starts at a null cursor and page 1, and equality and hashing use both fields.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

public final class PgcPagingKey {

    public final String cursor;
    public final int page;

    public PgcPagingKey() {
        this(null, 1);
    }

    public PgcPagingKey(String s, int i) {
        this.cursor = s;
        this.page = i;
    }

    /**
     * Bit 1 of flags keeps the key's cursor and bit 2 keeps its page, while clear bits take the
     * alternative values. Example: copy(k, "c", 5, 2) gives cursor "c" with k's page.
     */
    public static PgcPagingKey copy(PgcPagingKey key, String altCursor, int altPage, int flags) {
        String cursor = (flags & 1) != 0 ? key.cursor : altCursor;
        int page = (flags & 2) != 0 ? key.page : altPage;
        return new PgcPagingKey(cursor, page);
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        boolean isMine = other instanceof PgcPagingKey;
        if (!isMine) return false;
        PgcPagingKey rhs = (PgcPagingKey) other;
        if (!Intrinsics.areEqual(this.cursor, rhs.cursor)) return false;
        if (this.page != rhs.page) return false;
        return true;
    }

    public final int hashCode() {
        String c = this.cursor;
        // A null cursor hashes as 0, so the default key hashes to 31*0 + 1 = 1.
        int h = c == null ? 0 : c.hashCode();
        h = 31 * h;
        return h + this.page;
    }

    public final String toString() {
        String c = this.cursor;
        int p = this.page;
        String[] arr = {"PgcPagingKey(cursor=", c, ", page=", String.valueOf(p), ")"};
        return String.join("", arr);
    }
}
