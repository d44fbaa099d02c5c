/*
 * Gives a protobuf-lite message type with no fields of its own. One default instance, made and
 * registered in the static block, is the starting point for parsing, builders and the parser. The
 * runtime calls dynamicMethod to get new instances, builders, the schema info and a parser made
 * once on first use.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** An image of a dialog. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class ImageInfo extends GeneratedMessageLite<ImageInfo, ImageInfo.Builder> {
    private ImageInfo() {
    }

    public static ImageInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        // createBuilder runs the NEW_BUILDER branch, giving a builder that starts from the default
        // instance.
        return DEFAULT_INSTANCE.createBuilder();
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImageInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The empty field set needs no name array, hence null.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ImageInfo> parser = PARSER;
                // Only the first caller builds the parser; the second read under the class lock
                // catches a parser made by a thread that won the race.
                if (parser == null) {
                    synchronized (ImageInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ImageInfo>(DEFAULT_INSTANCE);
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
                // Any runtime request not covered above is refused.
                throw new UnsupportedOperationException();
        }
    }

    private static final ImageInfo DEFAULT_INSTANCE;

    static {
        ImageInfo defaultInstance = new ImageInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ImageInfo.class, defaultInstance);
    }

    public static ImageInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ImageInfo> PARSER;

    /**
     * Reaches the same cached parser through getParserForType, which asks dynamicMethod for
     * GET_PARSER.
     */
    public static Parser<ImageInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of ImageInfo. */
    public static final class Builder extends GeneratedMessageLite.Builder<ImageInfo, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
