/*
 * Parses a dialog or prompt-bar button into a message that declares no fields. parseFrom and
 * parser() take any well-formed bytes, and Builder offers no setters. dynamicMethod serves the
 * protobuf runtime's requests for instances, builders, an empty schema and one shared parser, all
 * based on the DEFAULT_INSTANCE that the static block registers.
 */
package bilibili.playershared;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** A button of a dialog or prompt bar. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class ButtonInfo extends GeneratedMessageLite<ButtonInfo, ButtonInfo.Builder> {
    private ButtonInfo() {
    }

    public static ButtonInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Bytes that are not well-formed protobuf throw InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ButtonInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Null array: with no fields, the runtime has no names to resolve.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ButtonInfo> parser = PARSER;
                // Double-checked on the volatile field, so concurrent first calls still share one
                // parser.
                if (parser == null) {
                    synchronized (ButtonInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ButtonInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always 1, since no field is required.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Set by the static block before any parse or builder call, all of which start from it.
     */
    private static final ButtonInfo DEFAULT_INSTANCE;

    static {
        ButtonInfo defaultInstance = new ButtonInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ButtonInfo.class, defaultInstance);
    }

    public static ButtonInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Remains null until dynamicMethod's GET_PARSER branch creates the parser.
     */
    private static volatile Parser<ButtonInfo> PARSER;

    public static Parser<ButtonInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of ButtonInfo. */
    public static final class Builder extends GeneratedMessageLite.Builder<ButtonInfo, Builder> {
        private Builder() {
            // With no setters of its own, this builder yields an empty message unless the
            // inherited merge methods are used.
            super(DEFAULT_INSTANCE);
        }
    }
}
