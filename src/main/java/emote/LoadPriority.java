/*
 * A tag for an emote load request; only one value exists.
 */
package emote;

/** Why an emote image is asked for: PREFETCH loads it ahead of its first draw. */
public enum LoadPriority {
    PREFETCH
}
