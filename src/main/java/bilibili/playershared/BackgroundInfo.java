/*
 * Parses a dialog background into a message that declares no fields. parseFrom and parser() accept
 * any well-formed bytes, and Builder can only produce an empty message. dynamicMethod serves the
 * protobuf runtime's requests for new instances, builders, the empty schema and a parser made once
 * and shared, all based on the DEFAULT_INSTANCE that the static block registers.
 */
package bilibili.playershared;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** The background of a dialog. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class BackgroundInfo extends GeneratedMessageLite<BackgroundInfo, BackgroundInfo.Builder> {
    private BackgroundInfo() {
    }

    public static BackgroundInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Malformed bytes still throw InvalidProtocolBufferException, even though no field is
        // read.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BackgroundInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The object array is null because the message has no field names for the runtime
                // to look up.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<BackgroundInfo> parser = PARSER;
                // Double-checked locking on the volatile PARSER, so only one parser is ever
                // stored.
                if (parser == null) {
                    synchronized (BackgroundInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<BackgroundInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always 1, since a message without fields has nothing required.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * parseFrom, newBuilder and Builder all start from this instance, so the static block must set
     * it first.
     */
    private static final BackgroundInfo DEFAULT_INSTANCE;

    static {
        BackgroundInfo defaultInstance = new BackgroundInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(BackgroundInfo.class, defaultInstance);
    }

    public static BackgroundInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request fills it.
     */
    private static volatile Parser<BackgroundInfo> PARSER;

    public static Parser<BackgroundInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of BackgroundInfo. */
    public static final class Builder extends GeneratedMessageLite.Builder<BackgroundInfo, Builder> {
        private Builder() {
            // Has no setters of its own, so build() yields an empty message unless the inherited
            // merge methods add data.
            super(DEFAULT_INSTANCE);
        }
    }
}
