/*
 * Declares a protobuf lite message type with no declared fields. Parsing accepts any well-formed
 * bytes and gives an instance without readable values, and the builder can only produce the same.
 * The static block creates and registers the shared default instance that seeds both the builder
 * and the parser, which dynamicMethod creates on first request.
 */
package bilibili.playershared;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** Extra data of a dialog. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class ExtData extends GeneratedMessageLite<ExtData, ExtData.Builder> {
    private ExtData() {
    }

    public static ExtData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException; well-formed bytes are kept inside
        // the instance with no accessor for them.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Single dispatch point the library calls for creation, layout, parser and initialization
     * requests; other kinds throw UnsupportedOperationException.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ExtData();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The info string describes no fields and no names are passed, which matches the
                // absence of field declarations here.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Double-checked locking with a volatile field lets only one thread create the
                // parser, and every thread sees the stored one.
                Parser<ExtData> parser = PARSER;
                if (parser == null) {
                    synchronized (ExtData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ExtData>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized, since there are no fields that could be missing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final ExtData DEFAULT_INSTANCE;

    static {
        ExtData defaultInstance = new ExtData();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration lets the library find this default by class when it creates messages or
        // parsers.
        GeneratedMessageLite.registerDefaultInstance(ExtData.class, defaultInstance);
    }

    public static ExtData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ExtData> PARSER;

    public static Parser<ExtData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of ExtData. */
    public static final class Builder extends GeneratedMessageLite.Builder<ExtData, Builder> {
        private Builder() {
            // Starts from the shared default, which the library copies before any change.
            super(DEFAULT_INSTANCE);
        }
    }
}
