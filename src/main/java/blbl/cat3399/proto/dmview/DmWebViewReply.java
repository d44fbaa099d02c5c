package blbl.cat3399.proto.dmview;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DmWebViewReply extends GeneratedMessageLite<DmWebViewReply, DmWebViewReply.Builder>
        implements DmWebViewReplyOrBuilder {
    public static final int COUNT_FIELD_NUMBER = 8;
    public static final int DMSETTING_FIELD_NUMBER = 10;
    public static final int DMSGE_FIELD_NUMBER = 4;
    private static final DmWebViewReply DEFAULT_INSTANCE = new DmWebViewReply();
    private static volatile Parser<DmWebViewReply> PARSER = null;
    public static final int STATE_FIELD_NUMBER = 1;
    public static final int TEXTSIDE_FIELD_NUMBER = 3;
    public static final int TEXT_FIELD_NUMBER = 2;
    private int bitField0_;
    private long count_;
    private int state_;
    private DmSegConfig dmSge_;
    private DanmuWebPlayerConfig dmSetting_;
    private String textSide_ = "";
    private String text_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(DmWebViewReply.class, DEFAULT_INSTANCE);
    }

    private DmWebViewReply() {
    }

    private void clearCount() {
        this.count_ = 0;
    }

    private void clearDmSetting() {
        this.dmSetting_ = null;
        this.bitField0_ &= -3;
    }

    private void clearDmSge() {
        this.dmSge_ = null;
        this.bitField0_ &= -2;
    }

    private void clearState() {
        this.state_ = 0;
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void clearTextSide() {
        this.textSide_ = getDefaultInstance().getTextSide();
    }

    public static DmWebViewReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeDmSetting(DanmuWebPlayerConfig danmuWebPlayerConfig) {
        danmuWebPlayerConfig.getClass();
        DanmuWebPlayerConfig danmuWebPlayerConfig2 = this.dmSetting_;
        if (danmuWebPlayerConfig2 == null || danmuWebPlayerConfig2 == DanmuWebPlayerConfig.getDefaultInstance()) {
            this.dmSetting_ = danmuWebPlayerConfig;
        } else {
            this.dmSetting_ = DanmuWebPlayerConfig.newBuilder(this.dmSetting_).mergeFrom(danmuWebPlayerConfig).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void mergeDmSge(DmSegConfig dmSegConfig) {
        dmSegConfig.getClass();
        DmSegConfig dmSegConfig2 = this.dmSge_;
        if (dmSegConfig2 == null || dmSegConfig2 == DmSegConfig.getDefaultInstance()) {
            this.dmSge_ = dmSegConfig;
        } else {
            this.dmSge_ = DmSegConfig.newBuilder(this.dmSge_).mergeFrom(dmSegConfig).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser<DmWebViewReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCount(long j) {
        this.count_ = j;
    }

    private void setDmSetting(DanmuWebPlayerConfig danmuWebPlayerConfig) {
        danmuWebPlayerConfig.getClass();
        this.dmSetting_ = danmuWebPlayerConfig;
        this.bitField0_ |= 2;
    }

    private void setDmSge(DmSegConfig dmSegConfig) {
        dmSegConfig.getClass();
        this.dmSge_ = dmSegConfig;
        this.bitField0_ |= 1;
    }

    private void setState(int i) {
        this.state_ = i;
    }

    private void setText(String str) {
        str.getClass();
        this.text_ = str;
    }

    private void setTextBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.text_ = byteString.toStringUtf8();
    }

    private void setTextSide(String str) {
        str.getClass();
        this.textSide_ = str;
    }

    private void setTextSideBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.textSide_ = byteString.toStringUtf8();
    }

    public static void clearCountOf(DmWebViewReply dmWebViewReply) {
        dmWebViewReply.clearCount();
    }

    public static void clearDmSettingOf(DmWebViewReply dmWebViewReply) {
        dmWebViewReply.clearDmSetting();
    }

    public static void clearDmSgeOf(DmWebViewReply dmWebViewReply) {
        dmWebViewReply.clearDmSge();
    }

    public static void clearStateOf(DmWebViewReply dmWebViewReply) {
        dmWebViewReply.clearState();
    }

    public static void clearTextOf(DmWebViewReply dmWebViewReply) {
        dmWebViewReply.clearText();
    }

    public static void clearTextSideOf(DmWebViewReply dmWebViewReply) {
        dmWebViewReply.clearTextSide();
    }

    public static void mergeDmSettingOf(DmWebViewReply dmWebViewReply, DanmuWebPlayerConfig danmuWebPlayerConfig) {
        dmWebViewReply.mergeDmSetting(danmuWebPlayerConfig);
    }

    public static void mergeDmSgeOf(DmWebViewReply dmWebViewReply, DmSegConfig dmSegConfig) {
        dmWebViewReply.mergeDmSge(dmSegConfig);
    }

    public static Builder newBuilder(DmWebViewReply dmWebViewReply) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(dmWebViewReply);
    }

    public static void setCountOf(DmWebViewReply dmWebViewReply, long j) {
        dmWebViewReply.setCount(j);
    }

    public static void setDmSettingOf(DmWebViewReply dmWebViewReply, DanmuWebPlayerConfig danmuWebPlayerConfig) {
        dmWebViewReply.setDmSetting(danmuWebPlayerConfig);
    }

    public static void setDmSgeOf(DmWebViewReply dmWebViewReply, DmSegConfig dmSegConfig) {
        dmWebViewReply.setDmSge(dmSegConfig);
    }

    public static void setStateOf(DmWebViewReply dmWebViewReply, int i) {
        dmWebViewReply.setState(i);
    }

    public static void setTextOf(DmWebViewReply dmWebViewReply, String str) {
        dmWebViewReply.setText(str);
    }

    public static void setTextBytesOf(DmWebViewReply dmWebViewReply, ByteString byteString) {
        dmWebViewReply.setTextBytes(byteString);
    }

    public static void setTextSideOf(DmWebViewReply dmWebViewReply, String str) {
        dmWebViewReply.setTextSide(str);
    }

    public static void setTextSideBytesOf(DmWebViewReply dmWebViewReply, ByteString byteString) {
        dmWebViewReply.setTextSideBytes(byteString);
    }

    public static DmWebViewReply parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (DmWebViewReply) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DmWebViewReply parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (DmWebViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DmWebViewReply getDefaultReply() {
        return DEFAULT_INSTANCE;
    }

    public static DmWebViewReply parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DmWebViewReply) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DmWebViewReply parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DmWebViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DmWebViewReply parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (DmWebViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static DmWebViewReply parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DmWebViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static DmWebViewReply parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (DmWebViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DmWebViewReply parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DmWebViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DmWebViewReply parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (DmWebViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static DmWebViewReply parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DmWebViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static DmWebViewReply parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (DmWebViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static DmWebViewReply parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DmWebViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DmWebViewReply, DmWebViewReply.Builder>
            implements DmWebViewReplyOrBuilder {
        private Builder() {
            super(DmWebViewReply.getDefaultReply());
        }

        public Builder setDmSetting(DanmuWebPlayerConfig.Builder builder) {
            copyOnWrite();
            DmWebViewReply.setDmSettingOf(this.instance, builder.build());
            return this;
        }

        public Builder setDmSge(DmSegConfig.Builder builder) {
            copyOnWrite();
            DmWebViewReply.setDmSgeOf(this.instance, builder.build());
            return this;
        }

        public Builder(int i) {
            this();
        }

        public Builder setDmSetting(DanmuWebPlayerConfig danmuWebPlayerConfig) {
            copyOnWrite();
            DmWebViewReply.setDmSettingOf(this.instance, danmuWebPlayerConfig);
            return this;
        }

        public Builder setDmSge(DmSegConfig dmSegConfig) {
            copyOnWrite();
            DmWebViewReply.setDmSgeOf(this.instance, dmSegConfig);
            return this;
        }

        public Builder clearCount() {
            copyOnWrite();
            DmWebViewReply.clearCountOf(this.instance);
            return this;
        }

        public Builder clearDmSetting() {
            copyOnWrite();
            DmWebViewReply.clearDmSettingOf(this.instance);
            return this;
        }

        public Builder clearDmSge() {
            copyOnWrite();
            DmWebViewReply.clearDmSgeOf(this.instance);
            return this;
        }

        public Builder clearState() {
            copyOnWrite();
            DmWebViewReply.clearStateOf(this.instance);
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            DmWebViewReply.clearTextOf(this.instance);
            return this;
        }

        public Builder clearTextSide() {
            copyOnWrite();
            DmWebViewReply.clearTextSideOf(this.instance);
            return this;
        }

        @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
        public long getCount() {
            return this.instance.getCount();
        }

        @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
        public DanmuWebPlayerConfig getDmSetting() {
            return this.instance.getDmSetting();
        }

        @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
        public DmSegConfig getDmSge() {
            return this.instance.getDmSge();
        }

        @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
        public int getState() {
            return this.instance.getState();
        }

        @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
        public String getText() {
            return this.instance.getText();
        }

        @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
        public ByteString getTextBytes() {
            return this.instance.getTextBytes();
        }

        @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
        public String getTextSide() {
            return this.instance.getTextSide();
        }

        @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
        public ByteString getTextSideBytes() {
            return this.instance.getTextSideBytes();
        }

        @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
        public boolean hasDmSetting() {
            return this.instance.hasDmSetting();
        }

        @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
        public boolean hasDmSge() {
            return this.instance.hasDmSge();
        }

        public Builder mergeDmSetting(DanmuWebPlayerConfig danmuWebPlayerConfig) {
            copyOnWrite();
            DmWebViewReply.mergeDmSettingOf(this.instance, danmuWebPlayerConfig);
            return this;
        }

        public Builder mergeDmSge(DmSegConfig dmSegConfig) {
            copyOnWrite();
            DmWebViewReply.mergeDmSgeOf(this.instance, dmSegConfig);
            return this;
        }

        public Builder setCount(long j) {
            copyOnWrite();
            DmWebViewReply.setCountOf(this.instance, j);
            return this;
        }

        public Builder setState(int i) {
            copyOnWrite();
            DmWebViewReply.setStateOf(this.instance, i);
            return this;
        }

        public Builder setText(String str) {
            copyOnWrite();
            DmWebViewReply.setTextOf(this.instance, str);
            return this;
        }

        public Builder setTextBytes(ByteString byteString) {
            copyOnWrite();
            DmWebViewReply.setTextBytesOf(this.instance, byteString);
            return this;
        }

        public Builder setTextSide(String str) {
            copyOnWrite();
            DmWebViewReply.setTextSideOf(this.instance, str);
            return this;
        }

        public Builder setTextSideBytes(ByteString byteString) {
            copyOnWrite();
            DmWebViewReply.setTextSideBytesOf(this.instance, byteString);
            return this;
        }
    }

    @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
    public long getCount() {
        return this.count_;
    }

    @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
    public DanmuWebPlayerConfig getDmSetting() {
        DanmuWebPlayerConfig danmuWebPlayerConfig = this.dmSetting_;
        return danmuWebPlayerConfig == null ? DanmuWebPlayerConfig.getDefaultInstance() : danmuWebPlayerConfig;
    }

    @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
    public DmSegConfig getDmSge() {
        DmSegConfig dmSegConfig = this.dmSge_;
        return dmSegConfig == null ? DmSegConfig.getDefaultInstance() : dmSegConfig;
    }

    @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
    public int getState() {
        return this.state_;
    }

    @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
    public String getText() {
        return this.text_;
    }

    @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
    public String getTextSide() {
        return this.textSide_;
    }

    @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
    public ByteString getTextSideBytes() {
        return ByteString.copyFromUtf8(this.textSide_);
    }

    @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
    public boolean hasDmSetting() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // blbl.cat3399.proto.dmview.DmWebViewReplyOrBuilder
    public boolean hasDmSge() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DmWebViewReply();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0001\u0001\n\u0006\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u1009\u0000\b\u0002\n\u1009\u0001", new Object[]{"bitField0_", "state_", "text_", "textSide_", "dmSge_", "count_", "dmSetting_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DmWebViewReply> parser = PARSER;
                if (parser == null) {
                    synchronized (DmWebViewReply.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
