/*
 * Lets one method read a VideoInfo's quality, format, length, streams, audio and Dolby item,
 * whether it holds the built message or a builder mid-change.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** Read access shared by VideoInfo and its builder. */
public interface VideoInfoOrBuilder extends MessageLiteOrBuilder {
    int getQuality();
    String getFormat();
    ByteString getFormatBytes();
    long getTimelength();
    int getVideoCodecid();
    List<Stream> getStreamListList();
    int getStreamListCount();
    Stream getStreamList(int index);
    List<DashItem> getDashAudioList();
    int getDashAudioCount();
    DashItem getDashAudio(int index);
    /**
     * The only way to tell an absent Dolby item from an empty one, since getDolby never returns
     * null.
     */
    boolean hasDolby();
    DolbyItem getDolby();
}
