/*
 * Lets code read getPayCheck, getSponsor and the WatchProgress value through one type, whether it
 * holds a finished UserStatus or its builder.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** Read access shared by UserStatus and its builder. */
public interface UserStatusOrBuilder extends MessageLiteOrBuilder {
    boolean getPayCheck();
    boolean getSponsor();
    boolean hasWatchProgress();
    WatchProgress getWatchProgress();
}
