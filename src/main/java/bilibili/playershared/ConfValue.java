/*
 * Parses one value of a device setting into a message that declares no fields. parseFrom and
 * parser() accept any well-formed bytes, and Builder has nothing to set. dynamicMethod answers the
 * protobuf runtime's requests for instances, builders, an empty schema and a shared parser, all
 * based on DEFAULT_INSTANCE from the static block.
 */
package bilibili.playershared;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** One value of a device setting. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class ConfValue extends GeneratedMessageLite<ConfValue, ConfValue.Builder> {
    private ConfValue() {
    }

    public static ConfValue parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException for bytes that are not well-formed protobuf.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfValue();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // No object array, because there are no field names to resolve.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ConfValue> parser = PARSER;
                // The volatile read skips the lock once set, and the second read stops two parsers
                // being stored.
                if (parser == null) {
                    synchronized (ConfValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ConfValue>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always 1, since a message with no fields has nothing required.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * parseFrom and newBuilder both start from this instance, which the static block sets at class
     * load.
     */
    private static final ConfValue DEFAULT_INSTANCE;

    static {
        ConfValue defaultInstance = new ConfValue();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ConfValue.class, defaultInstance);
    }

    public static ConfValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Lazily set by GET_PARSER and reused on every later call.
     */
    private static volatile Parser<ConfValue> PARSER;

    public static Parser<ConfValue> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of ConfValue. */
    public static final class Builder extends GeneratedMessageLite.Builder<ConfValue, Builder> {
        private Builder() {
            // Offers no setters, so build() yields an empty message unless the inherited merge
            // methods add data.
            super(DEFAULT_INSTANCE);
        }
    }
}
