/*
 * Lets callers read a reply's video info and business parts, with has methods telling whether each
 * part was set at all.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** Read access shared by PlayViewReply and its builder. */
public interface PlayViewReplyOrBuilder extends MessageLiteOrBuilder {
    boolean hasVideoInfo();
    VideoInfo getVideoInfo();
    boolean hasBusiness();
    PlayViewBusinessInfo getBusiness();
}
