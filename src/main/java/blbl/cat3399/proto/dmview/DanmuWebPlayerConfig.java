/*
 * Holds a read-only protobuf-lite message of eight danmaku switches and one level. The only ways
 * to fill it shown here are parseFrom and the shared parser. The protobuf runtime drives the class
 * through dynamicMethod, asking it for new instances, builders, the field table and the parser.
 * The static block registers the empty default instance, and every one of those paths starts from
 * it. The class has no setters, so the runtime writes the fields itself, using the names listed in
 * the field table.
 */
package blbl.cat3399.proto.dmview;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** The user's danmaku switches of a danmaku view: on, AI shield and its level, and the blocks of top, scrolling, bottom, coloured and special danmaku. */
public final class DanmuWebPlayerConfig extends GeneratedMessageLite<DanmuWebPlayerConfig, DanmuWebPlayerConfig.Builder> {
    /**
     * Every field keeps its Java default (false or 0) unless the parsed bytes carry it. The
     * runtime finds these fields by the exact strings in the BUILD_MESSAGE_INFO name list, so
     * renaming a field without changing that list breaks parsing.
     */
    private boolean dmSwitch_;
    private boolean aiSwitch_;
    private int aiLevel_;
    private boolean blockTop_;
    private boolean blockScroll_;
    private boolean blockBottom_;
    private boolean blockColor_;
    private boolean blockSpecial_;

    /**
     * The constructor is private, so new instances come only from the runtime's
     * NEW_MUTABLE_INSTANCE request and from the static default instance.
     */
    private DanmuWebPlayerConfig() {
    }

    public boolean getDmSwitch() {
        return dmSwitch_;
    }

    public boolean getAiSwitch() {
        return aiSwitch_;
    }

    public int getAiLevel() {
        return aiLevel_;
    }

    public boolean getBlockTop() {
        return blockTop_;
    }

    public boolean getBlockScroll() {
        return blockScroll_;
    }

    public boolean getBlockBottom() {
        return blockBottom_;
    }

    public boolean getBlockColor() {
        return blockColor_;
    }

    public boolean getBlockSpecial() {
        return blockSpecial_;
    }

    /**
     * Parsing starts from DEFAULT_INSTANCE. Malformed bytes throw InvalidProtocolBufferException
     * rather than returning a partial message, and fields missing from the bytes read back as
     * false or 0.
     */
    public static DanmuWebPlayerConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DanmuWebPlayerConfig prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * The protobuf-lite runtime calls this for all of its reflective needs. None of the branches
     * reads arg0 or arg1, and any request not listed here throws.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DanmuWebPlayerConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\000\010\000\000\001\010\010\000\000\000\001\007\002\007\003\004\004\007\005\007\006\007\007\007\010\007", new Object[] {"dmSwitch_", "aiSwitch_", "aiLevel_", "blockTop_", "blockScroll_", "blockBottom_", "blockColor_", "blockSpecial_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // This is double-checked locking. The first read of the volatile PARSER skips the lock
            // once a parser exists, and the second read inside the lock stops two threads from
            // each creating and publishing their own parser.
            case GET_PARSER: {
                Parser<DanmuWebPlayerConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (DanmuWebPlayerConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DanmuWebPlayerConfig>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // The message always reports itself as initialized, and a request to memoize that flag
            // does nothing.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final DanmuWebPlayerConfig DEFAULT_INSTANCE;

    static {
        DanmuWebPlayerConfig defaultInstance = new DanmuWebPlayerConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DanmuWebPlayerConfig.class, defaultInstance);
    }

    public static DanmuWebPlayerConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DanmuWebPlayerConfig> PARSER;

    public static Parser<DanmuWebPlayerConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of DanmuWebPlayerConfig. */
    public static final class Builder extends GeneratedMessageLite.Builder<DanmuWebPlayerConfig, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public boolean getDmSwitch() {
            return instance.getDmSwitch();
        }

        public boolean getAiSwitch() {
            return instance.getAiSwitch();
        }

        public int getAiLevel() {
            return instance.getAiLevel();
        }

        public boolean getBlockTop() {
            return instance.getBlockTop();
        }

        public boolean getBlockScroll() {
            return instance.getBlockScroll();
        }

        public boolean getBlockBottom() {
            return instance.getBlockBottom();
        }

        public boolean getBlockColor() {
            return instance.getBlockColor();
        }

        public boolean getBlockSpecial() {
            return instance.getBlockSpecial();
        }
    }
}
