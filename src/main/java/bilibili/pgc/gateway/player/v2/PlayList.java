/*
 * Sets up a protobuf-lite message type whose schema holds no fields. Its static block makes and
 * registers one default instance, from which parseFrom, newBuilder and parser() all start.
 * dynamicMethod answers the runtime's requests for new instances, builders, schema info and a
 * lazily cached parser.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** A play list entry of a dialog. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class PlayList extends GeneratedMessageLite<PlayList, PlayList.Builder> {
    /**
     * Kept private; the NEW_MUTABLE_INSTANCE branch and the static block are the only places that
     * create instances.
     */
    private PlayList() {
    }

    public static PlayList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PlayList();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // No fields are declared, so the field-name array is null.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<PlayList> parser = PARSER;
                if (parser == null) {
                    // Locks on the class only when no parser exists yet, then checks again so that
                    // a parser built meanwhile by another thread is reused.
                    synchronized (PlayList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<PlayList>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always 1: without required fields there is nothing that could leave an instance
                // uninitialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final PlayList DEFAULT_INSTANCE;

    static {
        PlayList defaultInstance = new PlayList();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PlayList.class, defaultInstance);
    }

    public static PlayList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PlayList> PARSER;

    public static Parser<PlayList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of PlayList. */
    public static final class Builder extends GeneratedMessageLite.Builder<PlayList, Builder> {
        /**
         * Starts from DEFAULT_INSTANCE; with no fields, the built message carries nothing set
         * through this builder.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
