package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class StreamInfo extends GeneratedMessageLite<StreamInfo, StreamInfo.Builder> implements StreamInfoOrBuilder {
  private int bitField0_;
  public static final int ATTRIBUTE_FIELD_NUMBER = 10;
  private long attribute_;
  public static final int DESCRIPTION_FIELD_NUMBER = 3;
  private String description_ = "";
  public static final int DISPLAY_DESC_FIELD_NUMBER = 12;
  private String displayDesc_ = "";
  public static final int ERR_CODE_FIELD_NUMBER = 4;
  private int errCode_;
  public static final int FORMAT_FIELD_NUMBER = 2;
  private String format_ = "";
  public static final int INTACT_FIELD_NUMBER = 8;
  private boolean intact_;
  public static final int LIMIT_FIELD_NUMBER = 5;
  private StreamLimit limit_;
  public static final int NEED_LOGIN_FIELD_NUMBER = 7;
  private boolean needLogin_;
  public static final int NEED_VIP_FIELD_NUMBER = 6;
  private boolean needVip_;
  public static final int NEW_DESCRIPTION_FIELD_NUMBER = 11;
  private String newDescription_ = "";
  public static final int QUALITY_FIELD_NUMBER = 1;
  private int quality_;
  public static final int SCHEME_FIELD_NUMBER = 14;
  private Scheme scheme_;
  public static final int SUBTITLE_FIELD_NUMBER = 16;
  private String subtitle_ = "";
  public static final int SUPERSCRIPT_FIELD_NUMBER = 13;
  private String superscript_ = "";
  public static final int SUPPORT_DRM_FIELD_NUMBER = 15;
  private boolean supportDrm_;

  private StreamInfo() {
  }

  @Override
  public long getAttribute() {
    return this.attribute_;
  }

  private void clearAttribute() {
    this.attribute_ = 0L;
  }

  private void setAttribute(long value) {
    this.attribute_ = value;
  }

  @Override
  public String getDescription() {
    return this.description_;
  }

  @Override
  public ByteString getDescriptionBytes() {
    return ByteString.copyFromUtf8(this.description_);
  }

  private void clearDescription() {
    this.description_ = getDefaultInstance().getDescription();
  }

  private void setDescription(String value) {
    Objects.requireNonNull(value);
    this.description_ = value;
  }

  private void setDescriptionBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    this.description_ = value.toStringUtf8();
  }

  @Override
  public String getDisplayDesc() {
    return this.displayDesc_;
  }

  @Override
  public ByteString getDisplayDescBytes() {
    return ByteString.copyFromUtf8(this.displayDesc_);
  }

  private void clearDisplayDesc() {
    this.displayDesc_ = getDefaultInstance().getDisplayDesc();
  }

  private void setDisplayDesc(String value) {
    Objects.requireNonNull(value);
    this.displayDesc_ = value;
  }

  private void setDisplayDescBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    this.displayDesc_ = value.toStringUtf8();
  }

  @Override
  public int getErrCode() {
    return this.errCode_;
  }

  private void clearErrCode() {
    this.errCode_ = 0;
  }

  private void setErrCode(int value) {
    this.errCode_ = value;
  }

  @Override
  public String getFormat() {
    return this.format_;
  }

  @Override
  public ByteString getFormatBytes() {
    return ByteString.copyFromUtf8(this.format_);
  }

  private void clearFormat() {
    this.format_ = getDefaultInstance().getFormat();
  }

  private void setFormat(String value) {
    Objects.requireNonNull(value);
    this.format_ = value;
  }

  private void setFormatBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    this.format_ = value.toStringUtf8();
  }

  @Override
  public boolean getIntact() {
    return this.intact_;
  }

  private void clearIntact() {
    this.intact_ = false;
  }

  private void setIntact(boolean value) {
    this.intact_ = value;
  }

  @Override
  public boolean hasLimit() {
    return (this.bitField0_ & 0x00000001) != 0;
  }

  @Override
  public StreamLimit getLimit() {
    return this.limit_ == null ? StreamLimit.getDefaultInstance() : this.limit_;
  }

  private void setLimit(StreamLimit value) {
    Objects.requireNonNull(value);
    this.limit_ = value;
    this.bitField0_ |= 0x00000001;
  }

  private void mergeLimit(StreamLimit value) {
    Objects.requireNonNull(value);
    if (this.limit_ != null && this.limit_ != StreamLimit.getDefaultInstance()) {
      this.limit_ = StreamLimit.newBuilder(this.limit_).mergeFrom(value).buildPartial();
    } else {
      this.limit_ = value;
    } 
    this.bitField0_ |= 0x00000001;
  }

  private void clearLimit() {
    this.limit_ = null;
    this.bitField0_ &= 0xFFFFFFFE;
  }

  @Override
  public boolean getNeedLogin() {
    return this.needLogin_;
  }

  private void clearNeedLogin() {
    this.needLogin_ = false;
  }

  private void setNeedLogin(boolean value) {
    this.needLogin_ = value;
  }

  @Override
  public boolean getNeedVip() {
    return this.needVip_;
  }

  private void clearNeedVip() {
    this.needVip_ = false;
  }

  private void setNeedVip(boolean value) {
    this.needVip_ = value;
  }

  @Override
  public String getNewDescription() {
    return this.newDescription_;
  }

  @Override
  public ByteString getNewDescriptionBytes() {
    return ByteString.copyFromUtf8(this.newDescription_);
  }

  private void clearNewDescription() {
    this.newDescription_ = getDefaultInstance().getNewDescription();
  }

  private void setNewDescription(String value) {
    Objects.requireNonNull(value);
    this.newDescription_ = value;
  }

  private void setNewDescriptionBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    this.newDescription_ = value.toStringUtf8();
  }

  @Override
  public int getQuality() {
    return this.quality_;
  }

  private void clearQuality() {
    this.quality_ = 0;
  }

  private void setQuality(int value) {
    this.quality_ = value;
  }

  @Override
  public boolean hasScheme() {
    return (this.bitField0_ & 0x00000002) != 0;
  }

  @Override
  public Scheme getScheme() {
    return (this.scheme_ == null) ? Scheme.getDefaultInstance() : this.scheme_;
  }

  private void setScheme(Scheme value) {
    Objects.requireNonNull(value);
    this.scheme_ = value;
    this.bitField0_ |= 0x00000002;
  }

  private void mergeScheme(Scheme value) {
    Objects.requireNonNull(value);
    if (this.scheme_ != null && this.scheme_ != Scheme.getDefaultInstance()) {
      this.scheme_ = Scheme.newBuilder(this.scheme_).mergeFrom(value).buildPartial();
    } else {
      this.scheme_ = value;
    } 
    this.bitField0_ |= 0x00000002;
  }

  private void clearScheme() {
    this.scheme_ = null;
    this.bitField0_ &= 0xFFFFFFFD;
  }

  @Override
  public String getSubtitle() {
    return this.subtitle_;
  }

  @Override
  public ByteString getSubtitleBytes() {
    return ByteString.copyFromUtf8(this.subtitle_);
  }

  private void clearSubtitle() {
    this.subtitle_ = getDefaultInstance().getSubtitle();
  }

  private void setSubtitle(String value) {
    Objects.requireNonNull(value);
    this.subtitle_ = value;
  }

  private void setSubtitleBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    this.subtitle_ = value.toStringUtf8();
  }

  @Override
  public String getSuperscript() {
    return this.superscript_;
  }

  @Override
  public ByteString getSuperscriptBytes() {
    return ByteString.copyFromUtf8(this.superscript_);
  }

  private void clearSuperscript() {
    this.superscript_ = getDefaultInstance().getSuperscript();
  }

  private void setSuperscript(String value) {
    Objects.requireNonNull(value);
    this.superscript_ = value;
  }

  private void setSuperscriptBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    this.superscript_ = value.toStringUtf8();
  }

  @Override
  public boolean getSupportDrm() {
    return this.supportDrm_;
  }

  private void clearSupportDrm() {
    this.supportDrm_ = false;
  }

  private void setSupportDrm(boolean value) {
    this.supportDrm_ = value;
  }

  public static StreamInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return (StreamInfo)GeneratedMessageLite.<StreamInfo>parseFrom(DEFAULT_INSTANCE, data);
  }

  public static StreamInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (StreamInfo)GeneratedMessageLite.<StreamInfo>parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static StreamInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return (StreamInfo)GeneratedMessageLite.<StreamInfo>parseFrom(DEFAULT_INSTANCE, data);
  }

  public static StreamInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (StreamInfo)GeneratedMessageLite.<StreamInfo>parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static StreamInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return (StreamInfo)GeneratedMessageLite.<StreamInfo>parseFrom(DEFAULT_INSTANCE, data);
  }

  public static StreamInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (StreamInfo)GeneratedMessageLite.<StreamInfo>parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static StreamInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return (StreamInfo)GeneratedMessageLite.<StreamInfo>parseFrom(DEFAULT_INSTANCE, input);
  }

  public static StreamInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (StreamInfo)GeneratedMessageLite.<StreamInfo>parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static StreamInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return (StreamInfo)parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static StreamInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (StreamInfo)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static StreamInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return (StreamInfo)GeneratedMessageLite.<StreamInfo>parseFrom(DEFAULT_INSTANCE, input);
  }

  public static StreamInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (StreamInfo)GeneratedMessageLite.<StreamInfo>parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(StreamInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new StreamInfo();

      case NEW_BUILDER:
        return new Builder();

      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\0\u000f\0\u0001\u0001\u0010\u000f\0\0\0\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0004\u0005\u1009\0\u0006\u0007\u0007\u0007\b\u0007\n\u0002\u000b\u0208\f\u0208\r\u0208\u000e\u1009\u0001\u000f\u0007\u0010\u0208", new Object[] { "bitField0_", "quality_", "format_", "description_", "errCode_", "limit_", "needVip_", "needLogin_", "intact_", "attribute_", "newDescription_", "displayDesc_", "superscript_", "scheme_", "supportDrm_", "subtitle_" });

      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;

      case GET_PARSER:
        Parser<StreamInfo> parser = PARSER;
        if (parser == null)
          synchronized (StreamInfo.class) {
            parser = PARSER;
            if (parser == null)
              PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<StreamInfo>(DEFAULT_INSTANCE);
          }  
        return parser;

      case GET_MEMOIZED_IS_INITIALIZED:
        return Byte.valueOf((byte)1);

      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    } 
    throw new UnsupportedOperationException();
  }

  private static final StreamInfo DEFAULT_INSTANCE = new StreamInfo();

  static {
    GeneratedMessageLite.registerDefaultInstance(StreamInfo.class, DEFAULT_INSTANCE);
  }

  public static StreamInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<StreamInfo> PARSER;

  public static Parser<StreamInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static final class Builder extends GeneratedMessageLite.Builder<StreamInfo, Builder> implements StreamInfoOrBuilder {
    private Builder() {
      super(StreamInfo.DEFAULT_INSTANCE);
    }
    public Builder setLimit(StreamLimit.Builder builderForValue) {
      copyOnWrite();
      ((StreamInfo)this.instance).setLimit(builderForValue.build());
      return this;
    }

    public Builder setLimit(StreamLimit value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setLimit(value);
      return this;
    }

    @Override
    public Scheme getScheme() {
      return ((StreamInfo)this.instance).getScheme();
    }

    public Builder setScheme(Scheme.Builder builderForValue) {
      copyOnWrite();
      ((StreamInfo)this.instance).setScheme(builderForValue.build());
      return this;
    }

    public Builder setScheme(Scheme value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setScheme(value);
      return this;
    }

    @Override
    public long getAttribute() {
      return ((StreamInfo)this.instance).getAttribute();
    }

    public Builder clearAttribute() {
      copyOnWrite();
      ((StreamInfo)this.instance).clearAttribute();
      return this;
    }

    public Builder setAttribute(long value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setAttribute(value);
      return this;
    }
    @Override
    public String getDescription() {
      return ((StreamInfo)this.instance).getDescription();
    }

    @Override
    public ByteString getDescriptionBytes() {
      return ((StreamInfo)this.instance).getDescriptionBytes();
    }

    public Builder clearDescription() {
      copyOnWrite();
      ((StreamInfo)this.instance).clearDescription();
      return this;
    }
    public Builder setDescription(String value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setDescription(value);
      return this;
    }
    public Builder setDescriptionBytes(ByteString value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setDescriptionBytes(value);
      return this;
    }
    @Override
    public String getDisplayDesc() {
      return ((StreamInfo)this.instance).getDisplayDesc();
    }

    @Override
    public ByteString getDisplayDescBytes() {
      return ((StreamInfo)this.instance).getDisplayDescBytes();
    }

    public Builder clearDisplayDesc() {
      copyOnWrite();
      ((StreamInfo)this.instance).clearDisplayDesc();
      return this;
    }
    public Builder setDisplayDesc(String value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setDisplayDesc(value);
      return this;
    }
    public Builder setDisplayDescBytes(ByteString value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setDisplayDescBytes(value);
      return this;
    }
    @Override
    public int getErrCode() {
      return ((StreamInfo)this.instance).getErrCode();
    }

    public Builder clearErrCode() {
      copyOnWrite();
      ((StreamInfo)this.instance).clearErrCode();
      return this;
    }

    public Builder setErrCode(int value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setErrCode(value);
      return this;
    }
    @Override
    public String getFormat() {
      return ((StreamInfo)this.instance).getFormat();
    }

    @Override
    public ByteString getFormatBytes() {
      return ((StreamInfo)this.instance).getFormatBytes();
    }

    public Builder clearFormat() {
      copyOnWrite();
      ((StreamInfo)this.instance).clearFormat();
      return this;
    }
    public Builder setFormat(String value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setFormat(value);
      return this;
    }
    public Builder setFormatBytes(ByteString value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setFormatBytes(value);
      return this;
    }
    @Override
    public boolean getIntact() {
      return ((StreamInfo)this.instance).getIntact();
    }

    public Builder clearIntact() {
      copyOnWrite();
      ((StreamInfo)this.instance).clearIntact();
      return this;
    }

    public Builder setIntact(boolean value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setIntact(value);
      return this;
    }

    @Override
    public boolean hasLimit() {
      return ((StreamInfo)this.instance).hasLimit();
    }

    @Override
    public StreamLimit getLimit() {
      return ((StreamInfo)this.instance).getLimit();
    }

    public Builder mergeLimit(StreamLimit value) {
      copyOnWrite();
      ((StreamInfo)this.instance).mergeLimit(value);
      return this;
    }

    public Builder clearLimit() {
      copyOnWrite();
      ((StreamInfo)this.instance).clearLimit();
      return this;
    }
    @Override
    public boolean getNeedLogin() {
      return ((StreamInfo)this.instance).getNeedLogin();
    }

    public Builder clearNeedLogin() {
      copyOnWrite();
      ((StreamInfo)this.instance).clearNeedLogin();
      return this;
    }

    public Builder setNeedLogin(boolean value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setNeedLogin(value);
      return this;
    }
    @Override
    public boolean getNeedVip() {
      return ((StreamInfo)this.instance).getNeedVip();
    }

    public Builder clearNeedVip() {
      copyOnWrite();
      ((StreamInfo)this.instance).clearNeedVip();
      return this;
    }

    public Builder setNeedVip(boolean value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setNeedVip(value);
      return this;
    }
    @Override
    public String getNewDescription() {
      return ((StreamInfo)this.instance).getNewDescription();
    }

    @Override
    public ByteString getNewDescriptionBytes() {
      return ((StreamInfo)this.instance).getNewDescriptionBytes();
    }

    public Builder clearNewDescription() {
      copyOnWrite();
      ((StreamInfo)this.instance).clearNewDescription();
      return this;
    }
    public Builder setNewDescription(String value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setNewDescription(value);
      return this;
    }
    public Builder setNewDescriptionBytes(ByteString value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setNewDescriptionBytes(value);
      return this;
    }
    @Override
    public int getQuality() {
      return ((StreamInfo)this.instance).getQuality();
    }

    public Builder clearQuality() {
      copyOnWrite();
      ((StreamInfo)this.instance).clearQuality();
      return this;
    }

    public Builder setQuality(int value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setQuality(value);
      return this;
    }

    @Override
    public boolean hasScheme() {
      return ((StreamInfo)this.instance).hasScheme();
    }

    public Builder mergeScheme(Scheme value) {
      copyOnWrite();
      ((StreamInfo)this.instance).mergeScheme(value);
      return this;
    }

    public Builder clearScheme() {
      copyOnWrite();
      ((StreamInfo)this.instance).clearScheme();
      return this;
    }
    @Override
    public String getSubtitle() {
      return ((StreamInfo)this.instance).getSubtitle();
    }

    @Override
    public ByteString getSubtitleBytes() {
      return ((StreamInfo)this.instance).getSubtitleBytes();
    }

    public Builder clearSubtitle() {
      copyOnWrite();
      ((StreamInfo)this.instance).clearSubtitle();
      return this;
    }
    public Builder setSubtitle(String value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setSubtitle(value);
      return this;
    }
    public Builder setSubtitleBytes(ByteString value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setSubtitleBytes(value);
      return this;
    }
    @Override
    public String getSuperscript() {
      return ((StreamInfo)this.instance).getSuperscript();
    }

    @Override
    public ByteString getSuperscriptBytes() {
      return ((StreamInfo)this.instance).getSuperscriptBytes();
    }

    public Builder clearSuperscript() {
      copyOnWrite();
      ((StreamInfo)this.instance).clearSuperscript();
      return this;
    }
    public Builder setSuperscript(String value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setSuperscript(value);
      return this;
    }
    public Builder setSuperscriptBytes(ByteString value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setSuperscriptBytes(value);
      return this;
    }
    @Override
    public boolean getSupportDrm() {
      return ((StreamInfo)this.instance).getSupportDrm();
    }

    public Builder clearSupportDrm() {
      copyOnWrite();
      ((StreamInfo)this.instance).clearSupportDrm();
      return this;
    }

    public Builder setSupportDrm(boolean value) {
      copyOnWrite();
      ((StreamInfo)this.instance).setSupportDrm(value);
      return this;
    }
  }
}
