/*
 * Read-only view of a protobuf message holding one optional confValue field.
 */
package bilibili.playershared;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DeviceConfOrBuilder extends MessageLiteOrBuilder {
    ConfValue getConfValue();

    boolean hasConfValue();
}
