/*
 * Immutable result of one page fetch: the parsed items, whether more pages exist, and the cursor
 * for the next request. CursorPageParser fills it with items in first-seen order and a null cursor
 * when the response had none or only whitespace, and equals, hashCode and toString all cover the
 * three fields.
 */
package app.feed;

import java.util.ArrayList;
import java.util.List;

import helpers.FloatHashing;
import kotlin.jvm.internal.Intrinsics;

public final /* data */ class CursorPage {
    public final boolean hasNext;
    public final List items;
    public final String nextCursor;

    public CursorPage(ArrayList items, boolean z, String str) {
        this.items = items;
        this.hasNext = z;
        this.nextCursor = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CursorPage)) {
            return false;
        }
        CursorPage cursorPage = (CursorPage) obj;
        return Intrinsics.areEqual(this.items, cursorPage.items) && this.hasNext == cursorPage.hasNext && Intrinsics.areEqual(this.nextCursor, cursorPage.nextCursor);
    }

    public int hashCode() {
        // Booleans hash as 1231 or 1237, as Boolean.hashCode does, and a null cursor adds 0.
        int iHashCode = ((this.items.hashCode() * 31) + (this.hasNext ? 1231 : 1237)) * 31;
        String str = this.nextCursor;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        List list = this.items;
        boolean z = this.hasNext;
        String str = this.nextCursor;
        StringBuilder sb = new StringBuilder("CursorPage(items=");
        sb.append(list);
        sb.append(", hasNext=");
        sb.append(z);
        sb.append(", nextCursor=");
        return FloatHashing.appendAndBuild(sb, str, ")");
    }
}
