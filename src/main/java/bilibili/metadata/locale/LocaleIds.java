package bilibili.metadata.locale;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LocaleIds extends
    GeneratedMessageLite<
        LocaleIds, LocaleIds.Builder> implements
    LocaleIdsOrBuilder {
  private LocaleIds() {
    language_ = "";
    script_ = "";
    region_ = "";
  }
  public static final int LANGUAGE_FIELD_NUMBER = 1;
  private String language_;
  /**
   * <code>string language = 1;</code>
   */
  @Override
  public String getLanguage() {
    return language_;
  }
  /**
   * <code>string language = 1;</code>
   */
  @Override
  public ByteString
      getLanguageBytes() {
    return ByteString.copyFromUtf8(language_);
  }
  /**
   * <code>string language = 1;</code>
   * @param value The language to set.
   */
  private void setLanguage(
      String value) {
    value.getClass();

    language_ = value;
  }
  /**
   * <code>string language = 1;</code>
   */
  private void clearLanguage() {

    language_ = getDefaultInstance().getLanguage();
  }
  /**
   * <code>string language = 1;</code>
   * @param value The bytes for language to set.
   */
  private void setLanguageBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    language_ = value.toStringUtf8();
  }

  public static final int SCRIPT_FIELD_NUMBER = 2;
  private String script_;
  /**
   * <code>string script = 2;</code>
   */
  @Override
  public String getScript() {
    return script_;
  }
  /**
   * <code>string script = 2;</code>
   */
  @Override
  public ByteString
      getScriptBytes() {
    return ByteString.copyFromUtf8(script_);
  }
  /**
   * <code>string script = 2;</code>
   * @param value The script to set.
   */
  private void setScript(
      String value) {
    value.getClass();

    script_ = value;
  }
  /**
   * <code>string script = 2;</code>
   */
  private void clearScript() {

    script_ = getDefaultInstance().getScript();
  }
  /**
   * <code>string script = 2;</code>
   * @param value The bytes for script to set.
   */
  private void setScriptBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    script_ = value.toStringUtf8();
  }

  public static final int REGION_FIELD_NUMBER = 3;
  private String region_;
  /**
   * <code>string region = 3;</code>
   */
  @Override
  public String getRegion() {
    return region_;
  }
  /**
   * <code>string region = 3;</code>
   */
  @Override
  public ByteString
      getRegionBytes() {
    return ByteString.copyFromUtf8(region_);
  }
  /**
   * <code>string region = 3;</code>
   * @param value The region to set.
   */
  private void setRegion(
      String value) {
    value.getClass();

    region_ = value;
  }
  /**
   * <code>string region = 3;</code>
   */
  private void clearRegion() {

    region_ = getDefaultInstance().getRegion();
  }
  /**
   * <code>string region = 3;</code>
   * @param value The bytes for region to set.
   */
  private void setRegionBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    region_ = value.toStringUtf8();
  }

  public static LocaleIds parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LocaleIds parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LocaleIds parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LocaleIds parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LocaleIds parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LocaleIds parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LocaleIds parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static LocaleIds parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LocaleIds parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static LocaleIds parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LocaleIds parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static LocaleIds parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(LocaleIds prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code bilibili.metadata.locale.LocaleIds}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        LocaleIds, Builder> implements
      LocaleIdsOrBuilder {
    // Construct using bilibili.metadata.locale.LocaleIds.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string language = 1;</code>
     */
    @Override
    public String getLanguage() {
      return instance.getLanguage();
    }
    /**
     * <code>string language = 1;</code>
     */
    @Override
    public ByteString
        getLanguageBytes() {
      return instance.getLanguageBytes();
    }
    /**
     * <code>string language = 1;</code>
     * @param value The language to set.
     * @return This builder for chaining.
     */
    public Builder setLanguage(
        String value) {
      copyOnWrite();
      instance.setLanguage(value);
      return this;
    }
    /**
     * <code>string language = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearLanguage() {
      copyOnWrite();
      instance.clearLanguage();
      return this;
    }
    /**
     * <code>string language = 1;</code>
     * @param value The bytes for language to set.
     * @return This builder for chaining.
     */
    public Builder setLanguageBytes(
        ByteString value) {
      copyOnWrite();
      instance.setLanguageBytes(value);
      return this;
    }

    /**
     * <code>string script = 2;</code>
     */
    @Override
    public String getScript() {
      return instance.getScript();
    }
    /**
     * <code>string script = 2;</code>
     */
    @Override
    public ByteString
        getScriptBytes() {
      return instance.getScriptBytes();
    }
    /**
     * <code>string script = 2;</code>
     * @param value The script to set.
     * @return This builder for chaining.
     */
    public Builder setScript(
        String value) {
      copyOnWrite();
      instance.setScript(value);
      return this;
    }
    /**
     * <code>string script = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearScript() {
      copyOnWrite();
      instance.clearScript();
      return this;
    }
    /**
     * <code>string script = 2;</code>
     * @param value The bytes for script to set.
     * @return This builder for chaining.
     */
    public Builder setScriptBytes(
        ByteString value) {
      copyOnWrite();
      instance.setScriptBytes(value);
      return this;
    }

    /**
     * <code>string region = 3;</code>
     */
    @Override
    public String getRegion() {
      return instance.getRegion();
    }
    /**
     * <code>string region = 3;</code>
     */
    @Override
    public ByteString
        getRegionBytes() {
      return instance.getRegionBytes();
    }
    /**
     * <code>string region = 3;</code>
     * @param value The region to set.
     * @return This builder for chaining.
     */
    public Builder setRegion(
        String value) {
      copyOnWrite();
      instance.setRegion(value);
      return this;
    }
    /**
     * <code>string region = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearRegion() {
      copyOnWrite();
      instance.clearRegion();
      return this;
    }
    /**
     * <code>string region = 3;</code>
     * @param value The bytes for region to set.
     * @return This builder for chaining.
     */
    public Builder setRegionBytes(
        ByteString value) {
      copyOnWrite();
      instance.setRegionBytes(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new LocaleIds();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "language_",
            "script_",
            "region_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<LocaleIds> parser = PARSER;
        if (parser == null) {
          synchronized (LocaleIds.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<LocaleIds>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final LocaleIds DEFAULT_INSTANCE;
  static {
    LocaleIds defaultInstance = new LocaleIds();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      LocaleIds.class, defaultInstance);
  }

  public static LocaleIds getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<LocaleIds> PARSER;

  public static Parser<LocaleIds> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
