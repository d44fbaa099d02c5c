/*
 * Value type whose equality, hash and id all come from source and keyword, with buildSourceId
 * joining the two into one string key. source must be non-null, since equals and hashCode call
 * methods on it. keyword may be null and is compared with Objects.equals.
 */
package app.settings;

import java.util.Objects;

/**
 * One tab of the custom page. source is the stable key of a fixed page (for example "recommend")
 * or a search type; keyword is set only for search pages and is null otherwise.
 */
public final class CustomPageTabConfig {
    public final String source;
    public final String keyword;

    public CustomPageTabConfig(String source, String keyword) {
        this.source = source;
        this.keyword = keyword;
    }

    /**
     * The id that tells tabs apart: the source alone, or "source:keyword" for a search page, for
     * example "search_video:cat".
     */
    public String buildSourceId() {
        // An empty keyword still counts as set, so source "search_video" with keyword "" gives
        // "search_video:" rather than the bare source.
        return keyword == null ? source : source + ":" + keyword;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomPageTabConfig)) {
            return false;
        }
        CustomPageTabConfig other = (CustomPageTabConfig) o;
        return source.equals(other.source) && Objects.equals(keyword, other.keyword);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null keyword, so such a tab hashes to source.hashCode() *
        // 31.
        return source.hashCode() * 31 + Objects.hashCode(keyword);
    }

    @Override
    public String toString() {
        return "CustomPageTabConfig(source=" + source + ", keyword=" + keyword + ")";
    }
}
