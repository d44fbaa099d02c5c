/*
 * An empty protobuf lite message. It parses and builds from one default instance, and answers the
 * lite runtime's requests through dynamicMethod.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** A coupon of a pop window. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class Coupon extends GeneratedMessageLite<Coupon, Coupon.Builder> {
    private Coupon() {
    }

    /**
     * Malformed bytes throw InvalidProtocolBufferException; valid bytes always give a message.
     */
    public static Coupon parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * New builders work on the default instance until a change makes them copy it.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * One switch answers every reflective request the lite runtime makes for this type.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Coupon();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // With no fields to map, the names array is null.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Checked without the lock first, so after the parser exists later calls never
                // synchronize.
                Parser<Coupon> parser = PARSER;
                if (parser == null) {
                    synchronized (Coupon.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Coupon>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Reported as always initialized; the SET request below therefore ignores its
            // argument.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final Coupon DEFAULT_INSTANCE;

    static {
        Coupon defaultInstance = new Coupon();
        DEFAULT_INSTANCE = defaultInstance;
        // Class-load registration lets the runtime look up this default by class during parsing.
        GeneratedMessageLite.registerDefaultInstance(Coupon.class, defaultInstance);
    }

    public static Coupon getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * volatile so the double-checked creation in GET_PARSER publishes the parser safely.
     */
    private static volatile Parser<Coupon> PARSER;

    /**
     * Returns the parser cached by GET_PARSER, made once on first use.
     */
    public static Parser<Coupon> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of Coupon. */
    public static final class Builder extends GeneratedMessageLite.Builder<Coupon, Builder> {
        /**
         * Builders start on the default instance and copy it before writing.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
