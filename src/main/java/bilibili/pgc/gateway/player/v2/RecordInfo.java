/*
 * Declares a message with no fields of its own, built and parsed through DEFAULT_INSTANCE and the
 * runtime's calls into dynamicMethod. The parser is created once, lazily, under a class lock and
 * then reused; with no setters, an instance holds only what parsing kept.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** The licence record of a video. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class RecordInfo extends GeneratedMessageLite<RecordInfo, RecordInfo.Builder> {
    private RecordInfo() {
    }

    /**
     * Malformed bytes throw InvalidProtocolBufferException; any well-formed fields are accepted
     * though none are declared.
     */
    public static RecordInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Runtime callback that supplies instances, the builder, the field layout, the default and the
     * parser.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RecordInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Nothing is declared, so no field names accompany the layout.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<RecordInfo> parser = PARSER;
                // The volatile check skips the lock once a parser exists; the second check inside
                // it stops a second parser being made.
                if (parser == null) {
                    synchronized (RecordInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RecordInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // No required fields, so initialization always succeeds and nothing needs storing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Shared start point for builders and parsing, never altered in place.
     */
    private static final RecordInfo DEFAULT_INSTANCE;

    static {
        RecordInfo defaultInstance = new RecordInfo();
        DEFAULT_INSTANCE = defaultInstance;
        // Makes the default instance findable by class for the runtime.
        GeneratedMessageLite.registerDefaultInstance(RecordInfo.class, defaultInstance);
    }

    public static RecordInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RecordInfo> PARSER;

    public static Parser<RecordInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of RecordInfo. */
    public static final class Builder extends GeneratedMessageLite.Builder<RecordInfo, Builder> {
        /**
         * Builders come only from newBuilder or the runtime's NEW_BUILDER request.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
