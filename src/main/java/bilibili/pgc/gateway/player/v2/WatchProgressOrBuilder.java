/*
 * Lets code read the five saved values from either a built WatchProgress or its builder, with the
 * index also available as UTF-8 bytes.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** Read access shared by WatchProgress and its builder. */
public interface WatchProgressOrBuilder extends MessageLiteOrBuilder {
    long getLastEpId();
    String getLastEpIndex();
    ByteString getLastEpIndexBytes();
    long getProgress();
    long getLastPlayAid();
    long getLastPlayCid();
}
