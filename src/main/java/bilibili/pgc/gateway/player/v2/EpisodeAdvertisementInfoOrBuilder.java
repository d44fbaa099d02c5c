/*
 * Read-only accessors for an episode advertisement protobuf message, shared by the message and its
 * builder so either can be read the same way.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface EpisodeAdvertisementInfoOrBuilder extends MessageLiteOrBuilder {

    long getCid();

    String getLink();

    /**
     * Same link field as raw UTF-8 bytes, without decoding to a String.
     */
    ByteString getLinkBytes();

    String getTitle();

    ByteString getTitleBytes();

    String getNextVideoTitle();

    ByteString getNextVideoTitleBytes();

    String getNextVideoLink();

    ByteString getNextVideoLinkBytes();

    long getAid();

    int getFollow();

    int getFollowVideoBntFlag();

    int getSeasonId();
}
