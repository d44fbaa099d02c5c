/*
 * Immutable danmaku record with value equality over every field but attr: equals, hashCode and
 * toString all leave it out, so two items differing only in attr are equal, hash alike and print
 * alike, and a set keeps just one of them.
 */
package app.feed.card;

import java.util.Objects;

/**
 * One danmaku (bullet comment) of a segment: its id, the time in the video in ms, the display mode
 * (1-3 scrolling, 4 bottom, 5 top, 7+ special), font size, RGB colour, the sender's mid hash, the
 * text, the weight (the level the AI shield compares with) and the attribute bits (bit 2: a
 * much-liked line).
 */
public final class DanmakuItem {
    public final long id;
    public final int time;
    public final int mode;
    public final int fontSize;
    public final int color;
    public final String midHash;
    public final String text;
    public final int weight;
    public final int attr;

    public DanmakuItem(long id, int time, int mode, int fontSize, int color, String midHash, String text, int weight) {
        // Items built without attributes get attr 0, so no bit, including the much-liked one, is
        // set.
        this(id, time, mode, fontSize, color, midHash, text, weight, 0);
    }

    public DanmakuItem(long id, int time, int mode, int fontSize, int color, String midHash, String text, int weight, int attr) {
        this.id = id;
        this.time = time;
        this.mode = mode;
        this.fontSize = fontSize;
        this.color = color;
        this.midHash = midHash;
        this.text = text;
        this.weight = weight;
        this.attr = attr;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DanmakuItem)) {
            return false;
        }
        DanmakuItem other = (DanmakuItem) object;
        // The primitives compare with ==; midHash and text go through Objects.equals, so null
        // matches null.
        return id == other.id && time == other.time && mode == other.mode && fontSize == other.fontSize
                && color == other.color && weight == other.weight
                && Objects.equals(midHash, other.midHash) && Objects.equals(text, other.text);
    }

    @Override
    public final int hashCode() {
        // Boxes the same eight fields, keeping hashCode consistent with equals.
        return Objects.hash(id, time, mode, fontSize, color, midHash, text, weight);
    }

    @Override
    public final String toString() {
        return "DanmakuItem(id=" + id + ", time=" + time + ", mode=" + mode + ", fontSize=" + fontSize
                + ", color=" + color + ", midHash=" + midHash + ", text=" + text + ", weight=" + weight + ")";
    }
}
