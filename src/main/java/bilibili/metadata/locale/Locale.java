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

public final class Locale extends
    GeneratedMessageLite<
        Locale, Locale.Builder> implements
    LocaleOrBuilder {
  private Locale() {
    simCode_ = "";
    timezone_ = "";
  }
  private int bitField0_;
  public static final int C_LOCALE_FIELD_NUMBER = 1;
  private LocaleIds cLocale_;
  /**
   * <code>.bilibili.metadata.locale.LocaleIds c_locale = 1;</code>
   */
  @Override
  public boolean hasCLocale() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.bilibili.metadata.locale.LocaleIds c_locale = 1;</code>
   */
  @Override
  public LocaleIds getCLocale() {
    return cLocale_ == null ? LocaleIds.getDefaultInstance() : cLocale_;
  }
  /**
   * <code>.bilibili.metadata.locale.LocaleIds c_locale = 1;</code>
   */
  private void setCLocale(LocaleIds value) {
    value.getClass();
    cLocale_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>.bilibili.metadata.locale.LocaleIds c_locale = 1;</code>
   */
  private void mergeCLocale(LocaleIds value) {
    value.getClass();
  if (cLocale_ != null &&
        cLocale_ != LocaleIds.getDefaultInstance()) {
      cLocale_ =
        LocaleIds.newBuilder(cLocale_).mergeFrom(value).buildPartial();
    } else {
      cLocale_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>.bilibili.metadata.locale.LocaleIds c_locale = 1;</code>
   */
  private void clearCLocale() {  cLocale_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int S_LOCALE_FIELD_NUMBER = 2;
  private LocaleIds sLocale_;
  /**
   * <code>.bilibili.metadata.locale.LocaleIds s_locale = 2;</code>
   */
  @Override
  public boolean hasSLocale() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>.bilibili.metadata.locale.LocaleIds s_locale = 2;</code>
   */
  @Override
  public LocaleIds getSLocale() {
    return sLocale_ == null ? LocaleIds.getDefaultInstance() : sLocale_;
  }
  /**
   * <code>.bilibili.metadata.locale.LocaleIds s_locale = 2;</code>
   */
  private void setSLocale(LocaleIds value) {
    value.getClass();
    sLocale_ = value;
    bitField0_ |= 0x00000002;
    }
  /**
   * <code>.bilibili.metadata.locale.LocaleIds s_locale = 2;</code>
   */
  private void mergeSLocale(LocaleIds value) {
    value.getClass();
  if (sLocale_ != null &&
        sLocale_ != LocaleIds.getDefaultInstance()) {
      sLocale_ =
        LocaleIds.newBuilder(sLocale_).mergeFrom(value).buildPartial();
    } else {
      sLocale_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>.bilibili.metadata.locale.LocaleIds s_locale = 2;</code>
   */
  private void clearSLocale() {  sLocale_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static final int SIM_CODE_FIELD_NUMBER = 3;
  private String simCode_;
  /**
   * <code>string sim_code = 3;</code>
   */
  @Override
  public String getSimCode() {
    return simCode_;
  }
  /**
   * <code>string sim_code = 3;</code>
   */
  @Override
  public ByteString
      getSimCodeBytes() {
    return ByteString.copyFromUtf8(simCode_);
  }
  /**
   * <code>string sim_code = 3;</code>
   * @param value The simCode to set.
   */
  private void setSimCode(
      String value) {
    value.getClass();

    simCode_ = value;
  }
  /**
   * <code>string sim_code = 3;</code>
   */
  private void clearSimCode() {

    simCode_ = getDefaultInstance().getSimCode();
  }
  /**
   * <code>string sim_code = 3;</code>
   * @param value The bytes for simCode to set.
   */
  private void setSimCodeBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    simCode_ = value.toStringUtf8();
  }

  public static final int TIMEZONE_FIELD_NUMBER = 4;
  private String timezone_;
  /**
   * <code>string timezone = 4;</code>
   */
  @Override
  public String getTimezone() {
    return timezone_;
  }
  /**
   * <code>string timezone = 4;</code>
   */
  @Override
  public ByteString
      getTimezoneBytes() {
    return ByteString.copyFromUtf8(timezone_);
  }
  /**
   * <code>string timezone = 4;</code>
   * @param value The timezone to set.
   */
  private void setTimezone(
      String value) {
    value.getClass();

    timezone_ = value;
  }
  /**
   * <code>string timezone = 4;</code>
   */
  private void clearTimezone() {

    timezone_ = getDefaultInstance().getTimezone();
  }
  /**
   * <code>string timezone = 4;</code>
   * @param value The bytes for timezone to set.
   */
  private void setTimezoneBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    timezone_ = value.toStringUtf8();
  }

  public static Locale parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Locale parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Locale parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Locale parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Locale parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Locale parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Locale parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Locale parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Locale parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Locale parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Locale parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Locale parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Locale prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code bilibili.metadata.locale.Locale}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Locale, Builder> implements
      LocaleOrBuilder {
    // Construct using bilibili.metadata.locale.Locale.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.bilibili.metadata.locale.LocaleIds c_locale = 1;</code>
     */
    @Override
    public boolean hasCLocale() {
      return instance.hasCLocale();
    }
    /**
     * <code>.bilibili.metadata.locale.LocaleIds c_locale = 1;</code>
     */
    @Override
    public LocaleIds getCLocale() {
      return instance.getCLocale();
    }
    /**
     * <code>.bilibili.metadata.locale.LocaleIds c_locale = 1;</code>
     */
    public Builder setCLocale(LocaleIds value) {
      copyOnWrite();
      instance.setCLocale(value);
      return this;
      }
    /**
     * <code>.bilibili.metadata.locale.LocaleIds c_locale = 1;</code>
     */
    public Builder setCLocale(
        LocaleIds.Builder builderForValue) {
      copyOnWrite();
      instance.setCLocale(builderForValue.build());
      return this;
    }
    /**
     * <code>.bilibili.metadata.locale.LocaleIds c_locale = 1;</code>
     */
    public Builder mergeCLocale(LocaleIds value) {
      copyOnWrite();
      instance.mergeCLocale(value);
      return this;
    }
    /**
     * <code>.bilibili.metadata.locale.LocaleIds c_locale = 1;</code>
     */
    public Builder clearCLocale() {  copyOnWrite();
      instance.clearCLocale();
      return this;
    }

    /**
     * <code>.bilibili.metadata.locale.LocaleIds s_locale = 2;</code>
     */
    @Override
    public boolean hasSLocale() {
      return instance.hasSLocale();
    }
    /**
     * <code>.bilibili.metadata.locale.LocaleIds s_locale = 2;</code>
     */
    @Override
    public LocaleIds getSLocale() {
      return instance.getSLocale();
    }
    /**
     * <code>.bilibili.metadata.locale.LocaleIds s_locale = 2;</code>
     */
    public Builder setSLocale(LocaleIds value) {
      copyOnWrite();
      instance.setSLocale(value);
      return this;
      }
    /**
     * <code>.bilibili.metadata.locale.LocaleIds s_locale = 2;</code>
     */
    public Builder setSLocale(
        LocaleIds.Builder builderForValue) {
      copyOnWrite();
      instance.setSLocale(builderForValue.build());
      return this;
    }
    /**
     * <code>.bilibili.metadata.locale.LocaleIds s_locale = 2;</code>
     */
    public Builder mergeSLocale(LocaleIds value) {
      copyOnWrite();
      instance.mergeSLocale(value);
      return this;
    }
    /**
     * <code>.bilibili.metadata.locale.LocaleIds s_locale = 2;</code>
     */
    public Builder clearSLocale() {  copyOnWrite();
      instance.clearSLocale();
      return this;
    }

    /**
     * <code>string sim_code = 3;</code>
     */
    @Override
    public String getSimCode() {
      return instance.getSimCode();
    }
    /**
     * <code>string sim_code = 3;</code>
     */
    @Override
    public ByteString
        getSimCodeBytes() {
      return instance.getSimCodeBytes();
    }
    /**
     * <code>string sim_code = 3;</code>
     * @param value The simCode to set.
     * @return This builder for chaining.
     */
    public Builder setSimCode(
        String value) {
      copyOnWrite();
      instance.setSimCode(value);
      return this;
    }
    /**
     * <code>string sim_code = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearSimCode() {
      copyOnWrite();
      instance.clearSimCode();
      return this;
    }
    /**
     * <code>string sim_code = 3;</code>
     * @param value The bytes for simCode to set.
     * @return This builder for chaining.
     */
    public Builder setSimCodeBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSimCodeBytes(value);
      return this;
    }

    /**
     * <code>string timezone = 4;</code>
     */
    @Override
    public String getTimezone() {
      return instance.getTimezone();
    }
    /**
     * <code>string timezone = 4;</code>
     */
    @Override
    public ByteString
        getTimezoneBytes() {
      return instance.getTimezoneBytes();
    }
    /**
     * <code>string timezone = 4;</code>
     * @param value The timezone to set.
     * @return This builder for chaining.
     */
    public Builder setTimezone(
        String value) {
      copyOnWrite();
      instance.setTimezone(value);
      return this;
    }
    /**
     * <code>string timezone = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearTimezone() {
      copyOnWrite();
      instance.clearTimezone();
      return this;
    }
    /**
     * <code>string timezone = 4;</code>
     * @param value The bytes for timezone to set.
     * @return This builder for chaining.
     */
    public Builder setTimezoneBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTimezoneBytes(value);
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
        return new Locale();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "cLocale_",
            "sLocale_",
            "simCode_",
            "timezone_",
          };
          String info =
              "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1009\u0000\u0002" +
              "\u1009\u0001\u0003\u0208\u0004\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<Locale> parser = PARSER;
        if (parser == null) {
          synchronized (Locale.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Locale>(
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


  private static final Locale DEFAULT_INSTANCE;
  static {
    Locale defaultInstance = new Locale();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Locale.class, defaultInstance);
  }

  public static Locale getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Locale> PARSER;

  public static Parser<Locale> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
