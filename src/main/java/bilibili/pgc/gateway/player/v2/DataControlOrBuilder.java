/*
 * Read-only accessor for a single boolean flag of a protobuf-lite message.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DataControlOrBuilder extends MessageLiteOrBuilder {
    boolean getNeedWatchProgress();
}
