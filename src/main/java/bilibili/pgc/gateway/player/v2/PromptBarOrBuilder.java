/*
 * Read-only accessors shared by the PromptBar protobuf-lite message and its builder, giving a
 * prompt bar's texts, icons, background colours and images, buttons and report data.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface PromptBarOrBuilder extends MessageLiteOrBuilder {
    GradientColor getBgGradientColor();

    String getBgImage();

    ByteString getBgImageBytes();

    ButtonInfo getButton(int i);

    int getButtonCount();

    List<ButtonInfo> getButtonList();

    GradientColor getFullScreenBgGradientColor();

    String getFullScreenIpIcon();

    ByteString getFullScreenIpIconBytes();

    Report getReport();

    TextInfo getSubTitle();

    String getSubTitleIcon();

    ByteString getSubTitleIconBytes();

    TextInfo getTitle();

    /**
     * Presence applies only to message fields; unset ones read back as default instances rather
     * than null.
     */
    boolean hasBgGradientColor();

    boolean hasFullScreenBgGradientColor();

    boolean hasReport();

    boolean hasSubTitle();

    boolean hasTitle();
}
