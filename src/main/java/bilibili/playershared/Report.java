/*
 * A protobuf-lite message type with no fields. The GeneratedMessageLite runtime works it through
 * dynamicMethod, which hands out new instances, builders, the message info, the shared default
 * instance and one lazily made parser. parseFrom, newBuilder and parser() all start from
 * DEFAULT_INSTANCE. The static block fills DEFAULT_INSTANCE and registers it before any static
 * method can run, so those calls never see it unset.
 */
package bilibili.playershared;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** The report data of a dialog or prompt bar. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class Report extends GeneratedMessageLite<Report, Report.Builder> {
    private Report() {
    }

    /**
     * Bytes that are not valid protobuf throw InvalidProtocolBufferException, and an empty array
     * parses to a message equal to the default instance.
     */
    public static Report parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * arg0 and arg1 go unused because no case needs them, and any request not listed throws
     * UnsupportedOperationException.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Report();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Report> parser = PARSER;
                // Double-checked locking: once PARSER is set, the volatile read skips the lock,
                // and the second read inside the lock keeps two racing threads from storing two
                // parsers.
                if (parser == null) {
                    synchronized (Report.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Report>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // With no fields nothing can be missing, so the message always reports itself
            // initialized and the set request stores nothing.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final Report DEFAULT_INSTANCE;

    static {
        Report defaultInstance = new Report();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Report.class, defaultInstance);
    }

    public static Report getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Report> PARSER;

    public static Parser<Report> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of Report. */
    public static final class Builder extends GeneratedMessageLite.Builder<Report, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
