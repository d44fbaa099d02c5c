package bilibili.playershared;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Dimension extends GeneratedMessageLite<Dimension, Dimension.Builder> implements DimensionOrBuilder {
    public static final int HEIGHT_FIELD_NUMBER = 2;
    private static volatile Parser<Dimension> PARSER = null;
    public static final int ROTATE_FIELD_NUMBER = 3;
    public static final int WIDTH_FIELD_NUMBER = 1;
    private static final Dimension DEFAULT_INSTANCE = new Dimension();
    private int height_;
    private int rotate_;
    private int width_;

    static {
        GeneratedMessageLite.registerDefaultInstance(Dimension.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Dimension, Builder> implements DimensionOrBuilder {
        private Builder() {
            super(Dimension.defaultInstance());
        }

        public Builder(int i) {
            this();
        }

        public int getWidth() {
            return ((Dimension) this.instance).getWidth();
        }

        public Builder setWidth(int value) {
            copyOnWrite();
            Dimension.assignWidth((Dimension) this.instance, value);
            return this;
        }

        public Builder clearWidth() {
            copyOnWrite();
            Dimension.resetWidth((Dimension) this.instance);
            return this;
        }

        public int getHeight() {
            return ((Dimension) this.instance).getHeight();
        }

        public Builder setHeight(int value) {
            copyOnWrite();
            Dimension.assignHeight((Dimension) this.instance, value);
            return this;
        }

        public Builder clearHeight() {
            copyOnWrite();
            Dimension.resetHeight((Dimension) this.instance);
            return this;
        }

        public int getRotate() {
            return ((Dimension) this.instance).getRotate();
        }

        public Builder setRotate(int value) {
            copyOnWrite();
            Dimension.assignRotate((Dimension) this.instance, value);
            return this;
        }

        public Builder clearRotate() {
            copyOnWrite();
            Dimension.resetRotate((Dimension) this.instance);
            return this;
        }
    }

    public static void resetHeight(Dimension dimension) {
        dimension.clearHeight();
    }

    public static void resetRotate(Dimension dimension) {
        dimension.clearRotate();
    }

    public static void resetWidth(Dimension dimension) {
        dimension.clearWidth();
    }

    public static void assignHeight(Dimension dimension, int height) {
        dimension.setHeight(height);
    }

    public static void assignRotate(Dimension dimension, int rotate) {
        dimension.setRotate(rotate);
    }

    public static void assignWidth(Dimension dimension, int width) {
        dimension.setWidth(width);
    }

    public static Dimension defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Dimension parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Dimension parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Builder newBuilder(Dimension dimension) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(dimension);
    }

    public static Dimension parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Dimension parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Dimension parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Dimension parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Dimension parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Dimension parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Dimension parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Dimension parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Dimension parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Dimension parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    private Dimension() {
    }

    private void clearHeight() {
        this.height_ = 0;
    }

    private void clearRotate() {
        this.rotate_ = 0;
    }

    private void clearWidth() {
        this.width_ = 0;
    }

    public static Dimension getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Dimension> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setHeight(int value) {
        this.height_ = value;
    }

    private void setRotate(int value) {
        this.rotate_ = value;
    }

    private void setWidth(int value) {
        this.width_ = value;
    }

    public int getWidth() {
        return this.width_;
    }

    public int getHeight() {
        return this.height_;
    }

    public int getRotate() {
        return this.rotate_;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Dimension();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004", new Object[]{"width_", "height_", "rotate_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Dimension> parser = PARSER;
                if (parser == null) {
                    synchronized (Dimension.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
