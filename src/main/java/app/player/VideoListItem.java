/*
 * Extends player.PartItem with two title getters; each implementer decides how the prompt label
 * differs from rawTitle.
 */
package app.player;

/**
 * What auto-next plays after the current video: the next page of a multi-page video (PageItem),
 * the next entry of the parts list (PartsItem) or a recommended video (RecommendItem). The title
 * is the label the end-of-video prompt shows, rawTitle the target's own title.
 */
public interface VideoListItem extends player.PartItem {
    String getRawTitle();

    String getTitle();
}
