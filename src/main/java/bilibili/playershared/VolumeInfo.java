/*
 * A protobuf-lite message type with no declared fields. The GeneratedMessageLite runtime gets
 * everything it needs through dynamicMethod: new instances, builders, message info, the default
 * instance, and a parser that is made on first request and shared afterwards. parseFrom,
 * newBuilder and parser() all begin from DEFAULT_INSTANCE. The static block runs during class
 * initialisation, so DEFAULT_INSTANCE is set and registered before any static method uses it.
 */
package bilibili.playershared;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** The loudness data of a VOD answer. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class VolumeInfo extends GeneratedMessageLite<VolumeInfo, VolumeInfo.Builder> {
    private VolumeInfo() {
    }

    /**
     * Bytes that are not valid protobuf throw InvalidProtocolBufferException; an empty array
     * parses to a message equal to the default instance.
     */
    public static VolumeInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * No case uses arg0 or arg1, and any request that has no case throws
     * UnsupportedOperationException.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VolumeInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<VolumeInfo> parser = PARSER;
                // Double-checked locking: the volatile field is read without the lock once set,
                // and it is read again under the lock so concurrent first calls store one parser,
                // not two.
                if (parser == null) {
                    synchronized (VolumeInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<VolumeInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Since there are no fields, the message is always initialized, so 1 is returned and
            // the set request is a no-op.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final VolumeInfo DEFAULT_INSTANCE;

    static {
        VolumeInfo defaultInstance = new VolumeInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(VolumeInfo.class, defaultInstance);
    }

    public static VolumeInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<VolumeInfo> PARSER;

    public static Parser<VolumeInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of VolumeInfo. */
    public static final class Builder extends GeneratedMessageLite.Builder<VolumeInfo, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
