/*
 * An empty protobuf lite message. Parsing and building start from one default instance, and the
 * lite runtime reaches creation, schema and parser through dynamicMethod.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** A clip (opening, ending) of an episode. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class ClipInfo extends GeneratedMessageLite<ClipInfo, ClipInfo.Builder> {
    private ClipInfo() {
    }

    /**
     * Malformed input throws InvalidProtocolBufferException; a well-formed message always yields
     * an instance.
     */
    public static ClipInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // Gives the parser a fresh instance to fill, leaving the default instance untouched.
            case NEW_MUTABLE_INSTANCE:
                return new ClipInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // No field names are passed, since the message maps none.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // PARSER is read once without locking; only a null there leads to the synchronized
                // recheck that builds it.
                Parser<ClipInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ClipInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ClipInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Always reports initialized, so building and parsing never fail an initialization
            // check.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final ClipInfo DEFAULT_INSTANCE;

    static {
        ClipInfo defaultInstance = new ClipInfo();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration lets the runtime map the class to its default before any parse or builder
        // needs it.
        GeneratedMessageLite.registerDefaultInstance(ClipInfo.class, defaultInstance);
    }

    public static ClipInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * volatile, so a parser published by one thread is seen whole by the others.
     */
    private static volatile Parser<ClipInfo> PARSER;

    public static Parser<ClipInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of ClipInfo. */
    public static final class Builder extends GeneratedMessageLite.Builder<ClipInfo, Builder> {
        /**
         * The builder's working instance is the default until its first change copies it.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
