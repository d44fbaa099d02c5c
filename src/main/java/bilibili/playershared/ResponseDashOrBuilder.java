/*
 * Read access to video and audio DashItem lists, implemented alike by ResponseDash and its
 * Builder.
 */
package bilibili.playershared;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ResponseDashOrBuilder extends MessageLiteOrBuilder {
    DashItem getAudio(int i);

    int getAudioCount();

    List<DashItem> getAudioList();

    DashItem getVideo(int i);

    int getVideoCount();

    List<DashItem> getVideoList();
}
