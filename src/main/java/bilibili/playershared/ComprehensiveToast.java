/*
 * Parses a toast together with its buttons and report into a message with no declared fields:
 * parseFrom and parser() accept any well-formed bytes, and Builder can't set anything.
 * dynamicMethod gives the protobuf runtime new instances, builders, an empty schema and a lazily
 * made shared parser, all rooted in the DEFAULT_INSTANCE registered by the static block.
 */
package bilibili.playershared;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** A toast with its buttons and report. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class ComprehensiveToast extends GeneratedMessageLite<ComprehensiveToast, ComprehensiveToast.Builder> {
    private ComprehensiveToast() {
    }

    public static ComprehensiveToast parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException on malformed bytes; well-formed bytes always give
        // a message with no readable fields.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ComprehensiveToast();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The array is null since the message declares no field to look up by name.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ComprehensiveToast> parser = PARSER;
                // Lock-free after the first call; the recheck inside the lock keeps racing threads
                // from each storing a parser.
                if (parser == null) {
                    synchronized (ComprehensiveToast.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ComprehensiveToast>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always 1, since there is no required field to check.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Every parse and builder begins from this instance, so it must be set and registered at class
     * load.
     */
    private static final ComprehensiveToast DEFAULT_INSTANCE;

    static {
        ComprehensiveToast defaultInstance = new ComprehensiveToast();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ComprehensiveToast.class, defaultInstance);
    }

    public static ComprehensiveToast getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Null until the first GET_PARSER call creates and stores the shared parser.
     */
    private static volatile Parser<ComprehensiveToast> PARSER;

    public static Parser<ComprehensiveToast> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of ComprehensiveToast. */
    public static final class Builder extends GeneratedMessageLite.Builder<ComprehensiveToast, Builder> {
        private Builder() {
            // Starts from DEFAULT_INSTANCE with no setters, so build() returns an empty message
            // unless inherited merging adds data.
            super(DEFAULT_INSTANCE);
        }
    }
}
