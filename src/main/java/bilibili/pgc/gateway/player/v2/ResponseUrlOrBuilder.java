/*
 * Read view shared by ResponseUrl and its builder; strings come as String and as UTF-8 bytes,
 * backup URLs as a list, a count and by index.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** Read access shared by ResponseUrl and its builder. */
public interface ResponseUrlOrBuilder extends MessageLiteOrBuilder {
    int getOrder();
    long getLength();
    long getSize();
    String getUrl();
    ByteString getUrlBytes();
    List<String> getBackupUrlList();
    int getBackupUrlCount();
    String getBackupUrl(int index);
    String getMd5();
    ByteString getMd5Bytes();
}
