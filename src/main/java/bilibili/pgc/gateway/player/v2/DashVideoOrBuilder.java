/*
 * Lets code read a video track's URLs, bandwidth, codec, checksum, size, dimensions and flags the
 * same way from a built DashVideo or from its builder; each string field also has a ByteString
 * getter that gives its UTF-8 bytes.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** Read access shared by DashVideo and its builder. */
public interface DashVideoOrBuilder extends MessageLiteOrBuilder {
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
    int getAudioId();
    boolean getNoRexcode();
    String getFrameRate();
    ByteString getFrameRateBytes();
    int getWidth();
    int getHeight();
}
