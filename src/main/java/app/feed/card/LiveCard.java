/*
 * Feed card wrapping one live room; its key comes from the room id alone, while equality and
 * hashing defer to the whole LiveRoomCard.
 */
package app.feed.card;

import java.util.Objects;

public final class LiveCard implements CardItem {
    public final LiveRoomCard card;

    public LiveCard(LiveRoomCard liveRoomCard) {
        this.card = liveRoomCard;
    }

    @Override
    public final String key() {
        // roomId 42 gives live:42; two cards for the same room share a key even when their other
        // fields differ.
        return "live:" + card.roomId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LiveCard)) {
            return false;
        }
        return Objects.equals(this.card, ((LiveCard) object).card);
    }

    @Override
    public final int hashCode() {
        return this.card.hashCode();
    }

    @Override
    public final String toString() {
        return "Live(card=" + this.card + ")";
    }
}
