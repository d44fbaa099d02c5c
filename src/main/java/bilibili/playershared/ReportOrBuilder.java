/*
 * Read-only accessors for a protobuf-lite message with three string fields, each also readable as
 * raw bytes.
 */
package bilibili.playershared;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ReportOrBuilder extends MessageLiteOrBuilder {
    String getClickEventId();

    ByteString getClickEventIdBytes();

    String getExtends();

    ByteString getExtendsBytes();

    String getShowEventId();

    ByteString getShowEventIdBytes();
}
