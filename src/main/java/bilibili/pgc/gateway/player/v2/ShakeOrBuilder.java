/*
 * Read access to the string field file, number 1, shared by Shake and its Builder; getFileBytes
 * returns that text as UTF-8 bytes.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ShakeOrBuilder extends
        MessageLiteOrBuilder {
    /**
     * <code>string file = 1;</code>
     */
    String getFile();
    /**
     * <code>string file = 1;</code>
     */
    ByteString
    getFileBytes();
}
