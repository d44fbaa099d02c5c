/*
 * A video list entry with an index and an optional raw title; its display title is a fixed
 * next-video text, and equality covers index and raw title.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class PageItem implements VideoListItem {
    public final String rawTitle;
    public final int index;

    public PageItem(int index, String str) {
        this.index = index;
        this.rawTitle = str;
    }

    @Override
    public final String getRawTitle() {
        return this.rawTitle;
    }

    @Override
    public final String getTitle() {
        // Same text for every instance, whatever index or rawTitle hold.
        return "下一个视频";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageItem)) {
            return false;
        }
        PageItem page = (PageItem) obj;
        return this.index == page.index && Intrinsics.areEqual(this.rawTitle, page.rawTitle);
    }

    public final int hashCode() {
        // A null rawTitle hashes as 0, matching the null-tolerant equals.
        return this.index * 31 + (this.rawTitle == null ? 0 : this.rawTitle.hashCode());
    }

    public final String toString() {
        return "Page(index=" + this.index + ", rawTitle=" + this.rawTitle + ")";
    }
}
