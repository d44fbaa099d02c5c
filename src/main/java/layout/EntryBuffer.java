/*
 * Starts with empty arrays and zero counts and times, so a buffer that has never been filled holds
 * no entries.
 */
package layout;

/**
 * The placed entries of one layout pass, published for drawing: the entries, their lane tops and
 * start offsets, the count, the retry-queue size and the layout time; two of them alternate.
 */
public final class EntryBuffer {
    public LayoutEntry[] entries = new LayoutEntry[0];
    /**
     * Read index for index with entries: slot i holds the lane top of entries[i], and startOffsets
     * works the same way.
     */
    public float[] lanePositions = new float[0];
    public float[] startOffsets = new float[0];
    public int count;
    public int pendingCount;
    public long anchorTime;
    /** The clock time and the retry-queue size of the frame that last drew this buffer. */
    public long viewportTime;
    public int renderedCount;
}
