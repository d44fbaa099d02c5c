/*
 * Two styles a SeekSegment can carry: SKIP or POI.
 */
package app.player;

public enum SegmentType {
    SKIP,
    POI;
}
