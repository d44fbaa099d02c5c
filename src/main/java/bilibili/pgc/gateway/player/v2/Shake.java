package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Shake extends
        GeneratedMessageLite<
                Shake, Shake.Builder> implements
        ShakeOrBuilder {
    private Shake() {
        file_ = "";
    }
    public static final int FILE_FIELD_NUMBER = 1;
    private String file_;
    /**
     * <code>string file = 1;</code>
     */
    @Override
    public String getFile() {
        return file_;
    }
    /**
     * <code>string file = 1;</code>
     */
    @Override
    public ByteString
    getFileBytes() {
        return ByteString.copyFromUtf8(file_);
    }
    /**
     * <code>string file = 1;</code>
     */
    private void setFile(
            String value) {
        value.getClass();

        file_ = value;
    }
    /**
     * <code>string file = 1;</code>
     */
    private void clearFile() {

        file_ = getDefaultInstance().getFile();
    }
    /**
     * <code>string file = 1;</code>
     */
    private void setFileBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        file_ = value.toStringUtf8();

    }

    public static Shake parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Shake parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Shake parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Shake parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Shake parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Shake parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Shake parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Shake parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Shake parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Shake parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Shake parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Shake parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Shake prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code bilibili.pgc.gateway.player.v2.Shake}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Shake, Builder> implements
            ShakeOrBuilder {
        // Construct using Shake.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>string file = 1;</code>
         */
        @Override
        public String getFile() {
            return instance.getFile();
        }
        /**
         * <code>string file = 1;</code>
         */
        @Override
        public ByteString
        getFileBytes() {
            return instance.getFileBytes();
        }
        /**
         * <code>string file = 1;</code>
         */
        public Builder setFile(
                String value) {
            copyOnWrite();
            instance.setFile(value);
            return this;
        }
        /**
         * <code>string file = 1;</code>
         */
        public Builder clearFile() {
            copyOnWrite();
            instance.clearFile();
            return this;
        }
        /**
         * <code>string file = 1;</code>
         */
        public Builder setFileBytes(
                ByteString value) {
            copyOnWrite();
            instance.setFileBytes(value);
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Shake();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "file_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Shake> parser = PARSER;
                if (parser == null) {
                    synchronized (Shake.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Shake>(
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


    private static final Shake DEFAULT_INSTANCE;
    static {
        Shake defaultInstance = new Shake();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Shake.class, defaultInstance);
    }

    public static Shake getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Shake> PARSER;

    public static Parser<Shake> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
