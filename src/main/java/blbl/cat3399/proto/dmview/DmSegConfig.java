/*
 * Holds a protobuf-lite message with two 64-bit values, read from bytes through parseFrom or
 * parser(). The runtime calls dynamicMethod to get new instances, builders, the field table and a
 * shared parser, which is created once under a class lock. The static block registers the default
 * instance that all of these start from, and builders only read back what parsing or a prototype
 * put there.
 */
package blbl.cat3399.proto.dmview;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** How the danmaku of a part are split into segments: the segment length in ms and the segment count. */
public final class DmSegConfig extends GeneratedMessageLite<DmSegConfig, DmSegConfig.Builder> {
    /**
     * Both values are 0 when the encoded data omits them. The runtime sets them by the names in
     * the BUILD_MESSAGE_INFO list, so these field names and that list must change together.
     */
    private long pageSize_;
    private long total_;

    private DmSegConfig() {
    }

    public long getPageSize() {
        return pageSize_;
    }

    public long getTotal() {
        return total_;
    }

    /**
     * Malformed input throws InvalidProtocolBufferException. An empty array parses to a message
     * with both values 0, the same as the default instance.
     */
    public static DmSegConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DmSegConfig prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DmSegConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\002\002\002", new Object[] {"pageSize_", "total_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // The volatile PARSER is read once without locking, so the class lock is taken only
            // until the first parser has been published.
            case GET_PARSER: {
                Parser<DmSegConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (DmSegConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DmSegConfig>(DEFAULT_INSTANCE);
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

    private static final DmSegConfig DEFAULT_INSTANCE;

    static {
        DmSegConfig defaultInstance = new DmSegConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DmSegConfig.class, defaultInstance);
    }

    public static DmSegConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DmSegConfig> PARSER;

    public static Parser<DmSegConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of DmSegConfig. */
    public static final class Builder extends GeneratedMessageLite.Builder<DmSegConfig, Builder> {
        /**
         * A new builder starts from DEFAULT_INSTANCE, so its getters return 0 until data or a
         * prototype is merged in.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public long getPageSize() {
            return instance.getPageSize();
        }

        public long getTotal() {
            return instance.getTotal();
        }
    }
}
