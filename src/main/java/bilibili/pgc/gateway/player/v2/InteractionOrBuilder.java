/*
 * Read accessors shared by an interaction message and its builder; hasHistoryNode tells whether
 * the history node submessage is set.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface InteractionOrBuilder extends
        MessageLiteOrBuilder {

    long getGraphVersion();

    String getMsg();

    ByteString
    getMsgBytes();

    boolean hasHistoryNode();

    HistoryNode getHistoryNode();

    boolean getIsInteraction();
}
