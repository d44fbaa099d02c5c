/*
 * Read-only accessors implemented by DmWebViewReply and its Builder, whose getters read the
 * wrapped message instance.
 */
package blbl.cat3399.proto.dmview;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DmWebViewReplyOrBuilder extends MessageLiteOrBuilder {
    long getCount();

    DanmuWebPlayerConfig getDmSetting();

    DmSegConfig getDmSge();

    int getState();

    String getText();

    ByteString getTextBytes();

    String getTextSide();

    ByteString getTextSideBytes();

    /**
     * Reports presence; getDmSetting returns the default instance, never null, when this is false.
     */
    boolean hasDmSetting();

    boolean hasDmSge();
}
