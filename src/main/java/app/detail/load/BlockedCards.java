/*
 * Keeps a process-wide set of blocked card keys and filters card lists against it. Both filters
 * first take one locked copy of the set through snapshotBlockedKeys, then test each card's key()
 * against that copy, so the lock is not held while a list is walked.
 */
package app.detail.load;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.feed.card.VideoCardInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BlockedCards {
    /**
     * Shared mutable state; snapshotBlockedKeys locks on this same object, so code that changes
     * the set needs that lock for the copy to be consistent.
     */
    public static final HashSet blockedKeys = new HashSet();

    public static List filterBlocked(List list) {
        Intrinsics.checkNotNullParameter(list, "cards");
        // An empty input gives a new empty list rather than the caller's list.
        if (list.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        Set snapshotBlockedKeys = snapshotBlockedKeys();
        // With nothing blocked, the caller's own list instance is returned uncopied.
        if (snapshotBlockedKeys.isEmpty()) {
            return list;
        }
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (!snapshotBlockedKeys.contains(((VideoCardInfo) obj).key())) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    /**
     * Keeps a card only if its key is not blocked, not in loadedStableKeys and not seen earlier in
     * this batch, so the first of duplicates wins; e.g. keys [a, b, a, c] with c blocked and b
     * loaded give [a].
     */
    public static ArrayList<VideoCardInfo> distinctNewCards(List list, Set set) {
        Intrinsics.checkNotNullParameter(list, "cards");
        Intrinsics.checkNotNullParameter(set, "loadedStableKeys");
        Set snapshotBlockedKeys = snapshotBlockedKeys();
        HashSet hashSet = new HashSet(list.size());
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            String key = ((VideoCardInfo) obj).key();
            if (!snapshotBlockedKeys.contains(key) && !set.contains(key) && hashSet.add(key)) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public static Set snapshotBlockedKeys() {
        HashSet hashSet = blockedKeys;
        synchronized (hashSet) {
            if (!hashSet.isEmpty()) {
                return new HashSet(hashSet);
            }
            return F3.w_2.p;
        }
    }
}
