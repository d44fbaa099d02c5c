/*
 * The two roles a SegmentEntry can take in a pair: START or END.
 */
package app.player;

public enum SegmentKind {
    START,
    END
}
