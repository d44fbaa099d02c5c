/*
 * Read-only accessors for a protobuf dialog message, combining singular nested messages with
 * paired has-methods, plain int fields, and repeated button and bottom-display lists.
 */
package bilibili.playershared;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface DialogOrBuilder extends MessageLiteOrBuilder {
    BackgroundInfo getBackgroundInfo();

    ButtonInfo getBottomDesc();

    /**
     * Returns one element of the repeated list; the index should be below getBottomDisplayCount().
     */
    BottomDisplay getBottomDisplay(int i);

    int getBottomDisplayCount();

    List<BottomDisplay> getBottomDisplayList();

    ButtonInfo getButton(int i);

    int getButtonCount();

    List<ButtonInfo> getButtonList();

    int getCountDownSec();

    ExtData getExtData();

    ImageInfo getImage();

    int getLimitActionType();

    Report getReport();

    TextInfo getRightBottomDesc();

    int getStyleType();

    TextInfo getSubtitle();

    TextInfo getTitle();

    /**
     * These presence checks tell an absent nested message apart from one that is set, since the
     * matching getters still return a default instance when it is absent.
     */
    boolean hasBackgroundInfo();

    boolean hasBottomDesc();

    boolean hasExtData();

    boolean hasImage();

    boolean hasReport();

    boolean hasRightBottomDesc();

    boolean hasSubtitle();

    boolean hasTitle();
}
