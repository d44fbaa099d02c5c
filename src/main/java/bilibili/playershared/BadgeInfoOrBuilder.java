/*
 * Read-only view shared by BadgeInfo and its Builder, exposing each text field both as a String
 * and as UTF-8 bytes.
 */
package bilibili.playershared;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface BadgeInfoOrBuilder extends MessageLiteOrBuilder {
    String getBgColor();

    ByteString getBgColorBytes();

    String getBgColorNight();

    ByteString getBgColorNightBytes();

    GradientColor getBgGradientColor();

    String getImg();

    ByteString getImgBytes();

    String getText();

    ByteString getTextBytes();

    String getTextColor();

    ByteString getTextColorBytes();

    /**
     * Presence check, needed because getBgGradientColor returns the default instance instead of
     * null when unset.
     */
    boolean hasBgGradientColor();
}
