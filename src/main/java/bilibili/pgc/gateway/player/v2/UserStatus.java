/*
 * Holds two flags and an optional nested WatchProgress, and converts them to and from the protobuf
 * wire form. The flags are plain booleans that read false until set. The nested message is null
 * until set and is read through hasWatchProgress and getWatchProgress. The Builder copies its
 * instance before every set and then calls the private setter. Parsing and builders start from one
 * default instance registered at class load.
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

/** The user's standing on an episode: payment, sponsorship and saved progress. */
public final class UserStatus extends GeneratedMessageLite<UserStatus, UserStatus.Builder> implements UserStatusOrBuilder {
    public static final int PAY_CHECK_FIELD_NUMBER = 1;
    /**
     * A boolean field has no unset state: false means either sent as false or not sent, and there
     * is no hasPayCheck to tell them apart.
     */
    private boolean payCheck_;
    public static final int SPONSOR_FIELD_NUMBER = 2;
    private boolean sponsor_;
    public static final int WATCH_PROGRESS_FIELD_NUMBER = 3;
    private WatchProgress watchProgress_;

    private UserStatus() {
    }

    @Override
    public boolean getPayCheck() {
        return payCheck_;
    }

    /**
     * Takes a primitive, so unlike setWatchProgress it needs no null check.
     */
    private void setPayCheck(boolean value) {
        payCheck_ = value;
    }

    @Override
    public boolean getSponsor() {
        return sponsor_;
    }

    private void setSponsor(boolean value) {
        sponsor_ = value;
    }

    @Override
    public boolean hasWatchProgress() {
        return watchProgress_ != null;
    }

    @Override
    public WatchProgress getWatchProgress() {
        // Gives WatchProgress's default instance when unset, so reads can chain without a null
        // check; hasWatchProgress tells whether one was actually set.
        return watchProgress_ == null ? WatchProgress.getDefaultInstance() : watchProgress_;
    }

    private void setWatchProgress(WatchProgress value) {
        Objects.requireNonNull(value);
        watchProgress_ = value;
    }

    /**
     * Throws InvalidProtocolBufferException on malformed data; flags missing from data read false
     * and watchProgress_ stays null.
     */
    public static UserStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserStatus parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UserStatus prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserStatus();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\000\001\003\003\000\000\000\001\007\002\007\003\011", new Object[] {"payCheck_", "sponsor_", "watchProgress_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<UserStatus> parser = PARSER;
                if (parser == null) {
                    synchronized (UserStatus.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<UserStatus>(DEFAULT_INSTANCE);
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
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Set in the static block below and registered so the runtime can find it by class; each
     * builder's constructor starts from it.
     */
    private static final UserStatus DEFAULT_INSTANCE;

    static {
        UserStatus defaultInstance = new UserStatus();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UserStatus.class, defaultInstance);
    }

    public static UserStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UserStatus> PARSER;

    public static Parser<UserStatus> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of UserStatus. */
    public static final class Builder extends GeneratedMessageLite.Builder<UserStatus, Builder> implements UserStatusOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean getPayCheck() {
            return instance.getPayCheck();
        }

        /**
         * Copying first keeps a UserStatus built earlier unchanged: build() with payCheck false,
         * then setPayCheck(true), and the earlier message still reads false.
         */
        public Builder setPayCheck(boolean value) {
            copyOnWrite();
            instance.setPayCheck(value);
            return this;
        }

        @Override
        public boolean getSponsor() {
            return instance.getSponsor();
        }

        public Builder setSponsor(boolean value) {
            copyOnWrite();
            instance.setSponsor(value);
            return this;
        }

        @Override
        public boolean hasWatchProgress() {
            return instance.hasWatchProgress();
        }

        @Override
        public WatchProgress getWatchProgress() {
            return instance.getWatchProgress();
        }

        public Builder setWatchProgress(WatchProgress value) {
            copyOnWrite();
            instance.setWatchProgress(value);
            return this;
        }

        /**
         * Builds builderForValue now and stores the result, so later changes to that builder are
         * not seen here.
         */
        public Builder setWatchProgress(WatchProgress.Builder builderForValue) {
            copyOnWrite();
            instance.setWatchProgress(builderForValue.build());
            return this;
        }
    }
}
