package bilibili.playershared;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BadgeInfo extends GeneratedMessageLite<BadgeInfo, BadgeInfo.Builder> implements BadgeInfoOrBuilder {
    public static final int BG_COLOR_FIELD_NUMBER = 2;
    public static final int BG_COLOR_NIGHT_FIELD_NUMBER = 3;
    public static final int BG_GRADIENT_COLOR_FIELD_NUMBER = 5;
    private static final BadgeInfo DEFAULT_INSTANCE;
    public static final int IMG_FIELD_NUMBER = 6;
    private static volatile Parser<BadgeInfo> PARSER = null;
    public static final int TEXT_COLOR_FIELD_NUMBER = 4;
    public static final int TEXT_FIELD_NUMBER = 1;
    private int bitField0_;
    private GradientColor bgGradientColor_;
    private String text_ = "";
    private String bgColor_ = "";
    private String bgColorNight_ = "";
    private String textColor_ = "";
    private String img_ = "";

    private BadgeInfo() {
    }

    static {
        BadgeInfo defaultInstance = new BadgeInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(BadgeInfo.class, defaultInstance);
    }

    public String getText() {
        return this.text_;
    }

    @Override
    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    private void setText(String value) {
        value.getClass();
        this.text_ = value;
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void setTextBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.text_ = value.toStringUtf8();
    }

    public String getBgColor() {
        return this.bgColor_;
    }

    @Override
    public ByteString getBgColorBytes() {
        return ByteString.copyFromUtf8(this.bgColor_);
    }

    private void setBgColor(String value) {
        value.getClass();
        this.bgColor_ = value;
    }

    private void clearBgColor() {
        this.bgColor_ = getDefaultInstance().getBgColor();
    }

    private void setBgColorBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.bgColor_ = value.toStringUtf8();
    }

    public String getBgColorNight() {
        return this.bgColorNight_;
    }

    @Override
    public ByteString getBgColorNightBytes() {
        return ByteString.copyFromUtf8(this.bgColorNight_);
    }

    private void setBgColorNight(String value) {
        value.getClass();
        this.bgColorNight_ = value;
    }

    private void clearBgColorNight() {
        this.bgColorNight_ = getDefaultInstance().getBgColorNight();
    }

    private void setBgColorNightBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.bgColorNight_ = value.toStringUtf8();
    }

    public String getTextColor() {
        return this.textColor_;
    }

    @Override
    public ByteString getTextColorBytes() {
        return ByteString.copyFromUtf8(this.textColor_);
    }

    private void setTextColor(String value) {
        value.getClass();
        this.textColor_ = value;
    }

    private void clearTextColor() {
        this.textColor_ = getDefaultInstance().getTextColor();
    }

    private void setTextColorBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.textColor_ = value.toStringUtf8();
    }

    @Override
    public boolean hasBgGradientColor() {
        return (this.bitField0_ & 1) != 0;
    }

    public GradientColor getBgGradientColor() {
        GradientColor gradientColor = this.bgGradientColor_;
        return gradientColor == null ? GradientColor.getDefaultInstance() : gradientColor;
    }

    private void setBgGradientColor(GradientColor value) {
        value.getClass();
        this.bgGradientColor_ = value;
        this.bitField0_ |= 1;
    }

    private void mergeBgGradientColor(GradientColor value) {
        value.getClass();
        GradientColor gradientColor = this.bgGradientColor_;
        if (gradientColor == null || gradientColor == GradientColor.getDefaultInstance()) {
            this.bgGradientColor_ = value;
        } else {
            this.bgGradientColor_ = GradientColor.newBuilder(this.bgGradientColor_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearBgGradientColor() {
        this.bgGradientColor_ = null;
        this.bitField0_ &= -2;
    }

    public String getImg() {
        return this.img_;
    }

    @Override
    public ByteString getImgBytes() {
        return ByteString.copyFromUtf8(this.img_);
    }

    private void setImg(String value) {
        value.getClass();
        this.img_ = value;
    }

    private void clearImg() {
        this.img_ = getDefaultInstance().getImg();
    }

    private void setImgBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.img_ = value.toStringUtf8();
    }

    public static BadgeInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BadgeInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BadgeInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BadgeInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BadgeInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BadgeInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BadgeInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BadgeInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BadgeInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BadgeInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BadgeInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BadgeInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(BadgeInfo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BadgeInfo, Builder> implements BadgeInfoOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(BadgeInfo.DEFAULT_INSTANCE);
        }

        @Override
        public String getText() {
            return this.instance.getText();
        }

        @Override
        public ByteString getTextBytes() {
            return this.instance.getTextBytes();
        }

        public Builder setText(String value) {
            copyOnWrite();
            this.instance.setText(value);
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            this.instance.clearText();
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            this.instance.setTextBytes(value);
            return this;
        }

        @Override
        public String getBgColor() {
            return this.instance.getBgColor();
        }

        @Override
        public ByteString getBgColorBytes() {
            return this.instance.getBgColorBytes();
        }

        public Builder setBgColor(String value) {
            copyOnWrite();
            this.instance.setBgColor(value);
            return this;
        }

        public Builder clearBgColor() {
            copyOnWrite();
            this.instance.clearBgColor();
            return this;
        }

        public Builder setBgColorBytes(ByteString value) {
            copyOnWrite();
            this.instance.setBgColorBytes(value);
            return this;
        }

        @Override
        public String getBgColorNight() {
            return this.instance.getBgColorNight();
        }

        @Override
        public ByteString getBgColorNightBytes() {
            return this.instance.getBgColorNightBytes();
        }

        public Builder setBgColorNight(String value) {
            copyOnWrite();
            this.instance.setBgColorNight(value);
            return this;
        }

        public Builder clearBgColorNight() {
            copyOnWrite();
            this.instance.clearBgColorNight();
            return this;
        }

        public Builder setBgColorNightBytes(ByteString value) {
            copyOnWrite();
            this.instance.setBgColorNightBytes(value);
            return this;
        }

        @Override
        public String getTextColor() {
            return this.instance.getTextColor();
        }

        @Override
        public ByteString getTextColorBytes() {
            return this.instance.getTextColorBytes();
        }

        public Builder setTextColor(String value) {
            copyOnWrite();
            this.instance.setTextColor(value);
            return this;
        }

        public Builder clearTextColor() {
            copyOnWrite();
            this.instance.clearTextColor();
            return this;
        }

        public Builder setTextColorBytes(ByteString value) {
            copyOnWrite();
            this.instance.setTextColorBytes(value);
            return this;
        }

        @Override
        public boolean hasBgGradientColor() {
            return this.instance.hasBgGradientColor();
        }

        public GradientColor getBgGradientColor() {
            return this.instance.getBgGradientColor();
        }

        public Builder setBgGradientColor(GradientColor value) {
            copyOnWrite();
            this.instance.setBgGradientColor(value);
            return this;
        }

        public Builder setBgGradientColor(GradientColor.Builder builderForValue) {
            copyOnWrite();
            this.instance.setBgGradientColor(builderForValue.build());
            return this;
        }

        public Builder mergeBgGradientColor(GradientColor value) {
            copyOnWrite();
            this.instance.mergeBgGradientColor(value);
            return this;
        }

        public Builder clearBgGradientColor() {
            copyOnWrite();
            this.instance.clearBgGradientColor();
            return this;
        }

        @Override
        public String getImg() {
            return this.instance.getImg();
        }

        @Override
        public ByteString getImgBytes() {
            return this.instance.getImgBytes();
        }

        public Builder setImg(String value) {
            copyOnWrite();
            this.instance.setImg(value);
            return this;
        }

        public Builder clearImg() {
            copyOnWrite();
            this.instance.clearImg();
            return this;
        }

        public Builder setImgBytes(ByteString value) {
            copyOnWrite();
            this.instance.setImgBytes(value);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO: {
                Object[] objArr = new Object[]{"bitField0_", "text_", "bgColor_", "bgColorNight_", "textColor_", "bgGradientColor_", "img_"};
                // Field layout descriptor consumed by the protobuf runtime
                String str = "\0\u0006\0\u0001\u0001\u0006\u0006\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u1009\0\u0006\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, str, objArr);
            }
            case NEW_MUTABLE_INSTANCE:
                return new BadgeInfo();
            case NEW_BUILDER:
                return new Builder(0);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<BadgeInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (BadgeInfo.class) {
                        Parser<BadgeInfo> parser2 = PARSER;
                        parser = parser2;
                        if (parser2 == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static BadgeInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<BadgeInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
