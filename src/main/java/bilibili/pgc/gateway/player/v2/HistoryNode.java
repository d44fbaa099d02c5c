/*
 * Models a protobuf-lite message with no declared fields around one shared default instance,
 * created and registered by the static block. parseFrom, newBuilder and parser() all start from
 * that instance. dynamicMethod is the single hook the runtime calls to get fresh instances,
 * builders, schema info or the parser.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** A node of an interactive video's history. No code here reads its fields, so it carries none; an answer's fields are kept as unknown fields. */
public final class HistoryNode extends GeneratedMessageLite<HistoryNode, HistoryNode.Builder> {
    private HistoryNode() {
    }

    public static HistoryNode parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Answers each runtime request by kind; arg0 and arg1 are never used here, and kinds not
     * listed throw UnsupportedOperationException.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HistoryNode();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // PARSER is copied to a local so the volatile field is read once on the fast path;
                // the recheck under the class lock keeps creation to one parser.
                Parser<HistoryNode> parser = PARSER;
                if (parser == null) {
                    synchronized (HistoryNode.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<HistoryNode>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Fixed at 1 because a message with no fields has no required fields to check.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final HistoryNode DEFAULT_INSTANCE;

    static {
        HistoryNode defaultInstance = new HistoryNode();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(HistoryNode.class, defaultInstance);
    }

    public static HistoryNode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Volatile so a thread that sees it non-null also sees a fully built parser; filled only by
     * the GET_PARSER branch.
     */
    private static volatile Parser<HistoryNode> PARSER;

    public static Parser<HistoryNode> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of HistoryNode. */
    public static final class Builder extends GeneratedMessageLite.Builder<HistoryNode, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
