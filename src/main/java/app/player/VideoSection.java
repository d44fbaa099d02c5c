/*
 * Names three sections: the page, its parts, and recommendations.
 */
package app.player;

public enum VideoSection {
    PAGE,
    PARTS,
    RECOMMEND;
}
