/*
 * Declares a protobuf-lite message type with an empty field list, backed by a single default
 * instance that the static block builds and registers when the class loads. Parsing, new builders
 * and parser() all go through that instance. The runtime reaches the type's instances, builders,
 * schema info and parser through dynamicMethod.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** A colour gradient of a pop window or prompt bar. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class GradientColor extends GeneratedMessageLite<GradientColor, GradientColor.Builder> {
    private GradientColor() {
    }

    public static GradientColor parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when data is not a well-formed message.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GradientColor();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The schema has no fields, so no field-name array is given.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<GradientColor> parser = PARSER;
                // Lazy parser creation: the volatile read without the lock covers the common case,
                // and the second read inside the lock keeps two threads from each building one.
                if (parser == null) {
                    synchronized (GradientColor.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<GradientColor>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // No required fields exist, so initialization is always complete and nothing needs
                // memoizing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final GradientColor DEFAULT_INSTANCE;

    static {
        GradientColor defaultInstance = new GradientColor();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering lets the runtime look the default instance up by class; it is stored in
        // DEFAULT_INSTANCE first so dynamicMethod can already return it.
        GeneratedMessageLite.registerDefaultInstance(GradientColor.class, defaultInstance);
    }

    public static GradientColor getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GradientColor> PARSER;

    public static Parser<GradientColor> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of GradientColor. */
    public static final class Builder extends GeneratedMessageLite.Builder<GradientColor, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
