/*
 * Reads a StreamLimit's title, uri and message, as String or bytes, the same way on a message or
 * its builder.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** Read access shared by StreamLimit and its builder. */
public interface StreamLimitOrBuilder extends MessageLiteOrBuilder {
    String getTitle();
    ByteString getTitleBytes();
    String getUri();
    ByteString getUriBytes();
    String getMsg();
    ByteString getMsgBytes();
}
