/*
 * Read-only accessors for a protobuf message with a repeated audio list and an enum type.
 */
package bilibili.playershared;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface DolbyItemOrBuilder extends MessageLiteOrBuilder {
    DashItem getAudio(int i);

    int getAudioCount();

    List<DashItem> getAudioList();

    DolbyItem.Type getType();

    int getTypeValue();
}
