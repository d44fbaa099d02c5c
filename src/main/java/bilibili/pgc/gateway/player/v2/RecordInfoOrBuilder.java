/*
 * Accessors for a record text and its icon, each readable as a String or UTF-8 ByteString.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RecordInfoOrBuilder extends MessageLiteOrBuilder {
    String getRecord();

    ByteString getRecordBytes();

    String getRecordIcon();

    ByteString getRecordIconBytes();
}
