/*
 * Keeps a list of time markers for a video, where a segment is a group of a START entry and an END
 * entry that share a group id. mark adds entries, either opening a group or closing the open one,
 * and sends each END through adjustMarkerTime so the 500 ms gap rule holds. groupByKey is the
 * shared view: it pairs each group's START and END. getLongGapRanges and removeLongGapGroups
 * filter those pairs to the ones with both sides present and at least 500 ms apart. Every method
 * reads or writes the one items list, which segments also names, so a change through either name
 * shows in both.
 */
package app.player;

import app.collections.IdSetPredicate;
import app.playurl.MappingFunction;
import app.sorting.KeySelector;
import danmaku.TimeRange;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class MarkerTimeline {
    /**
     * Cap on the entry count, checked only before a new START is opened; the constructor sets 10
     * entries, which is five finished segments.
     */
    public final int maxSize;
    /**
     * Id for the next mark; a START also uses it as its group id, so a group's id equals its
     * START's id. It starts at 1 and rises by one per accepted mark.
     */
    public long nextId;
    /**
     * Advanced in step with nextId on each accepted mark.
     */
    public long nextTime;
    /**
     * Entries in insertion order; edits replace an entry at its index rather than moving it, and
     * the sorted views are built as copies.
     */
    public final ArrayList items = new ArrayList();
    /** The marks, under the name the segment submit panel clears them by. */
    public final ArrayList segments = items;

    public MarkerTimeline() {
        this.maxSize = 10;
        this.nextId = 1L;
        this.nextTime = 1L;
    }

    // Clamps a position into [0, duration], or only to non-negative when no duration is known.
    public static long clampDuration(long position, long durationMs) {
        // A negative duration counts as unknown. Example: duration 60000 and position 70000 give
        // 60000; duration 0 and position -5 give 0, while position 70000 stays 70000.
        long jCoerceAtLeast = RangesKt.coerceAtLeast(durationMs, 0L);
        return jCoerceAtLeast > 0 ? RangesKt.coerceIn(position, 0L, jCoerceAtLeast) : RangesKt.coerceAtLeast(position, 0L);
    }

    /**
     * Turns the groups from groupByKey into TimeRange values, keeping only groups with both a
     * START and an END where the END is at least 500 ms later; START 1000 with END 1400 is left
     * out, while with END 1500 it is kept.
     */
    public final ArrayList getLongGapRanges() {
        Iterable iterableGroupByKey = groupByKey();
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterableGroupByKey) {
            MarkerPair markerPair = (MarkerPair) obj;
            if (markerPair.start != null && markerPair.end != null && markerPair.end.time - markerPair.start.time >= 500L) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            MarkerPair markerPair2 = (MarkerPair) it.next();
            SegmentEntry segmentEntry = markerPair2.start;
            // This null check repeats the filter's, so every filtered pair yields a range.
            TimeRange timeRange = (segmentEntry == null || markerPair2.end == null) ? null : new TimeRange(segmentEntry.time, markerPair2.end.time);
            if (timeRange != null) {
                arrayList2.add(timeRange);
            }
        }
        return arrayList2;
    }

    /**
     * Picks the groups getLongGapRanges would return, by the same null and 500 ms test, and
     * gathers their group ids into a set, so duplicates collapse.
     */
    public final void removeLongGapGroups() {
        Iterable iterableGroupByKey = groupByKey();
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterableGroupByKey) {
            MarkerPair markerPair = (MarkerPair) obj;
            if (markerPair.start != null && markerPair.end != null && markerPair.end.time - markerPair.start.time >= 500L) {
                arrayList.add(obj);
            }
        }
        HashSet hashSet = new HashSet();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            hashSet.add(((MarkerPair) it.next()).groupId);
        }
        // When no group qualifies it returns before touching items.
        if (hashSet.isEmpty()) {
            return;
        }
        F3.s_2.r0(this.items, new IdSetPredicate(hashSet, 15));
    }

    // Groups the sorted entries by group id and pairs each group's START and END entry.
    public final List groupByKey() {
        ArrayList arrayList = this.items;
        // An empty list returns the shared EmptyList, which is read-only.
        if (arrayList.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        // LinkedHashMap keeps groups in the order their first entry appears in the sorted
        // sequence, so the pairs come out in that order.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (SegmentEntry segmentEntry : (List<SegmentEntry>) CollectionsKt.sortedWith(arrayList, new KeySelector(11))) {
            Long lValueOf = Long.valueOf(segmentEntry.groupId);
            Object arrayList2 = linkedHashMap.get(lValueOf);
            if (arrayList2 == null) {
                // Sized for the usual START and END pair; extra entries in a group still fit.
                arrayList2 = new ArrayList(2);
                linkedHashMap.put(lValueOf, arrayList2);
            }
            ((List) arrayList2).add(segmentEntry);
        }
        ArrayList arrayList3 = new ArrayList(linkedHashMap.size());
        Iterator it = linkedHashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            long jLongValue = ((Number) entry.getKey()).longValue();
            Object segmentEntry;
            // Takes the first START among the group's sorted entries, or null when the group has
            // none.
            Iterator it2 = ((List) entry.getValue()).iterator();
            while (true) {
                if (!it2.hasNext()) {
                    segmentEntry = null;
                    break;
                }
                segmentEntry = it2.next();
                if (((SegmentEntry) segmentEntry).kind == SegmentKind.START) {
                    break;
                }
            }
            SegmentEntry segmentEntry2 = (SegmentEntry) segmentEntry;
            // Same search for the first END; segmentEntry is reused and ends holding that END or
            // null.
            Iterator it3 = ((List) entry.getValue()).iterator();
            while (true) {
                if (!it3.hasNext()) {
                    segmentEntry = null;
                    break;
                }
                segmentEntry = it3.next();
                if (((SegmentEntry) segmentEntry).kind == SegmentKind.END) {
                    break;
                }
            }
            // A group missing a side still yields a pair with a null field, which is how mark
            // finds the open segment.
            arrayList3.add(new MarkerPair(jLongValue, segmentEntry2, (SegmentEntry) segmentEntry));
        }
        return arrayList3;
    }

    /**
     * Linear scan returning the first entry with the id; a null id or no match gives null.
     */
    public final SegmentEntry findById(Long l) {
        if (l == null) {
            return null;
        }
        long jLongValue = l.longValue();
        Iterator it = this.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            Object next = it.next();
            if (((SegmentEntry) next).id == jLongValue) {
                return (SegmentEntry) next;
            }
        }
    }

    // Moves an entry's time, keeping a START at least 500 ms before its END and vice versa.
    public final void adjustMarkerTime(long j, long j2, long j3) {
        int i;
        ArrayList arrayList = this.items;
        // Finds the entry's index by id; an unknown id leaves the list as it is.
        Iterator it = arrayList.iterator();
        int i2 = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            if (((SegmentEntry) it.next()).id == j) {
                i = i2;
                break;
            }
            i2++;
        }
        if (i < 0) {
            return;
        }
        SegmentEntry segmentEntry = (SegmentEntry) arrayList.get(i);
        Intrinsics.checkNotNullExpressionValue(segmentEntry, "get(...)");
        SegmentEntry segmentEntry2 = segmentEntry;
        // Collects the other entries of the same group, leaving out the moved entry itself by id.
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            SegmentEntry segmentEntry3 = (SegmentEntry) next;
            if (segmentEntry3.groupId == segmentEntry2.groupId && segmentEntry3.id != segmentEntry2.id) {
                arrayList2.add(next);
            }
        }
        // The time is clamped to the video first, then bounded by the gap rule, then clamped
        // again.
        long jClampDuration = clampDuration(j2, j3);
        int iOrdinal = segmentEntry2.kind.ordinal();
        // Ordinal 0 is handled as a START: it is capped at the sibling END minus 500, floored at
        // 0. Example: END at 8000 and a request of 7800 give 7500.
        if (iOrdinal == 0) {
            Object found;
            Iterator it3 = arrayList2.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    found = null;
                    break;
                }
                found = it3.next();
                if (((SegmentEntry) found).kind == SegmentKind.END) {
                    break;
                }
            }
            SegmentEntry segmentEntry4 = (SegmentEntry) found;
            if (segmentEntry4 != null) {
                jClampDuration = RangesKt.coerceAtMost(jClampDuration, RangesKt.coerceAtLeast(segmentEntry4.time - 500L, 0L));
            }
        } else {
            // Ordinal 1 is floored at the sibling START plus 500; any other ordinal throws.
            // Example: START at 8000 and a request of 8200 give 8500.
            if (iOrdinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            Object found;
            Iterator it4 = arrayList2.iterator();
            while (true) {
                if (!it4.hasNext()) {
                    found = null;
                    break;
                }
                found = it4.next();
                if (((SegmentEntry) found).kind == SegmentKind.START) {
                    break;
                }
            }
            SegmentEntry segmentEntry5 = (SegmentEntry) found;
            if (segmentEntry5 != null) {
                jClampDuration = RangesKt.coerceAtLeast(jClampDuration, segmentEntry5.time + 500L);
            }
        }
        // The last clamp wins over the gap: with duration 10000 and START at 9800, an END request
        // of 9900 rises to 10300, then drops to 10000, leaving a 200 ms gap.
        long jClampDuration2 = clampDuration(jClampDuration, j3);
        // Nothing is written when the time is unchanged.
        if (jClampDuration2 == segmentEntry2.time) {
            return;
        }
        // Replaces the entry with a new one at the same index, keeping its id, group and kind.
        arrayList.set(i, new SegmentEntry(segmentEntry2.id, segmentEntry2.groupId, segmentEntry2.kind, jClampDuration2));
    }

    /**
     * Returns the entry nearest to j among those within j2 of it; a negative j2 counts as 0, so
     * then only exact hits match. Ties go to the earlier entry in items, because only a strictly
     * smaller distance replaces the pick. Example: with entries at 1000 and 1400, j 1200 and j2
     * 300, both are 200 away, so the 1000 entry returns; with j2 100 the result is null.
     */
    public final SegmentEntry findNearestItem(long j, long j2) {
        long jCoerceAtLeast = RangesKt.coerceAtLeast(j2, 0L);
        ArrayList arrayList = this.items;
        ArrayList arrayListPairs = new ArrayList(F3.o_2.n0(arrayList));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            SegmentEntry segmentEntry = (SegmentEntry) it.next();
            arrayListPairs.add(new Pair(segmentEntry, Long.valueOf(Math.abs(segmentEntry.time - j))));
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = arrayListPairs.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            if (((Number) ((Pair) next).getSecond()).longValue() <= jCoerceAtLeast) {
                arrayList2.add(next);
            }
        }
        Iterator it3 = arrayList2.iterator();
        Object next2 = null;
        if (it3.hasNext()) {
            next2 = it3.next();
            if (it3.hasNext()) {
                long jLongValue = ((Number) ((Pair) next2).getSecond()).longValue();
                do {
                    Object next3 = it3.next();
                    long jLongValue2 = ((Number) ((Pair) next3).getSecond()).longValue();
                    if (jLongValue > jLongValue2) {
                        next2 = next3;
                        jLongValue = jLongValue2;
                    }
                } while (it3.hasNext());
            }
        }
        Pair pair = (Pair) next2;
        if (pair != null) {
            return (SegmentEntry) pair.getFirst();
        }
        return null;
    }

    /**
     * Returns a new sorted list; items keeps its own order.
     */
    public final List getSortedItems() {
        ArrayList arrayList = this.items;
        KeySelector keySelector = new KeySelector(12);
        return CollectionsKt.sortedWith(arrayList, new MappingFunction(new MappingFunction(keySelector, 3), 4));
    }

    /** The whole segments marked (a START and its END at least 500 ms apart), as the upload reads them. */
    public final List getSegments() {
        return getLongGapRanges();
    }

    /** Drops the whole segments (once uploaded); a START with no END yet stays. */
    public final void reset() {
        removeLongGapGroups();
    }

    /**
     * Marks timeMs (kept within the video): a START opens a segment, the next mark is its END. An
     * END marked before its START swaps the two; the END then stays 500 ms after the START as a
     * moved marker does. A new START beyond maxSize marks is refused (null).
     */
    public final SegmentEntry mark(long timeMs, long durationMs) {
        // The time is clamped before anything else, so a mark past the end lands on the duration.
        long time = clampDuration(timeMs, durationMs);
        MarkerPair open = null;
        // The last open group in groupByKey order is the one a new END closes.
        for (Object pair : groupByKey()) {
            if (((MarkerPair) pair).start != null && ((MarkerPair) pair).end == null) {
                open = (MarkerPair) pair;
            }
        }
        SegmentEntry entry;
        if (open == null) {
            // The cap counts entries and is checked only here, so an END is always accepted.
            if (items.size() >= maxSize) {
                return null;
            }
            // Id and group id are both nextId, so this START's id names its group.
            entry = new SegmentEntry(nextId, nextId, SegmentKind.START, time);
            items.add(entry);
        } else {
            SegmentEntry start = open.start;
            // The END is never placed before its START; if the mark is earlier, the START moves to
            // the mark instead. Example: START 8000 and a mark at 5000 give START 5000 and END
            // 8000.
            entry = new SegmentEntry(nextId, open.groupId, SegmentKind.END, Math.max(time, start.time));
            items.add(entry);
            if (time < start.time) {
                items.set(items.indexOf(start), new SegmentEntry(start.id, start.groupId, SegmentKind.START, time));
            }
            // Enforces the 500 ms gap against the START as just updated: START 8000 and a mark at
            // 8200 give END 8500, still capped at the duration.
            adjustMarkerTime(entry.id, entry.time, durationMs);
            // adjustMarkerTime may replace the END with a new object, so it is read back by id.
            entry = findById(entry.id);
        }
        // Ids advance only when a mark is accepted; a refused START uses none.
        nextId++;
        nextTime++;
        return entry;
    }
}
