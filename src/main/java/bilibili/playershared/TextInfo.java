/*
 * A protobuf-lite message type without fields. GeneratedMessageLite calls dynamicMethod to get a
 * fresh instance, a builder, the message info, the default instance or the parser, which is built
 * lazily once and then reused. parseFrom, newBuilder and parser() all go through DEFAULT_INSTANCE.
 * Class initialisation runs the static block first, so DEFAULT_INSTANCE is set and registered
 * before any static method is reached.
 */
package bilibili.playershared;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** A text with its style, in a dialog or prompt bar. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class TextInfo extends GeneratedMessageLite<TextInfo, TextInfo.Builder> {
    private TextInfo() {
    }

    /**
     * Input that is not valid protobuf throws InvalidProtocolBufferException; an empty array
     * parses to a message equal to the default instance.
     */
    public static TextInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The two trailing arguments are ignored by every case, and an unlisted request throws
     * UnsupportedOperationException.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TextInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<TextInfo> parser = PARSER;
                // Double-checked locking: after the first store the volatile read returns at once,
                // and the re-read inside the lock stops two threads from each creating and storing
                // a parser.
                if (parser == null) {
                    synchronized (TextInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<TextInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Having no fields, the message can never be uninitialized, so it answers 1 and
            // ignores the request to memoize.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final TextInfo DEFAULT_INSTANCE;

    static {
        TextInfo defaultInstance = new TextInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TextInfo.class, defaultInstance);
    }

    public static TextInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<TextInfo> PARSER;

    public static Parser<TextInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of TextInfo. */
    public static final class Builder extends GeneratedMessageLite.Builder<TextInfo, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
