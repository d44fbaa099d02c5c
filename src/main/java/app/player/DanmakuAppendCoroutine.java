/*
 * Applies one finished danmaku load to a PlayerActivity when the coroutine resumes. It first
 * checks that its captured generation and epoch still match the activity. It then clears its
 * pending segment marks, records the newly loaded segments, caches each segment's item list, and
 * pushes non-empty lists into the danmaku view. It reads and writes the activity's pending set,
 * loaded set, segment-to-items map and view. Once more than 20 segments are loaded, it trims them
 * to a window around positionMs and sends the surviving time range to the view's controller.
 * Instances come from the constructor or create, and invoke runs a fresh copy with Unit.
 */
package app.player;

import app.log.AppLog;
import blbl.cat3399.feature.player.PlayerActivity;
import blbl.cat3399.feature.player.danmaku.DanmakuView;

import danmaku.DanmakuController;
import danmaku.TimeRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class DanmakuAppendCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * When true, each segment append is logged under the Player tag, as is a load that adds no
     * items.
     */
    public final boolean $debug;
    /**
     * Segment ids to remove from the activity's pending set; they are removed on both the stale
     * and the current path, so a stale result never leaves them marked pending.
     */
    public final List $removedIds;
    /**
     * Segments this load finished; they join the activity's loaded set only when the result is
     * current.
     */
    public final ArrayList loadedSegments;
    /**
     * Compared with danmakuEpoch; together with segment, it decides whether this result still
     * applies.
     */
    public final long epoch;
    public final PlayerActivity activity;
    /**
     * Maps a segment index to its item list; every entry, empty or not, is copied into the
     * activity's cache.
     */
    public final LinkedHashMap segmentItems;
    /**
     * Compared with danmakuGeneration rather than used as a segment index.
     */
    public final int segment;
    /**
     * Playback position in milliseconds that centres the pruning window.
     */
    public final long positionMs;

    public DanmakuAppendCoroutine(int i, PlayerActivity playerActivity, long j, List list, ArrayList arrayList, LinkedHashMap linkedHashMap, boolean z, long j2, Continuation continuation) {
        super(2, continuation);
        this.segment = i;
        this.activity = playerActivity;
        this.epoch = j;
        this.$removedIds = list;
        this.loadedSegments = arrayList;
        this.segmentItems = linkedHashMap;
        this.$debug = z;
        this.positionMs = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy bound to the given continuation and runs its body with Unit, so each
        // call starts from the captured values.
        return ((DanmakuAppendCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.segment;
        PlayerActivity playerActivity = this.activity;
        long j = this.epoch;
        List list = this.$removedIds;
        ArrayList arrayList = this.loadedSegments;
        LinkedHashMap linkedHashMap = this.segmentItems;
        boolean z = this.$debug;
        long j2 = this.positionMs;
        return new DanmakuAppendCoroutine(i, playerActivity, j, list, arrayList, linkedHashMap, z, j2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        k0.c_2.c0(obj);
        PlayerActivity playerActivity = this.activity;
        // A result from an outdated request only clears its pending marks.
        if (this.segment != playerActivity.danmakuGeneration || playerActivity.danmakuEpoch != this.epoch) {
            playerActivity.pendingDanmakuSegments.removeAll(this.$removedIds);
            return Unit.INSTANCE;
        }
        // For a current result, pending marks are cleared and the segments are recorded as loaded
        // before the size check below counts them.
        playerActivity.pendingDanmakuSegments.removeAll(this.$removedIds);
        playerActivity.loadedDanmakuSegments.addAll(this.loadedSegments);
        // With no loaded segments there is nothing to cache, append or prune.
        if (this.loadedSegments.isEmpty()) {
            return Unit.INSTANCE;
        }
        PlayerActivity playerActivity2 = this.activity;
        LinkedHashMap activityDanmakuSegmentItems = playerActivity2.danmakuSegmentItems;
        Iterator it = this.segmentItems.entrySet().iterator();
        int i = 0;
        while (it.hasNext()) {
            Map.Entry e = (Map.Entry) it.next();
            int segIndex = ((Number) e.getKey()).intValue();
            List l = (List) e.getValue();
            // Replaces any earlier list under the same index; empty lists are cached too.
            activityDanmakuSegmentItems.put(new Integer(segIndex), l);
            if (!l.isEmpty()) {
                if (this.$debug) {
                    AppLog.d("Player", "danmaku append seg=" + segIndex + " count=" + l.size());
                }
                DanmakuView danmakuView = this.activity.getBinding().danmakuView;
                Intrinsics.checkNotNullExpressionValue(danmakuView, "danmakuView");
                danmakuView.addItems(0, l, true);
                // Set once any segment adds items; it is read only by the debug log at the end.
                i = 1;
            }
        }
        PlayerActivity playerActivity3 = this.activity;
        // Keep at most 20 segments around the playback position and drop the rest.
        if (playerActivity3.loadedDanmakuSegments.size() > 20) {
            // Floored at 1 so a zero or negative segment length cannot cause a division by zero
            // below.
            int max = Math.max(1, playerActivity3.danmakuSegmentMs);
            long pos = this.positionMs;
            // Example: danmakuSegmentMs 360000 and positionMs 5000000 give curSeg 13, minSeg 4 and
            // maxSeg 23, a 20-segment window that starts nine segments before curSeg; near the
            // start, minSeg stays at 1, so the window shifts forward.
            int curSeg = (int) (pos / max);
            int minSeg = Math.max(1, curSeg - 9);
            int maxSeg = minSeg + 20 + (-1);
            ArrayList result = new ArrayList();
            Iterator it2 = playerActivity3.loadedDanmakuSegments.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                int seg = ((Number) next).intValue();
                if (minSeg <= seg && seg <= maxSeg) {
                    result.add(next);
                }
            }
            Set keepSet = F3.m_2.P0(result);
            // When the sizes differ, loaded segments and cached item lists whose keys are not in
            // keepSet are dropped; otherwise nothing is pruned.
            if (keepSet.size() != playerActivity3.loadedDanmakuSegments.size()) {
                playerActivity3.loadedDanmakuSegments.retainAll(keepSet);
                Iterator it3 = activityDanmakuSegmentItems.entrySet().iterator();
                while (it3.hasNext()) {
                    Object key = ((Map.Entry) it3.next()).getKey();
                    Intrinsics.checkNotNullExpressionValue(key, "<get-key>(...)");
                    if (!keepSet.contains(Integer.valueOf(((Number) key).intValue()))) {
                        it3.remove();
                    }
                }
                DanmakuView view = playerActivity3.getBinding().danmakuView;
                // Products are taken in long so large segment numbers or lengths cannot overflow
                // int; with the example above, the range runs from 3*360000 = 1080000 to 23*360000
                // = 8280000 ms.
                long rangeStart = ((long) (minSeg - 1)) * ((long) max);
                DanmakuController controller = view.controller;
                controller.getClass();
                TimeRange range = new TimeRange(rangeStart, ((long) maxSeg) * ((long) max));
                // The kept range goes to the controller's handler as message 3103, and then the
                // view is invalidated.
                controller.handler.obtainMessage(3103, range).sendToTarget();
                view.invalidate();
            }
        }
        // Logged only in debug mode when segments were recorded but no list had items.
        if (i == 0 && this.$debug) {
            AppLog.d("Player", "danmaku loadedSegs=" + F3.m_2.B0(this.loadedSegments, null, null, null, null, 63) + " but no new items (after filter)");
        }
        return Unit.INSTANCE;
    }
}
