package bilibili.playershared;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface PromptBarOrBuilder extends
    MessageLiteOrBuilder {

  boolean hasTitle();
  TextInfo getTitle();

  boolean hasSubtitle();
  TextInfo getSubtitle();

  /**
   * @return The subTitleIcon.
   */
  String getSubTitleIcon();
  /**
   * @return The bytes for subTitleIcon.
   */
  ByteString
      getSubTitleIconBytes();

  /**
   * @return The bgImage.
   */
  String getBgImage();
  /**
   * @return The bytes for bgImage.
   */
  ByteString
      getBgImageBytes();

  boolean hasReport();
  Report getReport();

  /**
   * Unset message fields still return a default instance, so check has* first.
   */
  boolean hasBgGradientColor();
  GradientColor getBgGradientColor();

  /**
   * A repeated field returns an empty list when no buttons are set, never null.
   */
  List<ButtonInfo> 
      getButtonList();
  ButtonInfo getButton(int index);
  int getButtonCount();

  /**
   * The full-screen gradient is a separate field from bgGradientColor.
   */
  boolean hasFullScreenBgGradientColor();
  GradientColor getFullScreenBgGradientColor();

  /**
   * @return The fullScreenIpIcon.
   */
  String getFullScreenIpIcon();
  /**
   * @return The bytes for fullScreenIpIcon.
   */
  ByteString
      getFullScreenIpIconBytes();
}
