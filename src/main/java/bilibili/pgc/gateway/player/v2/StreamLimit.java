/*
 * Carries three text fields, each the empty string until set, and converts them to and from the
 * protobuf wire form. Each field reads as a String or as UTF-8 bytes. The Builder sets a field by
 * copying its instance and then calling the private setter, which rejects null. Parsing and
 * builders start from one default instance registered at class load, and the parser is created
 * once on first use.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Why a stream is limited, and where to learn more. */
public final class StreamLimit extends GeneratedMessageLite<StreamLimit, StreamLimit.Builder> implements StreamLimitOrBuilder {
    public static final int TITLE_FIELD_NUMBER = 1;
    /**
     * Never null: it starts as "" and setTitle refuses null, so getTitle always yields a String.
     */
    private String title_ = "";
    public static final int URI_FIELD_NUMBER = 2;
    private String uri_ = "";
    public static final int MSG_FIELD_NUMBER = 3;
    private String msg_ = "";

    private StreamLimit() {
    }

    @Override
    public String getTitle() {
        return title_;
    }

    @Override
    public ByteString getTitleBytes() {
        // Encodes on every call, so each call makes a new ByteString; for a title of "é" the
        // String has length 1 and the bytes have size 2.
        return ByteString.copyFromUtf8(title_);
    }

    /**
     * Private, so a message changes only through the Builder after copyOnWrite; null throws
     * NullPointerException and the old value stays.
     */
    private void setTitle(String value) {
        Objects.requireNonNull(value);
        title_ = value;
    }

    @Override
    public String getUri() {
        return uri_;
    }

    @Override
    public ByteString getUriBytes() {
        return ByteString.copyFromUtf8(uri_);
    }

    private void setUri(String value) {
        Objects.requireNonNull(value);
        uri_ = value;
    }

    @Override
    public String getMsg() {
        return msg_;
    }

    @Override
    public ByteString getMsgBytes() {
        return ByteString.copyFromUtf8(msg_);
    }

    private void setMsg(String value) {
        Objects.requireNonNull(value);
        msg_ = value;
    }

    /**
     * Throws InvalidProtocolBufferException for malformed data; any of title, uri or msg missing
     * from data stays "".
     */
    public static StreamLimit parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StreamLimit parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Starts the builder from prototype's values, so each setter changes only the field it names.
     */
    public static Builder newBuilder(StreamLimit prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StreamLimit();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\000\001\003\003\000\000\000\001\u0208\002\u0208\003\u0208", new Object[] {"title_", "uri_", "msg_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<StreamLimit> parser = PARSER;
                if (parser == null) {
                    synchronized (StreamLimit.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<StreamLimit>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Set once in the static block below and registered with the runtime, so parsing and
     * newBuilder can look it up by class.
     */
    private static final StreamLimit DEFAULT_INSTANCE;

    static {
        StreamLimit defaultInstance = new StreamLimit();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(StreamLimit.class, defaultInstance);
    }

    public static StreamLimit getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<StreamLimit> PARSER;

    public static Parser<StreamLimit> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of StreamLimit. */
    public static final class Builder extends GeneratedMessageLite.Builder<StreamLimit, Builder> implements StreamLimitOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getTitle() {
            return instance.getTitle();
        }

        @Override
        public ByteString getTitleBytes() {
            return instance.getTitleBytes();
        }

        /**
         * Returns this builder so calls chain; copyOnWrite first keeps any StreamLimit built
         * earlier unchanged.
         */
        public Builder setTitle(String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        @Override
        public String getUri() {
            return instance.getUri();
        }

        @Override
        public ByteString getUriBytes() {
            return instance.getUriBytes();
        }

        public Builder setUri(String value) {
            copyOnWrite();
            instance.setUri(value);
            return this;
        }

        @Override
        public String getMsg() {
            return instance.getMsg();
        }

        @Override
        public ByteString getMsgBytes() {
            return instance.getMsgBytes();
        }

        public Builder setMsg(String value) {
            copyOnWrite();
            instance.setMsg(value);
            return this;
        }
    }
}
