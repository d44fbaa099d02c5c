/*
 * Lets code read a Dolby item's type and audio track the same way from a message or from its
 * builder.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** Read access shared by DolbyItem and its builder. */
public interface DolbyItemOrBuilder extends MessageLiteOrBuilder {
    int getType();
    boolean hasAudio();
    DashItem getAudio();
}
