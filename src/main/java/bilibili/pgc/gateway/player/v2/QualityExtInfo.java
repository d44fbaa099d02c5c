/*
 * Declares a message with no fields of its own: parseFrom, newBuilder and parser all go through
 * DEFAULT_INSTANCE, and the runtime calls dynamicMethod for fresh instances, builders and a parser
 * made once under a lock. Since nothing can be set, a built instance carries only what parsing
 * kept.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** Extra data of one quality. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class QualityExtInfo extends GeneratedMessageLite<QualityExtInfo, QualityExtInfo.Builder> {
    private QualityExtInfo() {
    }

    /**
     * Bytes that are not valid protobuf throw InvalidProtocolBufferException; well-formed fields
     * are accepted even though none are declared.
     */
    public static QualityExtInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Callback the runtime uses to reach this class's instances, builder, layout and parser.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new QualityExtInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // No fields are declared, so no field names go with the layout.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<QualityExtInfo> parser = PARSER;
                // Double-checked locking on the volatile PARSER: at most one parser is made, and
                // later calls skip the lock.
                if (parser == null) {
                    synchronized (QualityExtInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<QualityExtInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // With no required fields, every instance counts as initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Shared default from which builders and parsing start; it is never changed in place.
     */
    private static final QualityExtInfo DEFAULT_INSTANCE;

    static {
        QualityExtInfo defaultInstance = new QualityExtInfo();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration lets the runtime look the default up by class.
        GeneratedMessageLite.registerDefaultInstance(QualityExtInfo.class, defaultInstance);
    }

    public static QualityExtInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<QualityExtInfo> PARSER;

    public static Parser<QualityExtInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of QualityExtInfo. */
    public static final class Builder extends GeneratedMessageLite.Builder<QualityExtInfo, Builder> {
        /**
         * Private, so builders come only from newBuilder or the runtime's NEW_BUILDER request.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
