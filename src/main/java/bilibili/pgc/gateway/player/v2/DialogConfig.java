/*
 * Gives a message type with no declared fields the usual protobuf-lite entry points: parsing from
 * bytes, a builder and a shared default instance. The runtime drives it through dynamicMethod,
 * which hands out new instances, builders, an empty schema and a lazily made parser. The static
 * block must register the default instance before any of these are used.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** How a dialog is shown. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class DialogConfig extends GeneratedMessageLite<DialogConfig, DialogConfig.Builder> {
    private DialogConfig() {
    }

    /**
     * Bytes that are not a valid encoding throw InvalidProtocolBufferException.
     */
    public static DialogConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DialogConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The schema describes zero fields, which is why no name array is passed.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // Created at most once: the second check under the class lock stops two racing threads
            // from each making a parser.
            case GET_PARSER: {
                Parser<DialogConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (DialogConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DialogConfig>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // With no fields there is nothing required, so the message is always reported as
            // initialized.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final DialogConfig DEFAULT_INSTANCE;

    static {
        DialogConfig defaultInstance = new DialogConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DialogConfig.class, defaultInstance);
    }

    public static DialogConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Volatile, so the unlocked first read in dynamicMethod sees a fully built parser.
     */
    private static volatile Parser<DialogConfig> PARSER;

    public static Parser<DialogConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of DialogConfig. */
    public static final class Builder extends GeneratedMessageLite.Builder<DialogConfig, Builder> {
        /**
         * Only the class itself can make a builder, through newBuilder; the builder starts from
         * the default instance.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
