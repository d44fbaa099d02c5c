/*
 * Immutable page position made of a page number and a recommendFetchRow, compared by value so it
 * can serve as a map or set key.
 */
package app.detail.load;

public final class PagingKey {
    public final int page;
    public final int recommendFetchRow;

    public PagingKey(int page, int recommendFetchRow) {
        this.page = page;
        this.recommendFetchRow = recommendFetchRow;
    }

    /**
     * Returns a new key with the given page and the old recommendFetchRow; the original key is
     * unchanged.
     */
    public static PagingKey withPage(PagingKey pagingKey, int page) {
        int recommendFetchRow = pagingKey.recommendFetchRow;
        pagingKey.getClass();
        return new PagingKey(page, recommendFetchRow);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PagingKey)) {
            return false;
        }
        PagingKey pagingKey = (PagingKey) o;
        return this.page == pagingKey.page && this.recommendFetchRow == pagingKey.recommendFetchRow;
    }

    @Override
    public final int hashCode() {
        // E.g. page 2, row 5 gives 67; unequal keys such as (1, 0) and (0, 31) can share a hash,
        // which equals then tells apart.
        return (this.page * 31) + this.recommendFetchRow;
    }

    @Override
    public final String toString() {
        return "PagingKey(page=" + this.page + ", recommendFetchRow=" + this.recommendFetchRow + ")";
    }
}
