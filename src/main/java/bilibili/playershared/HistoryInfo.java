/*
 * Declares a protobuf lite message type with no declared fields. Parsing accepts any well-formed
 * bytes and yields an instance whose content has no accessor, and the builder can only produce the
 * same. The static block creates and registers the shared default instance that seeds both the
 * builder and the parser, which dynamicMethod creates on first request.
 */
package bilibili.playershared;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** The play history part of a play answer. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class HistoryInfo extends GeneratedMessageLite<HistoryInfo, HistoryInfo.Builder> {
    private HistoryInfo() {
    }

    public static HistoryInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException; well-formed bytes are kept inside
        // the instance without any accessor.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Single dispatch point the library calls for creation, layout, parser and initialization;
     * unlisted kinds throw UnsupportedOperationException.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HistoryInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The info string describes no fields and no names are passed, which matches the
                // class declaring none.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Double-checked locking with a volatile field: only one parser is created, and
                // once stored it is visible to every thread.
                Parser<HistoryInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (HistoryInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<HistoryInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized, as there is no field that could be missing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final HistoryInfo DEFAULT_INSTANCE;

    static {
        HistoryInfo defaultInstance = new HistoryInfo();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration lets the library find this default by class when it creates messages or
        // parsers.
        GeneratedMessageLite.registerDefaultInstance(HistoryInfo.class, defaultInstance);
    }

    public static HistoryInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<HistoryInfo> PARSER;

    public static Parser<HistoryInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of HistoryInfo. */
    public static final class Builder extends GeneratedMessageLite.Builder<HistoryInfo, Builder> {
        private Builder() {
            // Starts from the shared default, which the library copies before any change.
            super(DEFAULT_INSTANCE);
        }
    }
}
