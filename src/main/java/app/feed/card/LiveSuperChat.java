/*
 * Immutable chat message with a price: id and uid, the sender's display name and face image, the
 * text, and the colours and background image used to draw it, plus optional start, end and
 * duration in seconds. equals compares all fifteen fields in declaration order, and hashCode mixes
 * the same fifteen in the same order, so equal messages hash alike. The constructor stores each
 * argument unchanged.
 */
package app.feed.card;

import java.util.Objects;

public final class LiveSuperChat {
    public final long id;
    public final long uid;
    public final String userName;
    public final String userFaceUrl;
    public final String userNameColor;
    public final long price;
    public final String message;
    public final String backgroundImageUrl;
    public final String backgroundColor;
    public final String backgroundBottomColor;
    public final String backgroundPriceColor;
    public final String messageFontColor;
    /**
     * The three time fields are separate nullable Longs; the code keeps no relation between them,
     * so each may be null or set on its own.
     */
    public final Long startTimeSeconds;
    public final Long endTimeSeconds;
    public final Long durationSeconds;

    /**
     * Fifteen arguments in field order; none is checked or defaulted.
     */
    public LiveSuperChat(long id, long uid, String userName, String userFaceUrl, String userNameColor, long price, String message, String backgroundImageUrl, String backgroundColor, String backgroundBottomColor, String backgroundPriceColor, String messageFontColor, Long startTimeSeconds, Long endTimeSeconds, Long durationSeconds) {
        this.id = id;
        this.uid = uid;
        this.userName = userName;
        this.userFaceUrl = userFaceUrl;
        this.userNameColor = userNameColor;
        this.price = price;
        this.message = message;
        this.backgroundImageUrl = backgroundImageUrl;
        this.backgroundColor = backgroundColor;
        this.backgroundBottomColor = backgroundBottomColor;
        this.backgroundPriceColor = backgroundPriceColor;
        this.messageFontColor = messageFontColor;
        this.startTimeSeconds = startTimeSeconds;
        this.endTimeSeconds = endTimeSeconds;
        this.durationSeconds = durationSeconds;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LiveSuperChat)) {
            return false;
        }
        final LiveSuperChat other = (LiveSuperChat) object;
        // id, uid and price are compared as primitives, and the rest, including the boxed times,
        // through Objects.equals, where two nulls count as equal.
        if (this.id != other.id) {
            return false;
        }
        if (this.uid != other.uid) {
            return false;
        }
        if (!Objects.equals(this.userName, other.userName)) {
            return false;
        }
        if (!Objects.equals(this.userFaceUrl, other.userFaceUrl)) {
            return false;
        }
        if (!Objects.equals(this.userNameColor, other.userNameColor)) {
            return false;
        }
        // A differing price alone makes two messages unequal, even when every text and colour
        // matches.
        if (this.price != other.price) {
            return false;
        }
        if (!Objects.equals(this.message, other.message)) {
            return false;
        }
        if (!Objects.equals(this.backgroundImageUrl, other.backgroundImageUrl)) {
            return false;
        }
        if (!Objects.equals(this.backgroundColor, other.backgroundColor)) {
            return false;
        }
        if (!Objects.equals(this.backgroundBottomColor, other.backgroundBottomColor)) {
            return false;
        }
        if (!Objects.equals(this.backgroundPriceColor, other.backgroundPriceColor)) {
            return false;
        }
        if (!Objects.equals(this.messageFontColor, other.messageFontColor)) {
            return false;
        }
        if (!Objects.equals(this.startTimeSeconds, other.startTimeSeconds)) {
            return false;
        }
        if (!Objects.equals(this.endTimeSeconds, other.endTimeSeconds)) {
            return false;
        }
        return Objects.equals(this.durationSeconds, other.durationSeconds);
    }

    @Override
    public final int hashCode() {
        final long id = this.id;
        final long uid = this.uid;
        // Starts the chain id, uid, userName; the longs fold high XOR low 32 bits as Long.hashCode
        // does, so id 3 and uid 0 give (3 * 31 + 0) * 31 = 2883, plus the userName hash, all times
        // 31. userName must be non-null.
        final int userNamePart = (this.userName.hashCode() + ((int) (id ^ id >>> 32) * 31 + (int) (uid ^ uid >>> 32)) * 31) * 31;
        final String userFaceUrl = this.userFaceUrl;
        int userFaceUrlHash;
        // userFaceUrl is nullable and then adds 0.
        if (userFaceUrl == null) {
            userFaceUrlHash = 0;
        } else {
            userFaceUrlHash = userFaceUrl.hashCode();
        }
        // userNameColor has no null check, so it must be non-null for hashCode.
        final int userNameColorHash = this.userNameColor.hashCode();
        final long price = this.price;
        // Continues the chain with userFaceUrl, userNameColor, price and message, multiplying by
        // 31 between each; message must be non-null.
        final int messagePart = (this.message.hashCode() + (((userNamePart + userFaceUrlHash) * 31 + userNameColorHash) * 31 + (int) (price ^ price >>> 32)) * 31) * 31;
        final String backgroundImageUrl = this.backgroundImageUrl;
        int backgroundImageUrlHash;
        // backgroundImageUrl is nullable; the four colour strings read after it are not checked
        // and must be non-null.
        if (backgroundImageUrl == null) {
            backgroundImageUrlHash = 0;
        } else {
            backgroundImageUrlHash = backgroundImageUrl.hashCode();
        }
        final int backgroundColorHash = this.backgroundColor.hashCode();
        final int backgroundBottomColorHash = this.backgroundBottomColor.hashCode();
        final int backgroundPriceColorHash = this.backgroundPriceColor.hashCode();
        final int messageFontColorHash = this.messageFontColor.hashCode();
        final Long startTimeSeconds = this.startTimeSeconds;
        int startTimeSecondsHash;
        // A null start time adds 0; otherwise Long.hashCode applies, the same fold as for the ids.
        if (startTimeSeconds == null) {
            startTimeSecondsHash = 0;
        } else {
            startTimeSecondsHash = startTimeSeconds.hashCode();
        }
        // Adds backgroundImageUrl, backgroundColor, backgroundBottomColor, backgroundPriceColor,
        // messageFontColor and startTimeSeconds in that order, with one multiply by 31 between
        // each, matching the equals order.
        final int startTimePart = ((messageFontColorHash + (backgroundPriceColorHash + (backgroundBottomColorHash + (backgroundColorHash + (backgroundImageUrlHash + messagePart) * 31) * 31) * 31) * 31) * 31 + startTimeSecondsHash) * 31;
        final Long endTimeSeconds = this.endTimeSeconds;
        int endTimeSecondsHash;
        if (endTimeSeconds == null) {
            endTimeSecondsHash = 0;
        } else {
            endTimeSecondsHash = endTimeSeconds.hashCode();
        }
        final Long durationSeconds = this.durationSeconds;
        int durationSecondsHash;
        if (durationSeconds == null) {
            durationSecondsHash = 0;
        } else {
            durationSecondsHash = durationSeconds.hashCode();
        }
        // endTimeSeconds then durationSeconds close the chain; durationSeconds is added last with
        // no further multiply.
        return (startTimePart + endTimeSecondsHash) * 31 + durationSecondsHash;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        // Prints all fifteen fields in declaration order, with nulls as null.
        sb.append("LiveSuperChat(id=");
        sb.append(this.id);
        sb.append(", uid=");
        sb.append(this.uid);
        sb.append(", userName=");
        sb.append(this.userName);
        sb.append(", userFaceUrl=");
        sb.append(this.userFaceUrl);
        sb.append(", userNameColor=");
        sb.append(this.userNameColor);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", backgroundImageUrl=");
        sb.append(this.backgroundImageUrl);
        sb.append(", backgroundColor=");
        sb.append(this.backgroundColor);
        sb.append(", backgroundBottomColor=");
        sb.append(this.backgroundBottomColor);
        sb.append(", backgroundPriceColor=");
        sb.append(this.backgroundPriceColor);
        sb.append(", messageFontColor=");
        sb.append(this.messageFontColor);
        sb.append(", startTimeSeconds=");
        sb.append(this.startTimeSeconds);
        sb.append(", endTimeSeconds=");
        sb.append(this.endTimeSeconds);
        sb.append(", durationSeconds=");
        sb.append(this.durationSeconds);
        sb.append(')');
        return sb.toString();
    }
}
