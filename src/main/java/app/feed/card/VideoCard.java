/*
 * Feed card wrapping one video's info; its key comes from VideoCardInfo.key, while equality and
 * hashing compare the whole wrapped info.
 */
package app.feed.card;

import java.util.Objects;

public final class VideoCard implements CardItem {
    public final VideoCardInfo card;

    public VideoCard(VideoCardInfo videoCardInfo) {
        this.card = videoCardInfo;
    }

    @Override
    public final String key() {
        // Cards with the same identifier but different counts or progress share a key yet are not
        // equal.
        return card.key();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VideoCard)) {
            return false;
        }
        return Objects.equals(this.card, ((VideoCard) object).card);
    }

    @Override
    public final int hashCode() {
        return this.card.hashCode();
    }

    @Override
    public final String toString() {
        return "Video(card=" + this.card + ")";
    }
}
