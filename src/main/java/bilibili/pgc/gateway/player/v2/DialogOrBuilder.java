/*
 * Read-only accessors of a protobuf-lite dialog message: scalar code, countdown and strings,
 * nested message fields, and three repeated lists each offered through indexed, count and
 * whole-list getters.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface DialogOrBuilder extends MessageLiteOrBuilder {
    ButtonInfo getBottomDesc();

    /**
     * The index is expected to lie between zero and getBottomDisplayCount() minus one; buttons and
     * play lists follow the same pairing.
     */
    BottomDisplay getBottomDisplay(int index);

    int getBottomDisplayCount();

    List<BottomDisplay> getBottomDisplayList();

    ButtonInfo getButton(int index);

    int getButtonCount();

    List<ButtonInfo> getButtonList();

    long getCode();

    DialogConfig getConfig();

    int getCountDownSec();

    ImageInfo getImage();

    String getMsg();

    /**
     * UTF-8 bytes of the same value getMsg returns.
     */
    ByteString getMsgBytes();

    PlayList getPlayList(int index);

    int getPlayListCount();

    List<PlayList> getPlayListList();

    Report getReport();

    TextInfo getRightBottomDesc();

    String getStyleType();

    ByteString getStyleTypeBytes();

    TextInfo getSubtitle();

    TextInfo getTitle();

    String getType();

    ByteString getTypeBytes();

    /**
     * Reports whether this nested message field was set, which its getter alone does not reveal.
     */
    boolean hasBottomDesc();

    boolean hasConfig();

    boolean hasImage();

    boolean hasReport();

    boolean hasRightBottomDesc();

    boolean hasSubtitle();

    boolean hasTitle();
}
