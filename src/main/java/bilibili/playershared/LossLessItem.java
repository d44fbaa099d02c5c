/*
 * Declares a protobuf lite message type with no declared fields. Parsing accepts any well-formed
 * bytes and gives an instance with no readable values, and the builder can only produce the same.
 * The static block creates and registers the shared default instance that seeds both the builder
 * and the parser, which dynamicMethod creates lazily on first request.
 */
package bilibili.playershared;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** The lossless audio of a VOD answer. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class LossLessItem extends GeneratedMessageLite<LossLessItem, LossLessItem.Builder> {
    private LossLessItem() {
    }

    public static LossLessItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException; well-formed bytes are kept inside
        // the instance with no accessor for them.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The library calls this for creation, layout, parser and initialization requests; other kinds
     * throw UnsupportedOperationException.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LossLessItem();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The info string describes no fields and no names are passed, matching the empty
                // class body.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Double-checked locking with the volatile PARSER field means at most one parser
                // is created, and the stored one is visible to all threads.
                Parser<LossLessItem> parser = PARSER;
                if (parser == null) {
                    synchronized (LossLessItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<LossLessItem>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized, since no field can be missing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final LossLessItem DEFAULT_INSTANCE;

    static {
        LossLessItem defaultInstance = new LossLessItem();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration lets the library find this default by class when it creates messages or
        // parsers.
        GeneratedMessageLite.registerDefaultInstance(LossLessItem.class, defaultInstance);
    }

    public static LossLessItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<LossLessItem> PARSER;

    public static Parser<LossLessItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of LossLessItem. */
    public static final class Builder extends GeneratedMessageLite.Builder<LossLessItem, Builder> {
        private Builder() {
            // Starts from the shared default; the library copies it before any change so the
            // default stays intact.
            super(DEFAULT_INSTANCE);
        }
    }
}
