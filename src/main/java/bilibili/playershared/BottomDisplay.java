/*
 * Parses a bottom line of a dialog into a message with no declared fields: parseFrom and parser()
 * take any well-formed bytes, and Builder adds no setters. dynamicMethod answers the protobuf
 * runtime with new instances, builders, an empty schema and a single shared parser, each based on
 * the DEFAULT_INSTANCE that the static block registers before use.
 */
package bilibili.playershared;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** A line at the bottom of a dialog. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class BottomDisplay extends GeneratedMessageLite<BottomDisplay, BottomDisplay.Builder> {
    private BottomDisplay() {
    }

    public static BottomDisplay parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when the bytes are not well-formed protobuf.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Overrides GeneratedMessageLite's hook without the annotation; the runtime calls it for all
     * the message's machinery.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BottomDisplay();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // No object array is passed because there is no field name to resolve.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<BottomDisplay> parser = PARSER;
                // The first null check avoids locking once a parser exists, and the second, under
                // the lock, stops a duplicate parser.
                if (parser == null) {
                    synchronized (BottomDisplay.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<BottomDisplay>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always 1, because with no required field every instance is initialised.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other request is unsupported by this message.
                throw new UnsupportedOperationException();
        }
    }

    /**
     * newBuilder and parseFrom depend on this being set, which the static block does at class
     * load.
     */
    private static final BottomDisplay DEFAULT_INSTANCE;

    static {
        BottomDisplay defaultInstance = new BottomDisplay();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(BottomDisplay.class, defaultInstance);
    }

    public static BottomDisplay getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Filled on the first GET_PARSER request and reused after that.
     */
    private static volatile Parser<BottomDisplay> PARSER;

    public static Parser<BottomDisplay> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of BottomDisplay. */
    public static final class Builder extends GeneratedMessageLite.Builder<BottomDisplay, Builder> {
        private Builder() {
            // Starts from DEFAULT_INSTANCE and defines no setters, so a built message is empty
            // unless it is merged into.
            super(DEFAULT_INSTANCE);
        }
    }
}
