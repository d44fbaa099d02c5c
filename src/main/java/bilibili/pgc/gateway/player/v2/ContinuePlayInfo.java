/*
 * An empty protobuf lite message. Parsing, builders and the runtime's schema and parser requests
 * all start from the default instance created as the class loads.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** Where the play continues from. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class ContinuePlayInfo extends GeneratedMessageLite<ContinuePlayInfo, ContinuePlayInfo.Builder> {
    private ContinuePlayInfo() {
    }

    /**
     * Bytes that do not form a valid message throw InvalidProtocolBufferException instead of
     * yielding a partial result.
     */
    public static ContinuePlayInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * The builder shares the default until its first write copies it, so the default is never
     * altered.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The lite runtime sends all its reflective requests through this one switch.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ContinuePlayInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The null names array fits a message that maps no fields.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ContinuePlayInfo> parser = PARSER;
                if (parser == null) {
                    // The class lock and the second read inside it ensure just one parser is built
                    // when threads race on the first request.
                    synchronized (ContinuePlayInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ContinuePlayInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // A fixed byte 1 means initialized; no required field can make this message
            // incomplete.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any request not listed here throws UnsupportedOperationException instead of
                // returning a wrong default.
                throw new UnsupportedOperationException();
        }
    }

    private static final ContinuePlayInfo DEFAULT_INSTANCE;

    static {
        ContinuePlayInfo defaultInstance = new ContinuePlayInfo();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering during class initialization lets the runtime find this default by class
        // before the first parse.
        GeneratedMessageLite.registerDefaultInstance(ContinuePlayInfo.class, defaultInstance);
    }

    public static ContinuePlayInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Filled lazily by GET_PARSER; volatile so other threads see the parser fully built.
     */
    private static volatile Parser<ContinuePlayInfo> PARSER;

    public static Parser<ContinuePlayInfo> parser() {
        // Delegates to the default instance, so every caller gets the same cached parser.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of ContinuePlayInfo. */
    public static final class Builder extends GeneratedMessageLite.Builder<ContinuePlayInfo, Builder> {
        /**
         * The private constructor leaves newBuilder and the runtime as the only ways to get a
         * builder.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
