package bilibili.metadata.locale;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of locale identifiers, implemented by the message and its builder. Each string
 * getter returns empty rather than null when unset, and its bytes twin is the UTF-8 encoding of
 * the same value.
 */
public interface LocaleIdsOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string language = 1;</code>
   * @return The language.
   */
  String getLanguage();
  /**
   * <code>string language = 1;</code>
   * @return The bytes for language.
   */
  ByteString
      getLanguageBytes();

  /**
   * <code>string script = 2;</code>
   * @return The script.
   */
  String getScript();
  /**
   * <code>string script = 2;</code>
   * @return The bytes for script.
   */
  ByteString
      getScriptBytes();

  /**
   * <code>string region = 3;</code>
   * @return The region.
   */
  String getRegion();
  /**
   * <code>string region = 3;</code>
   * @return The bytes for region.
   */
  ByteString
      getRegionBytes();
}
