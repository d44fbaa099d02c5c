/*
 * Supplies the protobuf-lite machinery for a message with no declared fields: byte parsing,
 * builder creation and a registered default instance. Both parseFrom and newBuilder start from
 * DEFAULT_INSTANCE, so the static block must run first, which class loading guarantees.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** The width, height and rotation of a video. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class Dimension extends GeneratedMessageLite<Dimension, Dimension.Builder> {
    private Dimension() {
    }

    /**
     * Throws InvalidProtocolBufferException when the bytes are not a valid encoding.
     */
    public static Dimension parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Dimension();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // An empty schema string with no name array, matching a class that declares no
                // fields.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // The parser is made lazily and at most once; the check is repeated inside the lock
            // because another thread may have set PARSER while this one waited.
            case GET_PARSER: {
                Parser<Dimension> parser = PARSER;
                if (parser == null) {
                    synchronized (Dimension.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Dimension>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Nothing is required, so this always reports initialized and ignores any attempt to
            // store the result.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final Dimension DEFAULT_INSTANCE;

    static {
        // Registration lets the runtime look up this default instance by its class.
        Dimension defaultInstance = new Dimension();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Dimension.class, defaultInstance);
    }

    public static Dimension getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Dimension> PARSER;

    public static Parser<Dimension> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of Dimension. */
    public static final class Builder extends GeneratedMessageLite.Builder<Dimension, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
