package bilibili.playershared;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ResponseDash extends GeneratedMessageLite<ResponseDash, ResponseDash.Builder> implements ResponseDashOrBuilder {
    public static final int AUDIO_FIELD_NUMBER = 2;
    private static volatile Parser<ResponseDash> PARSER;
    public static final int VIDEO_FIELD_NUMBER = 1;
    private static final ResponseDash DEFAULT_INSTANCE = new ResponseDash();
    private Internal.ProtobufList<DashItem> video_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<DashItem> audio_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(ResponseDash.class, DEFAULT_INSTANCE);
    }

    private ResponseDash() {
    }

    public static ResponseDash defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addAllAudio2(ResponseDash responseDash, Iterable values) {
        responseDash.addAllAudio(values);
    }

    private void addAllAudio(Iterable<? extends DashItem> values) {
        ensureAudioIsMutable();
        AbstractMessageLite.addAll(values, this.audio_);
    }

    public static void addAllVideo2(ResponseDash responseDash, Iterable values) {
        responseDash.addAllVideo(values);
    }

    private void addAllVideo(Iterable<? extends DashItem> values) {
        ensureVideoIsMutable();
        AbstractMessageLite.addAll(values, this.video_);
    }

    public static void addAudio3(ResponseDash responseDash, int index, DashItem value) {
        responseDash.addAudio(index, value);
    }

    private void addAudio(int index, DashItem value) {
        value.getClass();
        ensureAudioIsMutable();
        this.audio_.add(index, value);
    }

    public static void addAudio2(ResponseDash responseDash, DashItem value) {
        responseDash.addAudio(value);
    }

    private void addAudio(DashItem value) {
        value.getClass();
        ensureAudioIsMutable();
        this.audio_.add(value);
    }

    public static void addVideo3(ResponseDash responseDash, int index, DashItem value) {
        responseDash.addVideo(index, value);
    }

    private void addVideo(int index, DashItem value) {
        value.getClass();
        ensureVideoIsMutable();
        this.video_.add(index, value);
    }

    public static void addVideo2(ResponseDash responseDash, DashItem value) {
        responseDash.addVideo(value);
    }

    private void addVideo(DashItem value) {
        value.getClass();
        ensureVideoIsMutable();
        this.video_.add(value);
    }

    public static void clearAudio2(ResponseDash responseDash) {
        responseDash.clearAudio();
    }

    private void clearAudio() {
        this.audio_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static void clearVideo2(ResponseDash responseDash) {
        responseDash.clearVideo();
    }

    private void clearVideo() {
        this.video_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureAudioIsMutable() {
        Internal.ProtobufList<DashItem> tmp = this.audio_;
        if (!tmp.isModifiable()) {
            this.audio_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void ensureVideoIsMutable() {
        Internal.ProtobufList<DashItem> tmp = this.video_;
        if (!tmp.isModifiable()) {
            this.video_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static ResponseDash getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ResponseDash, Builder> implements ResponseDashOrBuilder {
        private Builder() {
            super(ResponseDash.defaultInstance());
        }

        public Builder(int unused) {
            this();
        }

        public List<DashItem> getVideoList() {
            return Collections.unmodifiableList(((ResponseDash) this.instance).getVideoList());
        }

        public int getVideoCount() {
            return ((ResponseDash) this.instance).getVideoCount();
        }

        public DashItem getVideo(int index) {
            return ((ResponseDash) this.instance).getVideo(index);
        }

        public Builder setVideo(int index, DashItem value) {
            copyOnWrite();
            ResponseDash.setVideo2((ResponseDash) this.instance, index, value);
            return this;
        }

        public Builder setVideo(int index, DashItem.Builder builderForValue) {
            copyOnWrite();
            ResponseDash.setVideo2((ResponseDash) this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addVideo(DashItem value) {
            copyOnWrite();
            ResponseDash.addVideo2((ResponseDash) this.instance, value);
            return this;
        }

        public Builder addVideo(int index, DashItem value) {
            copyOnWrite();
            ResponseDash.addVideo3((ResponseDash) this.instance, index, value);
            return this;
        }

        public Builder addVideo(DashItem.Builder builderForValue) {
            copyOnWrite();
            ResponseDash.addVideo2((ResponseDash) this.instance, builderForValue.build());
            return this;
        }

        public Builder addVideo(int index, DashItem.Builder builderForValue) {
            copyOnWrite();
            ResponseDash.addVideo3((ResponseDash) this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllVideo(Iterable<? extends DashItem> values) {
            copyOnWrite();
            ResponseDash.addAllVideo2((ResponseDash) this.instance, values);
            return this;
        }

        public Builder clearVideo() {
            copyOnWrite();
            ResponseDash.clearVideo2((ResponseDash) this.instance);
            return this;
        }

        public Builder removeVideo(int index) {
            copyOnWrite();
            ResponseDash.removeVideo2((ResponseDash) this.instance, index);
            return this;
        }

        public List<DashItem> getAudioList() {
            return Collections.unmodifiableList(((ResponseDash) this.instance).getAudioList());
        }

        public int getAudioCount() {
            return ((ResponseDash) this.instance).getAudioCount();
        }

        public DashItem getAudio(int index) {
            return ((ResponseDash) this.instance).getAudio(index);
        }

        public Builder setAudio(int index, DashItem value) {
            copyOnWrite();
            ResponseDash.setAudio2((ResponseDash) this.instance, index, value);
            return this;
        }

        public Builder setAudio(int index, DashItem.Builder builderForValue) {
            copyOnWrite();
            ResponseDash.setAudio2((ResponseDash) this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAudio(DashItem value) {
            copyOnWrite();
            ResponseDash.addAudio2((ResponseDash) this.instance, value);
            return this;
        }

        public Builder addAudio(int index, DashItem value) {
            copyOnWrite();
            ResponseDash.addAudio3((ResponseDash) this.instance, index, value);
            return this;
        }

        public Builder addAudio(DashItem.Builder builderForValue) {
            copyOnWrite();
            ResponseDash.addAudio2((ResponseDash) this.instance, builderForValue.build());
            return this;
        }

        public Builder addAudio(int index, DashItem.Builder builderForValue) {
            copyOnWrite();
            ResponseDash.addAudio3((ResponseDash) this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllAudio(Iterable<? extends DashItem> values) {
            copyOnWrite();
            ResponseDash.addAllAudio2((ResponseDash) this.instance, values);
            return this;
        }

        public Builder clearAudio() {
            copyOnWrite();
            ResponseDash.clearAudio2((ResponseDash) this.instance);
            return this;
        }

        public Builder removeAudio(int index) {
            copyOnWrite();
            ResponseDash.removeAudio2((ResponseDash) this.instance, index);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<ResponseDash> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ResponseDash();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u001b\u0002\u001b", new Object[]{"video_", DashItem.class, "audio_", DashItem.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ResponseDash> parser2 = PARSER;
                if (parser2 != null) {
                    return parser2;
                }
                synchronized (ResponseDash.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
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

    @Override // bilibili.playershared.ResponseDashOrBuilder
    public List<DashItem> getVideoList() {
        return this.video_;
    }

    public List<? extends DashItemOrBuilder> getVideoOrBuilderList() {
        return this.video_;
    }

    @Override // bilibili.playershared.ResponseDashOrBuilder
    public int getVideoCount() {
        return this.video_.size();
    }

    @Override // bilibili.playershared.ResponseDashOrBuilder
    public DashItem getVideo(int index) {
        return this.video_.get(index);
    }

    public DashItemOrBuilder getVideoOrBuilder(int index) {
        return this.video_.get(index);
    }

    public static void setVideo2(ResponseDash responseDash, int index, DashItem value) {
        responseDash.setVideo(index, value);
    }

    private void setVideo(int index, DashItem value) {
        value.getClass();
        ensureVideoIsMutable();
        this.video_.set(index, value);
    }

    public static void removeVideo2(ResponseDash responseDash, int index) {
        responseDash.removeVideo(index);
    }

    private void removeVideo(int index) {
        ensureVideoIsMutable();
        this.video_.remove(index);
    }

    @Override // bilibili.playershared.ResponseDashOrBuilder
    public List<DashItem> getAudioList() {
        return this.audio_;
    }

    public List<? extends DashItemOrBuilder> getAudioOrBuilderList() {
        return this.audio_;
    }

    @Override // bilibili.playershared.ResponseDashOrBuilder
    public int getAudioCount() {
        return this.audio_.size();
    }

    @Override // bilibili.playershared.ResponseDashOrBuilder
    public DashItem getAudio(int index) {
        return this.audio_.get(index);
    }

    public DashItemOrBuilder getAudioOrBuilder(int index) {
        return this.audio_.get(index);
    }

    public static void setAudio2(ResponseDash responseDash, int index, DashItem value) {
        responseDash.setAudio(index, value);
    }

    private void setAudio(int index, DashItem value) {
        value.getClass();
        ensureAudioIsMutable();
        this.audio_.set(index, value);
    }

    public static void removeAudio2(ResponseDash responseDash, int index) {
        responseDash.removeAudio(index);
    }

    private void removeAudio(int index) {
        ensureAudioIsMutable();
        this.audio_.remove(index);
    }

    public static ResponseDash parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResponseDash parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResponseDash parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResponseDash parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResponseDash parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResponseDash parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResponseDash parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ResponseDash parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ResponseDash parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ResponseDash parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ResponseDash parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ResponseDash parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder(ResponseDash prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<ResponseDash> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
