/*
 * A protobuf-lite message type with no fields. The GeneratedMessageLite runtime drives it through
 * dynamicMethod for new instances, builders, message info, the default instance and a parser made
 * once and then shared. parseFrom, newBuilder and parser() all begin at DEFAULT_INSTANCE. The
 * static block sets and registers DEFAULT_INSTANCE during class initialisation, before any static
 * method can run, so none of them can see it null.
 */
package bilibili.playershared;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** One stream of a VOD answer. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class Stream extends GeneratedMessageLite<Stream, Stream.Builder> {
    private Stream() {
    }

    /**
     * Invalid protobuf bytes throw InvalidProtocolBufferException, and an empty array gives a
     * message equal to the default instance.
     */
    public static Stream parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * No case reads arg0 or arg1, and a request outside these cases throws
     * UnsupportedOperationException.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Stream();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Stream> parser = PARSER;
                // The volatile PARSER is read without the lock once set, and it is read again
                // under the class lock so that only one parser is ever stored, even when threads
                // race.
                if (parser == null) {
                    synchronized (Stream.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Stream>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // A message without fields is always initialized, so 1 is returned and nothing is
            // memoized.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final Stream DEFAULT_INSTANCE;

    static {
        Stream defaultInstance = new Stream();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Stream.class, defaultInstance);
    }

    public static Stream getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Stream> PARSER;

    public static Parser<Stream> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of Stream. */
    public static final class Builder extends GeneratedMessageLite.Builder<Stream, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
