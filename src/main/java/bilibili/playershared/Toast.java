/*
 * A protobuf-lite message type that declares no fields. The GeneratedMessageLite runtime works it
 * only through dynamicMethod: new instances, builders, message info, the default instance and a
 * lazily made, shared parser. parseFrom, newBuilder and parser() each start from DEFAULT_INSTANCE.
 * The static block assigns and registers DEFAULT_INSTANCE while the class initialises, so every
 * static call finds it already set.
 */
package bilibili.playershared;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** A toast the play answer asks the player to show. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class Toast extends GeneratedMessageLite<Toast, Toast.Builder> {
    private Toast() {
    }

    /**
     * Malformed bytes throw InvalidProtocolBufferException, and an empty array yields a message
     * equal to the default instance.
     */
    public static Toast parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * arg0 and arg1 are not needed by any case, and a request without a case throws
     * UnsupportedOperationException.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Toast();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Toast> parser = PARSER;
                // Double-checked locking on the class: the unlocked volatile read serves every
                // call after the first store, and the locked re-read keeps a race from producing
                // two parsers.
                if (parser == null) {
                    synchronized (Toast.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Toast>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // A message without fields is always initialized, so the answer is 1 and the memoize
            // request stores nothing.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final Toast DEFAULT_INSTANCE;

    static {
        Toast defaultInstance = new Toast();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Toast.class, defaultInstance);
    }

    public static Toast getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Toast> PARSER;

    public static Parser<Toast> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of Toast. */
    public static final class Builder extends GeneratedMessageLite.Builder<Toast, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
