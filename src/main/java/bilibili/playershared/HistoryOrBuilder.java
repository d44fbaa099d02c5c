package bilibili.playershared;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Protobuf type {@code bilibili.playershared.History}
 */
public interface HistoryOrBuilder extends MessageLiteOrBuilder {

  /**
   * @return Whether the currentVideo field is set.
   */
  boolean hasCurrentVideo();
  /**
   * @return The currentVideo.
   */
  HistoryInfo getCurrentVideo();

  /**
   * @return Whether the relatedVideo field is set.
   */
  boolean hasRelatedVideo();
  /**
   * @return The relatedVideo.
   */
  HistoryInfo getRelatedVideo();
}
