/*
 * Reads a Stream's three nested messages on a message or builder; each has method tells an unset
 * field from one set to its default.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** Read access shared by Stream and its builder. */
public interface StreamOrBuilder extends MessageLiteOrBuilder {
    boolean hasInfo();
    StreamInfo getInfo();
    boolean hasDashVideo();
    DashVideo getDashVideo();
    boolean hasSegmentVideo();
    SegmentVideo getSegmentVideo();
}
