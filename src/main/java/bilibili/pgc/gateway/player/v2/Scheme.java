/*
 * Holds what happens when a stream is picked as two fields, an int action type and a toast string.
 * Instance setters are private and reached through Builder, which copies its working instance
 * before each write. Parsing, building and the runtime's dynamicMethod requests all start from
 * DEFAULT_INSTANCE, and the parser is made lazily once under a class lock.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** What the client does when a stream is picked. */
public final class Scheme extends GeneratedMessageLite<Scheme, Scheme.Builder> implements SchemeOrBuilder {
    public static final int ACTION_TYPE_FIELD_NUMBER = 1;
    /**
     * Kept as a plain int; no enum here limits which values it may hold.
     */
    private int actionType_;
    public static final int TOAST_FIELD_NUMBER = 2;
    private String toast_ = "";

    /**
     * Private, so instances come only from the static block, dynamicMethod or parsing.
     */
    private Scheme() {
    }

    @Override
    public int getActionType() {
        return actionType_;
    }

    private void setActionType(int value) {
        actionType_ = value;
    }

    @Override
    public String getToast() {
        return toast_;
    }

    @Override
    public ByteString getToastBytes() {
        // Encodes toast_ anew as UTF-8 on every call rather than caching bytes.
        return ByteString.copyFromUtf8(toast_);
    }

    private void setToast(String value) {
        // Null throws NullPointerException before the assignment, so toast_ keeps its old value.
        Objects.requireNonNull(value);
        toast_ = value;
    }

    public static Scheme parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException; absent fields keep 0 and the
        // initial string.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Scheme parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Scheme prototype) {
        // Starts a builder holding prototype's action type and toast.
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Scheme();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The info string describes both fields to the runtime and the Object array names
                // them in the order it uses, so a field change must update both together.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\004\002\u0208", new Object[] {"actionType_", "toast_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Scheme> parser = PARSER;
                // The volatile read skips the lock once PARSER exists; the recheck inside stops
                // two threads each making one.
                if (parser == null) {
                    synchronized (Scheme.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Scheme>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Neither field is required, so every instance counts as initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Shared default, never changed in place, from which builders and parsing start.
     */
    private static final Scheme DEFAULT_INSTANCE;

    static {
        Scheme defaultInstance = new Scheme();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration lets the runtime find the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(Scheme.class, defaultInstance);
    }

    public static Scheme getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Scheme> PARSER;

    public static Parser<Scheme> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of Scheme. */
    public static final class Builder extends GeneratedMessageLite.Builder<Scheme, Builder> implements SchemeOrBuilder {
        private Builder() {
            // Starts on DEFAULT_INSTANCE; the first setter call copies it.
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getActionType() {
            return instance.getActionType();
        }

        public Builder setActionType(int value) {
            // copyOnWrite must precede the write so a built message or the default is never
            // altered through this builder.
            copyOnWrite();
            instance.setActionType(value);
            return this;
        }

        @Override
        public String getToast() {
            return instance.getToast();
        }

        @Override
        public ByteString getToastBytes() {
            return instance.getToastBytes();
        }

        public Builder setToast(String value) {
            // A null toast throws from the instance setter after the copy, leaving the builder's
            // toast as it was.
            copyOnWrite();
            instance.setToast(value);
            return this;
        }
    }
}
