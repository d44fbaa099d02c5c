/*
 * Read view shared by the request and its builder, so code that only reads can accept either. Each
 * string is offered both as a String and as UTF-8 bytes, and the codec preference both as a raw
 * number and as a CodeType.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** Read access shared by PlayViewReq and its builder. */
public interface PlayViewReqOrBuilder extends MessageLiteOrBuilder {
    long getEpid();
    long getCid();
    int getQn();
    int getFnver();
    int getFnval();
    int getDownload();
    int getForceHost();
    boolean getFourk();
    String getSpmid();
    ByteString getSpmidBytes();
    String getFromSpmid();
    ByteString getFromSpmidBytes();
    int getTeenagersMode();
    int getPreferCodecTypeValue();
    CodeType getPreferCodecType();
    boolean getIsPreview();
    long getRoomId();
    boolean getIsNeedViewInfo();
    long getSeasonId();
}
