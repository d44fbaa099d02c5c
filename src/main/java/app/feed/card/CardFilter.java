/*
 * Value holder for the three block lists, compared by content: Objects.equals and Objects.hash
 * accept null lists, and two filters whose lists hold the same strings in the same order are
 * equal. The lists are kept as passed, not copied, so changing one afterwards also changes this
 * filter's equality and hash.
 */
package app.feed.card;

import java.util.List;
import java.util.Objects;

/**
 * The signed-in user's own danmaku block lists: blocked keywords, blocked regular expressions and
 * the hashes of blocked senders' mids (as danmaku carry them).
 */
public final class CardFilter {
    public final List<String> keywords;
    public final List<String> regexes;
    public final List<String> users;

    public CardFilter(List<String> keywords, List<String> regexes, List<String> users) {
        this.keywords = keywords;
        this.regexes = regexes;
        this.users = users;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CardFilter)) return false;
        CardFilter other = (CardFilter) o;
        return Objects.equals(this.keywords, other.keywords) && Objects.equals(this.regexes, other.regexes)
                && Objects.equals(this.users, other.users);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.keywords, this.regexes, this.users);
    }

    @Override
    public String toString() {
        return "CardFilter(keywords=" + this.keywords + ", regexes=" + this.regexes + ", users=" + this.users + ")";
    }
}
