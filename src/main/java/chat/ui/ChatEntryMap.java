/*
 * Decides where each danmaku entry appears on screen and publishes the placed set for drawing.
 * Entries are held in time order, with startIndex as the cursor. layout() is the per-frame step.
 * It either rebuilds all lanes by replaying the recent window, or evicts finished entries, retries
 * deferred spawns and places newly due ones, and then starts bitmap decodes on the shared
 * DanmakuCache. Results go out through two EntryBuffers: the inactive one is filled and then
 * swapped into the volatile activeBuffer.
 */
package chat.ui;

import kotlin.NoWhenBranchMatchedException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import emote.EmoteImageCache;
import emote.EmoteRegistry;
import emote.LoadPriority;
import layout.EntryBuffer;
import layout.HighLikeSpan;
import layout.InlineSpan;
import layout.LayoutEntry;
import layout.LinkSpan;
import layout.Placement;
import layout.RenderState;
import layout.TextSpan;
import app.feed.card.DanmakuItem;
import app.detail.load.ViewBindings;

public final class ChatEntryMap {
    public final DisplayMetrics displayMetrics;
    public final DanmakuCache imageLoader;
    /** The same cache as imageLoader, under the name the renderer reads it by. */
    public final DanmakuCache engine;
    public final float density;

    /**
     * layout, addEntries, reset, relayout, setEntries, trimTo, trimRange and applyConfig hold this
     * lock while they run. The other methods that change entries, lanes, activeItems or the queue
     * are called in this class only from inside those blocks.
     */
    public final Object lock;
    /**
     * The entries must stay in time order: findIndex's binary search, the startIndex cursor and
     * both trims depend on it.
     */
    public ArrayList entries;
    /**
     * The cursor points at the next entry that has not yet been considered for placement.
     * Placement only moves it forward; trims shift it and rebuilds search for it again.
     */
    public int startIndex;
    public final ArrayList activeItems;
    /**
     * Holds spawns that found no free lane. processDeferred retries them, and placeEntry drops the
     * oldest once 260 are queued.
     */
    public final F3.i pendingQueue;
    public volatile int viewHeight;
    public volatile int viewWidth;
    /**
     * These pixels at the top and bottom of the view are kept free of lanes when layout computes
     * the lane area.
     */
    public volatile int headerOffset;
    public volatile int footerOffset;
    /**
     * version goes into every CacheStyle, and styleVersion stamps measured widths. applyConfig
     * raises both together when the text style changes.
     */
    public volatile int version;
    public volatile int recycleTick;
    /**
     * Marks where the next prefetch scan starts in activeItems. It is reset to 0 whenever that
     * list shrinks to it or below.
     */
    public int prefetchCursor;
    public int renderedCount;
    /**
     * Holds the latest layout time, and layout never goes below it. rebuildSlots sets it, and
     * setEntries and trimRange reset it to 0.
     */
    public int anchorTime;
    public volatile DanmakuConfig config;
    public volatile float padding;
    public volatile int layoutRevision;
    /**
     * activeBuffer always points at bufferA or bufferB. Writers fill the other buffer and then
     * swap it in, so the buffer being published is not written while it is active.
     */
    public volatile EntryBuffer activeBuffer;
    public final EntryBuffer bufferA;
    public final EntryBuffer bufferB;
    /**
     * Set whenever activeItems or an entry's placement changes. publishBuffer does nothing while
     * it is false.
     */
    public boolean dirty;
    /**
     * When true, the next layout calls rebuildSlots instead of the incremental evict, retry and
     * place steps.
     */
    public boolean needsFullLayout;
    public final Paint.FontMetrics fontMetrics;
    public final Paint textPaint;
    /**
     * Each lane array is indexed by lane number and holds the newest occupant of each lane.
     * topSlots is used by placeEntry's scrolling branch, bottomSlots holds ordinal-1 fixed
     * placements and centerSlots holds ordinal-2 fixed placements.
     */
    public LayoutEntry[] topSlots;
    public LayoutEntry[] bottomSlots;
    public LayoutEntry[] centerSlots;

    public volatile int measureRevision;

    public static final int HIGHLIGHT_COLOR = Color.parseColor("#F6C343");
    public volatile float fontSize;
    public volatile float lineSpacing;
    public volatile long viewportTime;
    public volatile int styleVersion;
    public final Paint.FontMetrics labelFontMetrics;
    public final Paint labelPaint;
    public final Paint outlinePaint;
    public final Paint bitmapPaint;
    public final Paint imagePaint;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final RectF tempRect;
    public final kotlin.Lazy linkIcon;
    /**
     * This is the lane geometry from the last layout: firstLineIndex is the top of the lane area,
     * scrollOffset is its height and baseY is the base for stacking upward. relayout reuses it
     * without measuring the view.
     */
    public int visibleLineCount;
    public float baseY;
    public int scrollOffset;
    public int firstLineIndex;
    public float lineHeight;

    /**
     * The object starts with a default config, an 18 sp font, empty lane arrays and no entries.
     * Nothing is placed until the view has a positive size and layout runs.
     */
    public ChatEntryMap(DisplayMetrics displayMetrics, DanmakuCache danmakuCache) {
        this.displayMetrics = displayMetrics;
        this.imageLoader = danmakuCache;
        this.engine = danmakuCache;
        float metricsDensity = displayMetrics.density;
        Float valueOf = metricsDensity;
        // A non-finite or non-positive density falls back to 1.
        if (Float.isInfinite(metricsDensity) || Float.isNaN(metricsDensity) || !(metricsDensity > 0.0f)) {
            valueOf = null;
        }
        this.density = valueOf != null ? valueOf.floatValue() : 1.0f;
        this.lock = new Object();
        this.entries = new ArrayList();
        this.activeItems = new ArrayList(64);
        this.pendingQueue = new F3.i();
        this.config = new DanmakuConfig(true, 1.0f, 18.0f, TextStyleOption.Bold, 4, 4, 1.0f, LaneDensity.Standard, true);
        // applyDimension with unit 2 converts sp to px, so this 18 sp size follows the display's
        // scaled density.
        this.fontSize = TypedValue.applyDimension(2, 18.0f, displayMetrics);
        this.lineSpacing = 4.0f;
        this.padding = 2.0f;
        this.bufferA = new EntryBuffer();
        this.bufferB = new EntryBuffer();
        // bufferA starts active, so the first publish or clear writes into bufferB.
        this.activeBuffer = this.bufferA;
        this.dirty = true;
        this.needsFullLayout = true;
        this.fontMetrics = new Paint.FontMetrics();

        Paint paint = new Paint(1);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        this.textPaint = paint;
        this.topSlots = new LayoutEntry[0];
        this.bottomSlots = new LayoutEntry[0];
        this.centerSlots = new LayoutEntry[0];
        this.labelFontMetrics = new Paint.FontMetrics();
        Paint paint3 = new Paint(1);
        paint3.setTypeface(Typeface.DEFAULT_BOLD);
        paint3.setSubpixelText(true);
        this.labelPaint = paint3;
        Paint paint4 = new Paint(1);
        paint4.setTypeface(Typeface.DEFAULT_BOLD);
        paint4.setStyle(Paint.Style.STROKE);
        paint4.setSubpixelText(true);
        this.outlinePaint = paint4;
        Paint paint5 = new Paint(1);
        paint5.setFilterBitmap(true);
        this.bitmapPaint = paint5;
        Paint paint6 = new Paint(1);
        paint6.setFilterBitmap(true);
        this.imagePaint = paint6;
        Paint paint7 = new Paint(1);
        paint7.setStyle(Paint.Style.FILL);
        this.fillPaint = paint7;
        Paint paint8 = new Paint(1);
        paint8.setStyle(Paint.Style.STROKE);
        // The stroke is at least 1 px. Example: density 2.75 gives a 2.75 px stroke, and density
        // 0.75 gives 1 px.
        paint8.setStrokeWidth(Math.max(1.0f, this.density));
        this.strokePaint = paint8;
        this.tempRect = new RectF();
        this.linkIcon = a.a_2.M(IconDrawableFactory.defaultIcon);
    }

    /**
     * Maps speed level 1..10 (clamped) to a crossing time of 6000 / factor ms. Example: level 4
     * gives 6000, level 1 gives 10000, level 10 gives about 2307.
     */
    public static int scrollDuration(int i) {
        float f;
        switch (Math.min(10, Math.max(1, i))) {
            case 1:
                f = 0.6f;
                break;
            case 2:
                f = 0.8f;
                break;
            case 3:
                f = 0.9f;
                break;
            case 4:
                f = 1.0f;
                break;
            case 5:
                f = 1.2f;
                break;
            case 6:
                f = 1.4f;
                break;
            case 7:
                f = 1.6f;
                break;
            case 8:
                f = 1.9f;
                break;
            case 9:
                f = 2.2f;
                break;
            default:
                f = 2.6f;
                break;
        }
        return k0.c_2.k((int) (6000.0f / f), 2000, 20000);
    }

    /**
     * Returns true once the entry has outlived its lifetime, or, for scrolling entries, once its
     * right edge has passed the left side of the view.
     */
    public static boolean isOffscreen(LayoutEntry layoutEntry, int i, int i2) {
        // If the entry starts later than i2, elapsed is negative. It then never reaches the
        // lifetime, and a scrolling entry counts as not yet moved.
        int i3 = i2 - layoutEntry.startFrame;
        boolean z = true;
        if (i3 >= layoutEntry.lifetime) {
            return true;
        }
        // Fixed placements have no position test, so only their lifetime can free them.
        if (layoutEntry.placement != Placement.SCROLL) {
            return false;
        }
        // The left edge is width - elapsed * speed and the right edge adds startOffset, which
        // place() receives as the entry width. Example: width 1000, speed 0.2, entry width 200,
        // 6000 ms elapsed gives 1000 - 1200 + 200 = 0, so the entry is still on screen.
        float f = i - (i3 >= 0 ? i3 : 0) * layoutEntry.speed + layoutEntry.startOffset;
        if (f >= 0.0f) {
            z = false;
        }
        return z;
    }

    /**
     * Runs one frame under the lock: it recomputes the lane geometry, places due entries, starts
     * decodes and publishes the result. A disabled config or a zero-size view releases everything
     * and publishes an empty buffer.
     */
    public final void layout() {
        synchronized (this.lock) {
            DanmakuConfig danmakuConfig = this.config;
            if (danmakuConfig.enabled) {
                int width = this.viewWidth;
                int height = this.viewHeight;
                if (width > 0 && height > 0) {
                    float f2 = this.padding;
                    int h = (int) k0.c_2.h(this.viewportTime, 2147483647L);
                    int i5 = this.anchorTime;
                    // Layout time never moves backwards. An earlier viewport time is replaced by
                    // the last anchor.
                    if (h < i5) {
                        h = i5;
                    }
                    this.anchorTime = h;
                    // k is the top of the lane area below the header. usable is the height between
                    // header and footer, and the next line floors it at 0.
                    int k = k0.c_2.k(this.headerOffset, 0, height);
                    int remaining = height - k;
                    int usable = remaining - k0.c_2.k(this.footerOffset, 0, remaining);
                    int f3 = usable < 0 ? 0 : usable;
                    // The text size is set before the metrics are read, so the lane height follows
                    // the current fontSize right after applyConfig changes it.
                    this.textPaint.setTextSize(this.fontSize);
                    this.textPaint.getFontMetrics(this.fontMetrics);
                    Paint.FontMetrics fontMetrics2 = this.fontMetrics;
                    // The minimum lane height is the text height plus padding on both sides.
                    float f5 = 2.0f * f2 + (fontMetrics2.descent - fontMetrics2.ascent);
                    // Example: text 24 px and padding 2 give 28. Then 1.15 * 28 = 32.2, which is
                    // scaled by the lane density factor but never drops below 28.
                    float coerceAtLeast = Math.max(f5, Math.max(18.0f, 1.15f * f5) * danmakuConfig.laneDensity.densityFactor);
                    // The lane area i6 is the usable height scaled by config.area through
                    // k0.c_2.j, and it is never negative.
                    int c = (int) (f3 * k0.c_2.j(danmakuConfig.area, 0.0f, 1.0f));
                    int i6 = c >= 0 ? c : 0;
                    // At least one lane always exists, even when the area is smaller than one
                    // lane.
                    int max = Math.max(1, (int) (i6 / coerceAtLeast));
                    // f7 becomes the baseY that ordinal-2 lanes stack up from. It starts from the
                    // bottom of the area minus one minimum lane height f5.
                    float f7 = k0.c_2.f(k + i6 - f5, k);
                    // Any change in geometry beyond 0.01 px forces a full rebuild, because
                    // existing slot positions would no longer match.
                    if (this.visibleLineCount != max || this.firstLineIndex != k || this.scrollOffset != i6 || Math.abs(this.lineHeight - coerceAtLeast) > 0.01f || Math.abs(this.baseY - f7) > 0.01f) {
                        this.visibleLineCount = max;
                        this.lineHeight = coerceAtLeast;
                        this.firstLineIndex = k;
                        this.scrollOffset = i6;
                        this.baseY = f7;
                        this.needsFullLayout = true;
                    }
                    int scrollDuration = scrollDuration(danmakuConfig.speedLevel);
                    // A full rebuild replaces the incremental steps for this frame, because it
                    // clears every lane and replays the recent window on its own.
                    if (this.needsFullLayout) {
                        rebuildSlots(h, width, f2, scrollDuration, max, coerceAtLeast, k, f7);
                    } else {
                        // Eviction runs first, so lanes freed this frame can be used. Retries then
                        // run before new entries, so deferred spawns get first pick of the free
                        // lanes.
                        evictStale(width, h);
                        processDeferred(h, width, f2, scrollDuration, max, coerceAtLeast, k, f7);
                        placeDeferred(h, width, f2, scrollDuration, max, coerceAtLeast, k, f7);
                    }
                    // Decodes start after placement, so entries placed in this frame can be queued
                    // right away.
                    prefetchImages(f2, danmakuConfig);
                    // renderedCount reports the retry queue size after this frame.
                    this.renderedCount = this.pendingQueue.r;
                    LayoutEntry layoutEntry = (LayoutEntry) F3.m_2.y0(this.startIndex, this.entries);
                    if (layoutEntry != null) {
                        int i7 = layoutEntry.item.time;
                    }
                    publishBuffer(h);
                    return;
                }
            }
            // This path runs when the config is disabled or the view has no size. Placements and
            // retries are released, but the entries and startIndex are kept.
            recycleBitmaps();
            this.pendingQueue.clear();
            clearSlots();
            this.renderedCount = 0;
            clearBuffer();
        }
    }

    /**
     * Records the lane, motion and timing on the entry and adds it to activeItems. f is the start
     * offset, f2 the speed in px per ms, f3 the lane position, i the slot, i2 the lifetime and i3
     * the start time. The lane arrays are not touched, so each caller stores the entry in its slot
     * itself.
     */
    public final void place(float f, float f2, float f3, int i, int i2, int i3, LayoutEntry layoutEntry, Placement placement) {
        layoutEntry.placement = placement;
        layoutEntry.slot = i;
        layoutEntry.startOffset = f;
        layoutEntry.speed = f2;
        layoutEntry.lifetime = i2;
        layoutEntry.startFrame = i3;
        layoutEntry.lanePos = f3;
        this.activeItems.add(layoutEntry);
        this.dirty = true;
    }

    /**
     * Appends a batch. The batch is sorted first unless z says it already is.
     */
    public final void addEntries(List list, boolean z) {
        synchronized (this.lock) {
            if (!list.isEmpty()) {
                // Into an empty store the batch goes through setEntries, which also releases
                // placements and resets the cursor, and z is ignored.
                if (this.entries.isEmpty()) {
                    setEntries(list);
                    return;
                }
                List list2 = list;
                if (!z) {
                    list2 = F3.m_2.I0(list, new B.i(14));
                }
                LayoutEntry layoutEntry2 = (LayoutEntry) F3.m_2.D0(this.entries);
                int i = layoutEntry2 != null ? layoutEntry2.item.time : Integer.MIN_VALUE;
                DanmakuItem danmakuItem3 = (DanmakuItem) F3.m_2.x0(list2);
                // If the batch starts no earlier than the last stored entry, plain appending keeps
                // the order and no relayout is needed.
                if ((danmakuItem3 != null ? danmakuItem3.time : Integer.MIN_VALUE) >= i) {
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        // Appended entries only become visible as startIndex reaches them; nothing
                        // is placed right away.
                        this.entries.add(new LayoutEntry((DanmakuItem) it.next()));
                    }
                    LayoutEntry layoutEntry3 = (LayoutEntry) F3.m_2.y0(this.startIndex, this.entries);
                    if (layoutEntry3 != null) {
                        int i2 = layoutEntry3.item.time;
                    }
                    return;
                }
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    this.entries.add(new LayoutEntry((DanmakuItem) it2.next()));
                }
                if (this.entries.size() > 1) {
                    // Otherwise the combined list is re-sorted and the current time laid out
                    // again, since findIndex and the cursor rely on time order.
                    F3.r_2.p0(this.entries, new B.i(13));
                }
                this.needsFullLayout = true;
                // relayout takes the same lock again. Java monitors are reentrant, so the call
                // does not block while the lock is held here.
                relayout(this.viewportTime);
            }
        }
    }

    /**
     * Releases every placement and publishes an empty buffer, but keeps the entries and the
     * cursor. needsFullLayout makes the next layout replay the recent window.
     */
    public final void reset() {
        synchronized (this.lock) {
            recycleBitmaps();
            this.pendingQueue.clear();
            clearSlots();
            this.needsFullLayout = true;
            this.renderedCount = 0;
            clearBuffer();
        }
    }

    /**
     * Only activeItems and the entries change here, and the lane arrays still reference released
     * entries. Every caller in this class follows this with clearSlots or rebuildSlots.
     */
    public final void recycleBitmaps() {
        // Releases every active entry and resets it to Init. Bitmaps are handed back tagged with
        // the next recycle tick.
        if (this.activeItems.isEmpty()) {
            return;
        }
        // Every release in this class is tagged recycleTick + 1.
        int i2 = this.recycleTick + 1;
        // Removing from the end avoids shifting the list on each removal.
        for (int size = this.activeItems.size() - 1; -1 < size; size--) {
            LayoutEntry layoutEntry = (LayoutEntry) this.activeItems.remove(size);
            Bitmap bitmap = layoutEntry.bitmap;
            if (bitmap != null) {
                this.imageLoader.enqueueRelease(bitmap, i2);
                layoutEntry.bitmap = null;
            }
            layoutEntry.state = RenderState.Init;
            layoutEntry.generation = -1;
        }
        // prefetchCursor goes back to 0 because activeItems is now empty.
        this.prefetchCursor = 0;
        this.dirty = true;
    }

    /**
     * This is a lower-bound binary search on entries sorted by time. It returns the first index
     * with time >= i, or size when there is none.
     */
    public final int findIndex(int i) {
        // Example: with times [100, 200, 200, 300], i = 200 gives 1 and i = 350 gives 4.
        int i2 = 0;
        int size = this.entries.size();
        while (i2 < size) {
            // The unsigned shift keeps the midpoint correct even if i2 + size overflows int.
            int i3 = (i2 + size) >>> 1;
            if (((LayoutEntry) this.entries.get(i3)).item.time < i) {
                i2 = i3 + 1;
            } else {
                size = i3;
            }
        }
        return i2;
    }

    /**
     * Splits the text into text spans and linked emote spans. Returns null when there is neither a
     * high-like icon nor any code mapped to an http URL, which means plain text rendering.
     */
    public final ArrayList splitSpans(LayoutEntry layoutEntry) {
        String str = layoutEntry.item.text;
        ArrayList arrayList = new ArrayList(8);
        int i = 0;
        boolean z = false;
        int i2 = 0;
        if (this.config.showHighLikeIcon && ViewBindings.isHighLike(layoutEntry.item)) {
            arrayList.add(HighLikeSpan.INSTANCE);
            z = true;
        }
        while (i < str.length()) {
            int open = a4.h_2.w0(str, '[', i, false, 4);
            if (open < 0) {
                break;
            }
            int close = a4.h_2.w0(str, ']', open + 1, false, 4);
            // An unclosed bracket ends the scan. When any span was found, the rest of the text,
            // bracket included, goes into the final TextSpan.
            if (close < 0) {
                break;
            }
            // The scan always resumes after close, so a code with no image URL is passed over and
            // not scanned again.
            i = close + 1;
            String substring = str.substring(open, i);
            String str2 = (String) EmoteRegistry.codeToUrl.get(substring);
            // Only codes whose URL starts with "http" become image spans. Any other code stays
            // inside the surrounding text span.
            if (str2 != null && a4.p_2.o0(str2, "http", false)) {
                // Example: with open at 2 and close at 4 in a 7-character text whose code maps to
                // an http URL, the spans are TextSpan(0, 2) and the link, and after the loop
                // TextSpan(5, 7) is added.
                if (open > i2) {
                    arrayList.add(new TextSpan(i2, open));
                }
                arrayList.add(new LinkSpan(str2));
                z = true;
                i2 = i;
            }
        }
        // A text with brackets but no image-backed code returns null, and prefetchImages then
        // decodes it as plain text straight away.
        if (!z) {
            return null;
        }
        if (i2 < str.length()) {
            arrayList.add(new TextSpan(i2, str.length()));
        }
        return arrayList;
    }

    /**
     * Retries spawns that found no free lane. The count is read once, so each queued item is
     * polled at most once per call even though items go back on the tail.
     */
    public final void processDeferred(int currentSystemTimeMillis, int width, float padding, int effectiveDuration, int laneCount, float laneHeight, int firstLineIndex, float baseY) {
        F3.i iVar = this.pendingQueue;
        if (iVar.isEmpty()) {
            return;
        }
        int count = iVar.r;
        int polled = 0;
        int attempts = 0;
        while (polled < count && !iVar.isEmpty()) {
            PendingSpawn pendingSpawn = (PendingSpawn) iVar.removeFirst();
            polled++;
            // Items not yet due, and items beyond 48 placement attempts in this call, go back to
            // the queue without using up a retry.
            if (pendingSpawn.nextTryMs > currentSystemTimeMillis || attempts >= 48) {
                iVar.addLast(pendingSpawn);
                continue;
            }
            attempts++;
            if (!placeEntry(pendingSpawn.item, currentSystemTimeMillis, width, padding, effectiveDuration, laneCount, laneHeight, firstLineIndex, baseY, false)) {
                // Example: a spawn first tried at 1000 that fails again at 1220 with retryCount 0
                // is requeued with nextTryMs 1440. A failure after that drops it, because
                // retryCount is then 1.
                int i2 = currentSystemTimeMillis - pendingSpawn.firstTryMs;
                int i3 = pendingSpawn.retryCount;
                // One retry only, and only within 1600 ms of the first try. Otherwise the spawn is
                // dropped rather than requeued.
                if (i3 < 1 && i2 < 1600) {
                    pendingSpawn.retryCount = i3 + 1;
                    pendingSpawn.nextTryMs = currentSystemTimeMillis + 220;
                    iVar.addLast(pendingSpawn);
                }
            }
        }
    }

    /**
     * Drops entries that are offscreen, compacting the list in place and keeping order.
     */
    public final void evictStale(int width, int currentSystemTimeMillis) {
        if (activeItems.isEmpty()) {
            return;
        }
        int size = activeItems.size();
        int releaseFrame = recycleTick + 1;
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            LayoutEntry layoutEntry2 = (LayoutEntry) activeItems.get(i2);
            if (isOffscreen(layoutEntry2, width, currentSystemTimeMillis)) {
                // The lane array is chosen by the placement's ordinal: 0 uses topSlots, 1 uses
                // bottomSlots and 2 uses centerSlots. This matches where placeEntry and
                // placeInSlot store each kind.
                int i3 = layoutEntry2.placement.ordinal();
                if (i3 == 0) {
                    LayoutEntry[] layoutEntryArr = this.topSlots;
                    int length = layoutEntryArr.length;
                    int i4 = layoutEntry2.slot;
                    // A lane is cleared only if it still holds this entry, since a newer entry may
                    // already own it.
                    if (i4 >= 0 && i4 < length && layoutEntryArr[i4] == layoutEntry2) {
                        layoutEntryArr[i4] = null;
                    }
                } else if (i3 == 1) {
                    LayoutEntry[] layoutEntryArr2 = this.bottomSlots;
                    int length2 = layoutEntryArr2.length;
                    int i5 = layoutEntry2.slot;
                    if (i5 >= 0 && i5 < length2 && layoutEntryArr2[i5] == layoutEntry2) {
                        layoutEntryArr2[i5] = null;
                    }
                } else if (i3 == 2) {
                    LayoutEntry[] layoutEntryArr3 = this.centerSlots;
                    int length3 = layoutEntryArr3.length;
                    int i6 = layoutEntry2.slot;
                    if (i6 >= 0 && i6 < length3 && layoutEntryArr3[i6] == layoutEntry2) {
                        layoutEntryArr3[i6] = null;
                    }
                }
                Bitmap bitmap = layoutEntry2.bitmap;
                if (bitmap != null) {
                    imageLoader.enqueueRelease(bitmap, releaseFrame);
                    layoutEntry2.bitmap = null;
                }
                layoutEntry2.state = RenderState.Init;
                layoutEntry2.generation = -1;
                dirty = true;
            } else {
                // i counts the survivors, and each one moves down to index i. Example: [a, b, c]
                // with b stale becomes [a, c] once the tail is cleared.
                if (i != i2) {
                    activeItems.set(i, layoutEntry2);
                }
                i++;
            }
        }
        if (i < size) {
            activeItems.subList(i, size).clear();
        }
        // The cursor is reset when compaction leaves it past the end.
        if (prefetchCursor >= activeItems.size()) {
            prefetchCursor = 0;
        }
    }

    // Empties the buffer that is not currently published and publishes it.
    public final void clearBuffer() {
        EntryBuffer entryBuffer = this.activeBuffer;
        EntryBuffer entryBuffer2 = this.bufferA;
        if (entryBuffer == entryBuffer2) {
            entryBuffer2 = this.bufferB;
        }
        // Only the first count slots are nulled. Slots past count are already null, because every
        // publish and clear keeps that true.
        for (int i = 0; i < entryBuffer2.count; i++) {
            entryBuffer2.entries[i] = null;
        }
        entryBuffer2.count = 0;
        entryBuffer2.pendingCount = 0;
        entryBuffer2.anchorTime = 0L;
        this.activeBuffer = entryBuffer2;
        // dirty is cleared, so publishBuffer will not republish until something marks the state
        // changed again.
        this.dirty = false;
    }

    // Copies the active items into the back buffer and swaps it in.
    public final void publishBuffer(int i) {
        // The copy is skipped when nothing changed since the last publish. place, recycleBitmaps,
        // evictStale, rebuildSlots and the clears set or reset dirty.
        if (!this.dirty) {
            return;
        }
        // The back buffer is always the one that is not active, so the published buffer is never
        // written while it is active.
        EntryBuffer entryBuffer = this.activeBuffer;
        EntryBuffer entryBuffer2 = this.bufferA;
        if (entryBuffer == entryBuffer2) {
            entryBuffer2 = this.bufferB;
        }
        for (int i2 = 0; i2 < entryBuffer2.count; i2++) {
            entryBuffer2.entries[i2] = null;
        }
        entryBuffer2.count = 0;
        entryBuffer2.pendingCount = 0;
        entryBuffer2.anchorTime = 0L;
        int size = this.activeItems.size();
        // Growth goes to the larger of the needed size and 2 * old + 8. Example: capacity 0 and 3
        // items gives 8.
        if (size > entryBuffer2.entries.length) {
            int length = (entryBuffer2.entries.length * 2) + 8;
            if (size < length) {
                size = length;
            }
            // lanePositions and startOffsets are reallocated together with entries, so the copy
            // loop's index stays in range for all three arrays.
            entryBuffer2.entries = new LayoutEntry[size];
            float[] fArr = new float[size];
            entryBuffer2.lanePositions = new float[size];
            entryBuffer2.startOffsets = new float[size];
        }
        entryBuffer2.anchorTime = i;
        entryBuffer2.pendingCount = this.pendingQueue.r;
        LayoutEntry layoutEntry = (LayoutEntry) F3.m_2.y0(this.startIndex, this.entries);
        if (layoutEntry != null) {
            int time = layoutEntry.item.time;
        }
        Iterator it = this.activeItems.iterator();
        int i3 = 0;
        while (it.hasNext()) {
            LayoutEntry layoutEntry2 = (LayoutEntry) it.next();
            // Positions are copied as values, so the buffer keeps this frame's lane position and
            // start offset even if the entry is placed again later.
            entryBuffer2.entries[i3] = layoutEntry2;
            entryBuffer2.lanePositions[i3] = layoutEntry2.lanePos;
            entryBuffer2.startOffsets[i3] = layoutEntry2.startOffset;
            i3++;
        }
        entryBuffer2.count = i3;
        this.activeBuffer = entryBuffer2;
        this.dirty = false;
    }

    /**
     * Clears all placements, resizes the lane arrays to laneCount, then replays entries from the
     * last max(duration, 4000) ms so the screen refills mid-stream.
     */
    public final void rebuildSlots(int currentSystemTimeMillis, int width, float paddingPx, int effectiveDuration, int laneCount, float laneHeight, int firstLineIndex, float baseY) {
        // All placements are released and the retry queue is dropped before the lanes are resized,
        // so no entry keeps a slot index at or beyond laneCount.
        recycleBitmaps();
        this.pendingQueue.clear();
        if (this.topSlots.length != laneCount) {
            this.topSlots = new LayoutEntry[laneCount];
        }
        if (this.bottomSlots.length != laneCount) {
            this.bottomSlots = new LayoutEntry[laneCount];
        }
        if (this.centerSlots.length != laneCount) {
            this.centerSlots = new LayoutEntry[laneCount];
        }
        clearSlots();
        // needsFullLayout is cleared before the replay, so the next frame goes back to the
        // incremental path.
        this.needsFullLayout = false;
        this.anchorTime = currentSystemTimeMillis;
        if (width > 0 && laneCount > 0) {
            // Example: at now 10000 with duration 6000, entries from 4000 to 10000 are replayed.
            // With duration 3000 the window still starts at 6000 because of the 4000 ms floor.
            int i = currentSystemTimeMillis - Math.max(effectiveDuration, 4000);
            // A negative window start is raised to 0 so findIndex starts at the first entry.
            this.startIndex = findIndex(i >= 0 ? i : 0);
            // The loop leaves startIndex at the first entry later than now, which is where
            // placeDeferred picks up.
            while (this.startIndex < this.entries.size() && ((LayoutEntry) this.entries.get(this.startIndex)).item.time <= currentSystemTimeMillis) {
                LayoutEntry layoutEntry = (LayoutEntry) this.entries.get(this.startIndex);
                this.startIndex++;
                // Blank texts and entries older than the window are skipped, but startIndex still
                // moves past them.
                if (!a4.p_2.i0(layoutEntry.item.text) && layoutEntry.item.time >= currentSystemTimeMillis - Math.max(effectiveDuration, 4000)) {
                    placeEntry(layoutEntry, currentSystemTimeMillis, width, paddingPx, effectiveDuration, laneCount, laneHeight, firstLineIndex, baseY, false);
                }
            }
            this.renderedCount = this.pendingQueue.r;
            LayoutEntry layoutEntry2 = (LayoutEntry) F3.m_2.y0(this.startIndex, this.entries);
            if (layoutEntry2 != null) {
                int i2 = layoutEntry2.item.time;
            }
            this.dirty = true;
            return;
        }
        // With no width or lanes, nothing is placed. The cursor just moves to the first entry at
        // or after now.
        this.startIndex = findIndex(currentSystemTimeMillis);
        this.renderedCount = 0;
        LayoutEntry layoutEntry3 = (LayoutEntry) F3.m_2.y0(this.startIndex, this.entries);
        if (layoutEntry3 != null) {
            int i3 = layoutEntry3.item.time;
        }
        this.dirty = true;
    }

    /**
     * Starts bitmap decodes for up to 8 of at most 16 active entries, resuming from
     * prefetchCursor. It stops whenever 48 decodes are already pending.
     */
    public final void prefetchImages(float f, DanmakuConfig danmakuConfig) {
        if (this.activeItems.isEmpty()) {
            return;
        }
        int pending = this.imageLoader.pendingCount.get();
        if ((pending < 0 ? 0 : pending) >= 48) {
            return;
        }
        // The whole scan uses one CacheStyle built from the current style values, and every
        // request in this frame shares it.
        CacheStyle cacheStyle = new CacheStyle(this.fontSize, danmakuConfig.fontWeight, this.lineSpacing, f, danmakuConfig.showHighLikeIcon, this.version);
        int i2 = this.recycleTick + 1;
        int minOf = Math.min(this.activeItems.size(), 16);
        int i4 = 0;
        for (int i3 = 0; i3 < minOf && i4 < 8; i3++) {
            int pendingNow = this.imageLoader.pendingCount.get();
            if (pendingNow < 0) {
                pendingNow = 0;
            }
            if (pendingNow >= 48) {
                break;
            }
            // Indices wrap around activeItems. Example: with 5 active entries and cursor 3, the
            // scan visits 3, 4, 0, 1 and 2.
            int size = (this.prefetchCursor + i3) % this.activeItems.size();
            LayoutEntry layoutEntry2 = (LayoutEntry) this.activeItems.get(size);
            Bitmap bitmap = layoutEntry2.bitmap;
            // A decode is needed when the bitmap is missing, recycled, or was built for an older
            // style generation.
            if (bitmap == null || bitmap.isRecycled() || layoutEntry2.generation != cacheStyle.generation) {
                // An entry already being rendered is not submitted twice.
                if (layoutEntry2.state != RenderState.Rendering) {
                    String str = layoutEntry2.item.text;
                    boolean z;
                    spans:
                    {
                        if (this.config.showHighLikeIcon && ViewBindings.isHighLike(layoutEntry2.item) || a4.h_2.r0(str, '[')) {
                            // Cached spans are reused. When splitSpans returns null the text
                            // counts as plain and is decoded at once.
                            List list = layoutEntry2.spans;
                            if (list == null) {
                                list = splitSpans(layoutEntry2);
                                if (list == null) {
                                    z = true;
                                    break spans;
                                }
                                // Emote spans are only cached once the emote table has entries.
                                boolean z2 = true;
                                if (a4.h_2.r0(layoutEntry2.item.text, '[')) {
                                    if (EmoteRegistry.loadedCount <= 0) {
                                        z2 = false;
                                    }
                                }
                                if (z2) {
                                    layoutEntry2.spans = list;
                                }
                            }
                            z = true;
                            for (InlineSpan span : (List<InlineSpan>) list) {
                                if (span instanceof LinkSpan) {
                                    LinkSpan linkSpan = (LinkSpan) span;
                                    Bitmap bitmap2 = EmoteImageCache.getBitmap(linkSpan.url);
                                    if (bitmap2 != null && !bitmap2.isRecycled()) {
                                        // This emote image is ready. Only missing images hold back
                                        // the decode.
                                        continue;
                                    }
                                    String str2 = EmoteImageCache.resolveUrl(linkSpan.url);
                                    if (str2 != null) {
                                        EmoteImageCache.load(str2, LoadPriority.PREFETCH);
                                    }
                                    // At least one emote image is still loading, so this entry
                                    // waits for a later frame and its image is requested with
                                    // prefetch priority.
                                    z = false;
                                }
                            }
                        } else {
                            z = true;
                        }
                    }
                    // When z is false the entry keeps its state, so a later frame's scan tries it
                    // again after its emote images have loaded.
                    if (z) {
                        layoutEntry2.state = RenderState.Rendering;
                        DanmakuCache danmakuCache = this.imageLoader;
                        CacheRequest decodeRequest = new CacheRequest(layoutEntry2, layoutEntry2.startOffset, cacheStyle, i2);
                        // The pending count rises before the message is sent, so the 48 limit
                        // covers requests not yet handled.
                        danmakuCache.pendingCount.incrementAndGet();
                        danmakuCache.drawHandler.obtainMessage(2001, decodeRequest).sendToTarget();
                        i4++;
                    }
                }
            }
        }
        // The cursor advances by the scanned count, so later frames cover other entries. Example:
        // cursor 10, 16 scanned, 20 active gives 6.
        this.prefetchCursor = this.activeItems.isEmpty() ? 0 : (this.prefetchCursor + minOf) % this.activeItems.size();
    }

    /**
     * Empties all three lane arrays without resizing them. The entries that were in them keep
     * their own state.
     */
    public final void clearSlots() {
        LayoutEntry[] layoutEntryArr = this.topSlots;
        if (layoutEntryArr.length != 0) {
            Arrays.fill(layoutEntryArr, (Object) null);
        }
        LayoutEntry[] layoutEntryArr2 = this.bottomSlots;
        if (layoutEntryArr2.length != 0) {
            Arrays.fill(layoutEntryArr2, (Object) null);
        }
        LayoutEntry[] layoutEntryArr3 = this.centerSlots;
        if (layoutEntryArr3.length != 0) {
            Arrays.fill(layoutEntryArr3, (Object) null);
        }
    }

    /**
     * Rebuilds at time j (negative treated as 0) using the last geometry. When no lane height is
     * stored, it falls back to max(18, 1.15 * font size).
     */
    public final void relayout(long j) {
        synchronized (this.lock) {
            int h = (int) k0.c_2.h(k0.c_2.g(j, 0L), 2147483647L);
            int i = this.viewWidth;
            // A negative width becomes 0, and rebuildSlots then places nothing and only moves the
            // cursor.
            if (i < 0) {
                i = 0;
            }
            float f = this.padding;
            int scrollDuration = scrollDuration(this.config.speedLevel);
            int i3 = visibleLineCount;
            // visibleLineCount is 0 before the first layout, so at least one lane is used.
            int i4 = i3 < 1 ? 1 : i3;
            float f2 = lineHeight;
            Float storedHeight = f2;
            if (!(f2 > 0.0f)) {
                storedHeight = null;
            }
            // Example: before any layout, a fontSize of 40 px gives a lane height of 46.
            float laneHeight = storedHeight != null ? storedHeight.floatValue() : Math.max(18.0f, this.fontSize * 1.15f);
            int i5 = this.firstLineIndex;
            rebuildSlots(h, i, f, scrollDuration, i4, laneHeight, i5, k0.c_2.f(this.baseY, i5));
            // The rebuilt set is published at once, so it is visible without waiting for the next
            // layout.
            publishBuffer(h);
        }
    }

    /**
     * Replaces all entries, releasing any placements first. The next layout rebuilds from scratch.
     */
    public final void setEntries(List list) {
        synchronized (this.lock) {
            recycleBitmaps();
            clearSlots();
            this.pendingQueue.clear();
            Iterable iterable = F3.m_2.I0(list, new B.i(15));
            int size = list.size();
            // The list is sized to the input, so adding every entry needs no growth.
            ArrayList arrayList2 = new ArrayList(size < 0 ? 0 : size);
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList2.add(new LayoutEntry((DanmakuItem) it.next()));
            }
            this.entries = arrayList2;
            this.startIndex = 0;
            // anchorTime goes back to 0, so layout's rule that time never moves backwards does not
            // hold playback at the old position.
            this.anchorTime = 0;
            this.needsFullLayout = true;
            this.renderedCount = 0;
            LayoutEntry layoutEntry = (LayoutEntry) F3.m_2.x0(this.entries);
            if (layoutEntry != null) {
                int i = layoutEntry.item.time;
            }
            // An empty buffer is published at once, so nothing from the old list stays visible.
            clearBuffer();
        }
    }

    /**
     * Advances the cursor through newly due entries. Entries over 1200 ms late are skipped instead
     * of shown.
     */
    public final void placeDeferred(int currentSystemTimeMillis, int width, float paddingPx, int effectiveDuration, int laneCount, float laneHeight, int firstLineIndex, float baseY) {
        // Entries too old to appear are skipped first, then anything more than 1200 ms late.
        // Example: at now 10000 with duration 6000, the first loop skips entries below 4000 and
        // the second those below 8800.
        while (this.startIndex < this.entries.size() && ((LayoutEntry) this.entries.get(this.startIndex)).item.time < currentSystemTimeMillis - effectiveDuration) {
            this.startIndex++;
        }
        while (this.startIndex < this.entries.size() && ((LayoutEntry) this.entries.get(this.startIndex)).item.time < currentSystemTimeMillis - 1200) {
            this.startIndex++;
        }
        int i = 0;
        // At most 48 entries are consumed per frame, so a burst spreads over later frames.
        while (this.startIndex < this.entries.size() && ((LayoutEntry) this.entries.get(this.startIndex)).item.time <= currentSystemTimeMillis && i < 48) {
            LayoutEntry layoutEntry = (LayoutEntry) this.entries.get(this.startIndex);
            this.startIndex++;
            i++;
            // Blank texts still count toward the 48 per frame but are never placed.
            if (!a4.p_2.i0(layoutEntry.item.text)) {
                placeEntry(layoutEntry, currentSystemTimeMillis, width, paddingPx, effectiveDuration, laneCount, laneHeight, firstLineIndex, baseY, true);
            }
        }
    }

    /**
     * Keeps only the newest i entries and shifts the cursor by the number removed. A value of 0 or
     * less does nothing.
     */
    public final void trimTo(int i) {
        synchronized (this.lock) {
            if (i <= 0) {
                return;
            }
            // Example: 500 entries with i = 300 remove the first 200 in time order, and a cursor
            // at 250 shifts to 50.
            int size = this.entries.size() - i;
            if (size <= 0) {
                return;
            }
            // Only the entry list is trimmed. Placed entries, the lane arrays and the published
            // buffer are left as they are.
            this.entries = (ArrayList) F3.m_2.M0(this.entries.subList(size, this.entries.size()));
            this.startIndex = k0.c_2.k(this.startIndex - size, 0, this.entries.size());
            LayoutEntry layoutEntry = (LayoutEntry) F3.m_2.y0(this.startIndex, this.entries);
            if (layoutEntry != null) {
                int i2 = layoutEntry.item.time;
            }
        }
    }

    /**
     * Keeps entries with time in [j, j2). A range covering everything does nothing, and an empty
     * intersection clears all state.
     */
    public final void trimRange(long j, long j2) {
        synchronized (this.lock) {
            if (this.entries.isEmpty()) {
                return;
            }
            int h = (int) k0.c_2.h(k0.c_2.g(j, 0L), 2147483647L);
            int h2 = (int) k0.c_2.h(k0.c_2.g(j2, 0L), 2147483647L);
            if (h2 <= h) {
                return;
            }
            int findIndex = findIndex(h);
            int findIndex2 = findIndex(h2);
            // Example: entries from 0 to 9000 ms and a range of [0, 20000) give indices 0 and
            // size, so nothing changes.
            if (findIndex <= 0 && findIndex2 >= this.entries.size()) {
                return;
            }
            // An empty intersection, such as a range lying wholly past the last entry, clears
            // everything and publishes an empty buffer.
            if (findIndex >= findIndex2) {
                this.entries.clear();
                this.startIndex = 0;
                recycleBitmaps();
                clearSlots();
                this.pendingQueue.clear();
                this.anchorTime = 0;
                this.needsFullLayout = true;
                clearBuffer();
            } else {
                this.entries = (ArrayList) F3.m_2.M0(this.entries.subList(findIndex, findIndex2));
                // The cursor shifts back by the number of entries removed from the front, and
                // relayout then rebuilds the lanes at the current viewport time.
                this.startIndex = k0.c_2.k(this.startIndex - findIndex, 0, this.entries.size());
                this.needsFullLayout = true;
                relayout(this.viewportTime);
            }
        }
    }

    /**
     * Places the entry at time i in a view i2 px wide, with padding f and duration i3. It uses i4
     * lanes of height f2 that start at i5, with base f3, and z marks a live spawn. The width is
     * measured once for each style version.
     */
    public final boolean placeEntry(LayoutEntry layoutEntry, int i, int i2, float f, int i3, int i4, float f2, int i5, float f3, boolean z) {
        float f4;
        float cachedWidth;
        // Reuses the measured width while the style version is unchanged and the cached value is a
        // finite number of zero or more.
        if (layoutEntry.styleStamp == this.styleVersion && !Float.isInfinite(cachedWidth = layoutEntry.width) && !Float.isNaN(cachedWidth) && layoutEntry.width >= 0.0f) {
            f4 = layoutEntry.width;
        } else {
            String str = layoutEntry.item.text;
            if (a4.p_2.i0(str)) {
                // Blank text still gets the padding on both sides as its width.
                f4 = f * 2.0f;
            } else if (this.config.showHighLikeIcon && ViewBindings.isHighLike(layoutEntry.item) || a4.h_2.r0(str, '[')) {
                Paint paint = this.textPaint;
                String str2 = layoutEntry.item.text;
                paint.getFontMetrics(this.fontMetrics);
                Paint.FontMetrics fontMetrics = this.fontMetrics;
                float f8 = k0.c_2.f(fontMetrics.descent - fontMetrics.ascent, 1.0f);
                float f7;
                if (this.config.showHighLikeIcon && ViewBindings.isHighLike(layoutEntry.item)) {
                    // The high-like icon takes one line height plus a gap of 14% of that height,
                    // with at least 2 dp for the gap.
                    f7 = k0.c_2.f(0.14f * f8, this.density * 2.0f) + f8 + 0.0f;
                } else {
                    f7 = 0.0f;
                }
                if (a4.h_2.r0(str2, '[')) {
                    // Emote codes with an image URL count as one icon width.
                    int i6 = 0;
                    while (i6 < str2.length()) {
                        int w0 = a4.h_2.w0(str2, '[', i6, false, 4);
                        float measureText;
                        // When no further bracket follows, the rest of the text is measured and
                        // the loop ends.
                        if (w0 < 0) {
                            measureText = paint.measureText(str2, i6, str2.length());
                        } else {
                            int w02 = a4.h_2.w0(str2, ']', w0 + 1, false, 4);
                            if (w02 >= 0) {
                                if (w0 > i6) {
                                    f7 += paint.measureText(str2, i6, w0);
                                }
                                i6 = w02 + 1;
                                String substring = str2.substring(w0, i6);
                                String str3 = (String) EmoteRegistry.codeToUrl.get(substring);
                                if (str3 != null && a4.p_2.o0(str3, "http", false)) {
                                    f7 += f8;
                                    continue;
                                }
                                // Bracketed codes without an http URL are measured as plain text,
                                // brackets included.
                                f7 = paint.measureText(str2, w0, i6) + f7;
                                continue;
                            }
                            // An unclosed '[' ends the scan, and the rest of the string is
                            // measured as text.
                            measureText = paint.measureText(str2, i6, str2.length());
                        }
                        f7 += measureText;
                        break;
                    }
                    f4 = f * 2.0f + f7;
                } else {
                    f4 = f * 2.0f + (paint.measureText(str2) + f7);
                }
            } else {
                f4 = this.textPaint.measureText(str) + f * 2.0f;
            }
            // Storing the width with the style version lets later frames and replays reuse it
            // until applyConfig changes the style.
            layoutEntry.width = f4;
            layoutEntry.styleStamp = this.styleVersion;
        }
        int i7 = layoutEntry.item.mode;
        Placement bottom = Placement.BOTTOM;
        Placement top = Placement.TOP;
        Placement scroll = Placement.SCROLL;
        // Mode 4 maps to BOTTOM and mode 5 to TOP. Every other mode scrolls.
        Placement target = i7 != 4 ? i7 != 5 ? scroll : top : bottom;
        // This is the minimum horizontal gap kept behind the previous entry in a lane: 60% of the
        // font size plus padding, but at least 12 px.
        float max = Math.max(12.0f, (2.0f * f + this.fontSize) * 0.6f);
        // Example: font size 40 and padding 2 give a gap of max(12, 26.4) = 26.4 px. The target's
        // ordinal picks the branch: 0 scrolls through topSlots, and 1 and 2 go to placeInSlot.
        int ordinal = target.ordinal();
        boolean placed;
        placing:
        {
            if (ordinal == 0) {
                float f11 = i2;
                float f12 = k0.c_2.f(f11 + f4, 0.0f);
                float f13 = i3;
                // Speed is in px per ms: the lesser of "cross width plus entry width in the
                // duration" and "1.5 view widths per duration". Example: width 1000, entry 200,
                // duration 6000 gives min(0.2, 0.25) = 0.2.
                float min = Math.min(f12 / f13, f11 / f13 * 1.5f);
                // With duration 0 the speed is infinite, so the lifetime falls back to the floored
                // duration of 1 ms.
                if (i3 < 1) {
                    i3 = 1;
                }
                // The lifetime is the time needed to travel width + entry width at that speed, but
                // never less than the duration. Example: 1200 / 0.2 = 6000 ms. A non-finite or
                // non-positive distance or speed falls back to the duration.
                int lifetime = !Float.isInfinite(f12) && !Float.isNaN(f12) && !(f12 <= 0.0f) && !Float.isInfinite(min)
                        && !Float.isNaN(min) && !(min <= 0.0f)
                        ? Math.max(i3, (int) k0.c_2.l((long) Math.ceil(f12 / min), 1L, 2147483647L)) : i3;
                // Lanes are tried top-down, and the entry takes the first free lane or the first
                // lane whose occupant cannot be caught. A stale occupant is cleared first so its
                // lane counts as free.
                int i9 = 0;
                while (i9 < i4) {
                    LayoutEntry layoutEntry2 = this.topSlots[i9];
                    if (layoutEntry2 != null && isOffscreen(layoutEntry2, i2, i)) {
                        this.topSlots[i9] = null;
                    }
                    LayoutEntry layoutEntry3 = this.topSlots[i9];
                    if (layoutEntry3 == null) {
                        // A lane's position is i5 plus the lane index times the lane height, and
                        // it is held at baseY for the lowest lanes. Example: lane 3, height 30 and
                        // i5 10 give 100.
                        float f16 = i9 * f2 + i5;
                        place(f4, min, f16 > f3 ? f3 : f16, i9, lifetime, i, layoutEntry, scroll);
                        this.topSlots[i9] = layoutEntry;
                    } else {
                        int i10 = layoutEntry3.startFrame;
                        float speed = layoutEntry3.speed;
                        int elapsed = i - i10;
                        // startOffset here is the occupant's current right edge: the view width,
                        // minus the distance it has travelled, plus its own width.
                        float startOffset = f11 - (elapsed < 0 ? 0 : elapsed) * speed + layoutEntry3.startOffset;
                        // i11 is the occupant's remaining lifetime in ms. Once it is 0 or less,
                        // the lane counts as free wherever the occupant is.
                        int i11 = layoutEntry3.lifetime - (i - i10);
                        // Lane is busy while the previous tail is still entering or the new entry would catch up with it.
                        if (i11 > 0
                                && (startOffset + max > f11 || !(min <= speed) && !(k0.c_2.f(f11 - startOffset - max, 0.0f) >= (min - speed) * i11))) {
                            i9++;
                            continue;
                        }
                        // Reached when the lane can be shared. Example: view 1000, gap 26, and an
                        // occupant whose right edge is at 700, moving at 0.2 with 2000 ms left. A
                        // new entry at 0.25 closes at most 100 px of the 274 px gap, so it shares
                        // the lane.
                        float f19 = i9 * f2 + i5;
                        place(f4, min, f19 > f3 ? f3 : f19, i9, lifetime, i, layoutEntry, scroll);
                        this.topSlots[i9] = layoutEntry;
                    }
                    placed = true;
                    break placing;
                }
                placed = false;
            } else {
                // For ordinal 1 the entry goes to placeInSlot as Placement.TOP, and for ordinal 2
                // as Placement.BOTTOM. placeInSlot then picks the lane array and lane position
                // from that placement's ordinal.
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    bottom = top;
                }
                placed = placeInSlot(f4, f2, f3, i, i4, i5, layoutEntry, bottom);
            }
        }
        // Only live spawns (z true) are queued for retry. Rebuild replays pass false, so missed
        // history is not retried.
        if (!placed && z) {
            F3.i queue = this.pendingQueue;
            // The retry queue is capped at 260 entries. When full, the oldest spawn is dropped to
            // make room.
            if (queue.r >= 260) {
                queue.removeFirst();
            }
            queue.addLast(new PendingSpawn(layoutEntry, i + 220, i));
        }
        return placed;
    }

    /**
     * Places a fixed entry in the first free lane of the chosen array. Returns false when all
     * lanes are taken.
     */
    public final boolean placeInSlot(float textWidth, float currentLineHeight, float baseY, int nowMs, int laneCount, int firstLineIndex, LayoutEntry entry, Placement predicate) {
        int ordinal = predicate.ordinal();
        // Ordinal 0 returns false at once.
        if (ordinal != 0) {
            LayoutEntry[] layoutEntryArr;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                layoutEntryArr = this.centerSlots;
            } else {
                layoutEntryArr = this.bottomSlots;
            }
            for (int i = 0; i < laneCount; i++) {
                LayoutEntry layoutEntry = layoutEntryArr[i];
                // Entries in these arrays have speed 0, so only their 4000 ms lifetime can free a
                // lane. Example: an entry placed at 5000 frees its lane at 9000.
                if (layoutEntry != null && isOffscreen(layoutEntry, this.viewWidth, nowMs)) {
                    layoutEntryArr[i] = null;
                }
                if (layoutEntryArr[i] == null) {
                    int ordinal2 = predicate.ordinal();
                    float f;
                    if (ordinal2 != 0) {
                        if (ordinal2 != 1) {
                            if (ordinal2 != 2) {
                                throw new NoWhenBranchMatchedException();
                            }
                            // Center lanes stack upward from baseY but never above firstLineIndex.
                            f = k0.c_2.f(baseY - i * currentLineHeight, firstLineIndex);
                        } else {
                            // Bottom-array lanes stack downward from firstLineIndex but never
                            // below baseY.
                            float f5 = i * currentLineHeight + firstLineIndex;
                            // Example: lane 2 with height 30 and firstLineIndex 10 gives 70,
                            // unless baseY is lower.
                            f = f5 > baseY ? baseY : f5;
                        }
                    } else {
                        f = firstLineIndex;
                    }
                    // Fixed entries do not move (speed 0) and stay for 4000 ms.
                    place(textWidth, 0.0f, f, i, 4000, nowMs, entry, predicate);
                    layoutEntryArr[i] = entry;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Swaps config. A change in font size, stroke or typeface bumps both versions so cached widths
     * and bitmaps are rebuilt. The next layout always does a full rebuild.
     */
    public final void applyConfig(DanmakuConfig danmakuConfig) {
        synchronized (this.lock) {
            this.config = danmakuConfig;
            // Unit 2 converts sp to px with the display metrics.
            float f = k0.c_2.f(TypedValue.applyDimension(2, danmakuConfig.textSizeSp, this.displayMetrics), 1.0f);
            int strokeWidth = danmakuConfig.strokeWidthPx;
            // The stroke width, floored at 0, is stored in lineSpacing and also sets the padding.
            // Example: a stroke of 4 gives padding 2, and a stroke of 1 gives padding 1.
            float i2 = strokeWidth < 0 ? 0 : strokeWidth;
            Typeface typeface = danmakuConfig.fontWeight.typeface;
            float f2 = this.fontSize;
            float f3 = this.lineSpacing;
            Typeface typeface2 = this.textPaint.getTypeface();
            this.fontSize = f;
            this.lineSpacing = i2;
            // Padding is half the stroke width, but at least 1 px.
            this.padding = Math.max(1.0f, i2 / 2.0f);
            this.textPaint.setTextSize(f);
            if (!Objects.equals(this.textPaint.getTypeface(), typeface)) {
                this.textPaint.setTypeface(typeface);
            }
            // The new values are compared with those read before the update, so an unchanged style
            // keeps existing bitmaps and measured widths.
            if (f2 != f || f3 != i2 || !Objects.equals(typeface2, typeface)) {
                this.version++;
                this.styleVersion++;
                // Active entries drop their bitmaps but stay placed, and prefetchImages decodes
                // them again in the new style.
                int i3 = this.recycleTick + 1;
                int size = this.activeItems.size();
                int i4 = 0;
                while (i4 < size) {
                    LayoutEntry layoutEntry2 = (LayoutEntry) this.activeItems.get(i4);
                    Bitmap bitmap = layoutEntry2.bitmap;
                    if (bitmap != null) {
                        this.imageLoader.enqueueRelease(bitmap, i3);
                        layoutEntry2.bitmap = null;
                    }
                    layoutEntry2.state = RenderState.Init;
                    layoutEntry2.generation = -1;
                    i4++;
                }
            }
            this.needsFullLayout = true;
        }
    }
}
