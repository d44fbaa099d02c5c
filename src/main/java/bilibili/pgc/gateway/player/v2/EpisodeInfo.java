/*
 * Defines a protobuf-lite message type that declares no fields, built around one shared default
 * instance. The static block creates and registers that instance at class load. parseFrom,
 * newBuilder and parser() all start from it. The protobuf runtime drives the type through
 * dynamicMethod, which hands back new instances, builders, the schema info and a lazily made
 * parser.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** An episode named by a pay tip. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class EpisodeInfo extends GeneratedMessageLite<EpisodeInfo, EpisodeInfo.Builder> {
    /**
     * Private, so instances only come from dynamicMethod and the static block.
     */
    private EpisodeInfo() {
    }

    public static EpisodeInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EpisodeInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Passes a null field-name array because the schema lists no fields.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<EpisodeInfo> parser = PARSER;
                // Double-checked: the volatile PARSER is read once without the lock and again
                // under the class lock, so racing threads all end up with the same single parser.
                if (parser == null) {
                    synchronized (EpisodeInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<EpisodeInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // With no required fields every instance counts as initialized, so 1 is fixed and
                // the matching set call has nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final EpisodeInfo DEFAULT_INSTANCE;

    static {
        EpisodeInfo defaultInstance = new EpisodeInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(EpisodeInfo.class, defaultInstance);
    }

    public static EpisodeInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<EpisodeInfo> PARSER;

    public static Parser<EpisodeInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of EpisodeInfo. */
    public static final class Builder extends GeneratedMessageLite.Builder<EpisodeInfo, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
