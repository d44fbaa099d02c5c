/*
 * Lets code read a DASH item's fields the same way from a built message or from its builder; each
 * string field also has a ByteString getter that gives its UTF-8 bytes.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** Read access shared by DashItem and its builder. */
public interface DashItemOrBuilder extends MessageLiteOrBuilder {
    int getId();
    String getBaseUrl();
    ByteString getBaseUrlBytes();
    List<String> getBackupUrlList();
    int getBackupUrlCount();
    String getBackupUrl(int index);
    long getBandwidth();
    int getCodecid();
    String getMd5();
    ByteString getMd5Bytes();
    long getSize();
    String getFrameRate();
    ByteString getFrameRateBytes();
}
