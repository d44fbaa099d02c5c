package bilibili.playershared;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Protobuf type {@code bilibili.playershared.ImageInfo}
 */
public interface ImageInfoOrBuilder extends MessageLiteOrBuilder {

  /**
   * <code>string url = 1;</code>
   * @return The url.
   */
  String getUrl();
  /**
   * <code>string url = 1;</code>
   * @return The bytes for url.
   */
  ByteString
      getUrlBytes();
}
