/*
 * Wraps an advertisement message that declares no fields in the usual protobuf-lite machinery.
 * Callers parse bytes or get a builder, and both paths start from DEFAULT_INSTANCE. The runtime
 * asks dynamicMethod for instances, builders, the empty schema and the parser.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** The advertisement of an episode. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class EpisodeAdvertisementInfo extends GeneratedMessageLite<EpisodeAdvertisementInfo, EpisodeAdvertisementInfo.Builder> {
    private EpisodeAdvertisementInfo() {
    }

    /**
     * Rejects bytes that are not a valid encoding with InvalidProtocolBufferException.
     */
    public static EpisodeAdvertisementInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Called by the protobuf runtime with the operation it needs; any other operation throws
     * UnsupportedOperationException.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EpisodeAdvertisementInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The schema has zero fields, hence no name array.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // Lazy, at-most-once creation: the unlocked read is the fast path, and the read
            // repeated under the class lock keeps racing threads from each building a parser.
            case GET_PARSER: {
                Parser<EpisodeAdvertisementInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (EpisodeAdvertisementInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<EpisodeAdvertisementInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // No required fields exist, so initialization is always reported as true and storing
            // it does nothing.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final EpisodeAdvertisementInfo DEFAULT_INSTANCE;

    static {
        // Registered at class load, before parseFrom or newBuilder can run, so the runtime can
        // find the default instance by class.
        EpisodeAdvertisementInfo defaultInstance = new EpisodeAdvertisementInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(EpisodeAdvertisementInfo.class, defaultInstance);
    }

    public static EpisodeAdvertisementInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<EpisodeAdvertisementInfo> PARSER;

    public static Parser<EpisodeAdvertisementInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of EpisodeAdvertisementInfo. */
    public static final class Builder extends GeneratedMessageLite.Builder<EpisodeAdvertisementInfo, Builder> {
        /**
         * Starts editing from the default instance; the private constructor leaves newBuilder as
         * the only way in.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
