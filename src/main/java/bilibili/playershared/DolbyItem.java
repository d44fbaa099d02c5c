/*
 * Declares a protobuf lite message type with no declared fields, plus a nested enum type whose
 * only constant is UNRECOGNIZED. Parsing accepts any well-formed bytes, and the builder can only
 * produce an instance without readable values. The static block creates and registers the shared
 * default instance that seeds both the builder and the parser, which dynamicMethod creates lazily.
 */
package bilibili.playershared;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** The Dolby audio of a VOD answer. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class DolbyItem extends GeneratedMessageLite<DolbyItem, DolbyItem.Builder> {
    private DolbyItem() {
    }

    public static DolbyItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException; otherwise the input is kept inside
        // the instance without any accessor.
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
                return new DolbyItem();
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
                // is ever created and stored.
                Parser<DolbyItem> parser = PARSER;
                if (parser == null) {
                    synchronized (DolbyItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DolbyItem>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final DolbyItem DEFAULT_INSTANCE;

    static {
        DolbyItem defaultInstance = new DolbyItem();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration lets the library find this default by class when it creates messages or
        // parsers.
        GeneratedMessageLite.registerDefaultInstance(DolbyItem.class, defaultInstance);
    }

    public static DolbyItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DolbyItem> PARSER;

    public static Parser<DolbyItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Kind of the Dolby track; read getTypeValue() for the number on the wire. */
    public enum Type implements com.google.protobuf.Internal.EnumLite {
        /**
         * UNRECOGNIZED is the only constant, and its number -1 is never handed out, because
         * getNumber throws for it.
         */
        UNRECOGNIZED(-1);

        /**
         * The value map the library uses to turn wire numbers into constants; it forwards to
         * forNumber, so every lookup yields null.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<Type> VALUE_MAP = Type::forNumber;

        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            // Since UNRECOGNIZED is the only constant, every call reaches this branch and throws
            // IllegalArgumentException.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /** No value has a known name here, so every number reads as null; getXValue() keeps the raw number. */
        public static Type forNumber(int value) {
            // Returns null for every input, for example 0, 1 or -1 alike, so callers must handle
            // null rather than expect UNRECOGNIZED.
            return null;
        }

        public static com.google.protobuf.Internal.EnumLiteMap<Type> internalGetValueMap() {
            return VALUE_MAP;
        }
    }

    /** Builder of DolbyItem. */
    public static final class Builder extends GeneratedMessageLite.Builder<DolbyItem, Builder> {
        private Builder() {
            // Starts from the shared default; the library copies it before any change, so the
            // default stays as it is.
            super(DEFAULT_INSTANCE);
        }
    }
}
