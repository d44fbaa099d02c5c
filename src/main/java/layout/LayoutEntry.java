/*
 * A mutable record that layout and renderer update in place. A new entry starts as an unplaced
 * scroll entry with no slot, no bitmap, no spans and no measured width.
 */
package layout;

import android.graphics.Bitmap;

import app.feed.card.DanmakuItem;

import java.util.List;

/**
 * One danmaku as the lane layout (chat.ui.ChatEntryMap) places it and the renderer draws it: its
 * item, where and when it was placed, its measured width, its cached bitmap and its split spans.
 */
public final class LayoutEntry {
    public final DanmakuItem item;
    /** The same item, under the name the renderer reads its text and colour by. */
    public final DanmakuItem content;
    public Placement placement = Placement.SCROLL;
    /**
     * Stays -1 until a slot is assigned.
     */
    public int slot = -1;
    /** The entry width given at placement (scrolling entries start this far behind the edge). */
    public float startOffset;
    /** Scrolling speed in px per ms; 0 for fixed entries. */
    public float speed;
    public int lifetime;
    /** The layout time in ms at which the entry was placed. */
    public int startFrame;
    /** The top of the entry's lane in px. */
    public float lanePos;
    public Bitmap bitmap;
    /**
     * Starts at Init together with a null bitmap and generation -1, so no cached drawing exists
     * yet.
     */
    public RenderState state = RenderState.Init;
    /** The style version the bitmap was drawn for; -1 without one. */
    public int generation = -1;
    /** The style version the width was measured for; -1 before the first measure. */
    public int styleStamp = -1;
    /**
     * A negative width marks an entry that has not been measured. It starts at -1, as styleStamp
     * does.
     */
    public float width = -1.0f;
    /**
     * A raw list of InlineSpan pieces, null until the line has been split.
     */
    public List spans;

    public LayoutEntry(DanmakuItem item) {
        this.item = item;
        this.content = item;
    }
}
