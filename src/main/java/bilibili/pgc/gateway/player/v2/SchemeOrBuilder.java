/*
 * Reads a Scheme's action type and toast, as text or as bytes, the same way on a message or on its
 * builder.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** Read access shared by Scheme and its builder. */
public interface SchemeOrBuilder extends MessageLiteOrBuilder {
    int getActionType();
    String getToast();
    ByteString getToastBytes();
}
