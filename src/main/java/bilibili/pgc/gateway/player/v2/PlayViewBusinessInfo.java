/*
 * Holds the business part of a PlayView answer as a protobuf-lite message with six fields: two
 * flags, a string, two ints and a nested UserStatus. Readers use the public getters. The setters
 * are private and reached only through Builder, which copies the instance before each change so
 * built messages stay as they were. Parsing and builders start from a single default instance
 * registered at class load, and dynamicMethod gives the runtime the schema that maps wire fields
 * to the six member fields.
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

/** Business part of a play answer; only the fields the app reads. */
public final class PlayViewBusinessInfo extends GeneratedMessageLite<PlayViewBusinessInfo, PlayViewBusinessInfo.Builder> {
    /**
     * Field numbers are not contiguous (1, 2, 3, 8, 16, 20); each constant names the wire number
     * of the field declared just below it.
     */
    public static final int IS_PREVIEW_FIELD_NUMBER = 1;
    private boolean isPreview_;
    public static final int BP_FIELD_NUMBER = 2;
    private boolean bp_;
    public static final int MARLIN_TOKEN_FIELD_NUMBER = 3;
    /**
     * Starts as the empty string, so getMarlinToken never returns null.
     */
    private String marlinToken_ = "";
    public static final int EP_WHOLE_DURATION_FIELD_NUMBER = 8;
    private int epWholeDuration_;
    public static final int VIP_STATUS_FIELD_NUMBER = 16;
    private int vipStatus_;
    public static final int USER_STATUS_FIELD_NUMBER = 20;
    /**
     * Null means field 20 was absent; hasUserStatus reads this.
     */
    private UserStatus userStatus_;

    private PlayViewBusinessInfo() {
    }

    public boolean getIsPreview() {
        return isPreview_;
    }

    /**
     * Private: values change only through Builder, after its copyOnWrite.
     */
    private void setIsPreview(boolean value) {
        isPreview_ = value;
    }

    public boolean getBp() {
        return bp_;
    }

    private void setBp(boolean value) {
        bp_ = value;
    }

    public String getMarlinToken() {
        return marlinToken_;
    }

    public ByteString getMarlinTokenBytes() {
        // Encodes the string to UTF-8 afresh on every call; nothing is cached.
        return ByteString.copyFromUtf8(marlinToken_);
    }

    private void setMarlinToken(String value) {
        // A null token is rejected with NullPointerException rather than stored, which keeps the
        // field never null.
        Objects.requireNonNull(value);
        marlinToken_ = value;
    }

    public int getEpWholeDuration() {
        return epWholeDuration_;
    }

    private void setEpWholeDuration(int value) {
        epWholeDuration_ = value;
    }

    public int getVipStatus() {
        return vipStatus_;
    }

    private void setVipStatus(int value) {
        vipStatus_ = value;
    }

    public boolean hasUserStatus() {
        return userStatus_ != null;
    }

    public UserStatus getUserStatus() {
        // Falls back to the shared default instance, so callers never get null. For example, an
        // answer without field 20 gives hasUserStatus() false and a getUserStatus() whose fields
        // all hold their defaults.
        return userStatus_ == null ? UserStatus.getDefaultInstance() : userStatus_;
    }

    private void setUserStatus(UserStatus value) {
        Objects.requireNonNull(value);
        userStatus_ = value;
    }

    public static PlayViewBusinessInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlayViewBusinessInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Reads a ByteString the same way the byte[] overload reads an array; malformed input
        // throws InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PlayViewBusinessInfo prototype) {
        // The builder starts as a copy of prototype, so changes through it leave prototype
        // unchanged.
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PlayViewBusinessInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The name array follows field-number order and is read together with the encoded
                // schema string, so adding, renaming or reordering a field means changing both.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\006\000\000\001\024\006\000\000\000\001\007\002\007\003\u0208\010\004\020\004\024\011", new Object[] {"isPreview_", "bp_", "marlinToken_", "epWholeDuration_", "vipStatus_", "userStatus_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<PlayViewBusinessInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (PlayViewBusinessInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<PlayViewBusinessInfo>(DEFAULT_INSTANCE);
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

    private static final PlayViewBusinessInfo DEFAULT_INSTANCE;

    static {
        PlayViewBusinessInfo defaultInstance = new PlayViewBusinessInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PlayViewBusinessInfo.class, defaultInstance);
    }

    public static PlayViewBusinessInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PlayViewBusinessInfo> PARSER;

    public static Parser<PlayViewBusinessInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of PlayViewBusinessInfo. */
    public static final class Builder extends GeneratedMessageLite.Builder<PlayViewBusinessInfo, Builder> {
        private Builder() {
            // Starts from DEFAULT_INSTANCE, so every field begins at its default: false, the empty
            // string, 0, and no UserStatus.
            super(DEFAULT_INSTANCE);
        }

        public boolean getIsPreview() {
            return instance.getIsPreview();
        }

        public Builder setIsPreview(boolean value) {
            // copyOnWrite copies the instance first if it was already built, so a message returned
            // earlier by build() is not changed.
            copyOnWrite();
            instance.setIsPreview(value);
            return this;
        }

        public boolean getBp() {
            return instance.getBp();
        }

        public Builder setBp(boolean value) {
            copyOnWrite();
            instance.setBp(value);
            return this;
        }

        public String getMarlinToken() {
            return instance.getMarlinToken();
        }

        public ByteString getMarlinTokenBytes() {
            return instance.getMarlinTokenBytes();
        }

        public Builder setMarlinToken(String value) {
            copyOnWrite();
            instance.setMarlinToken(value);
            return this;
        }

        public int getEpWholeDuration() {
            return instance.getEpWholeDuration();
        }

        public Builder setEpWholeDuration(int value) {
            copyOnWrite();
            instance.setEpWholeDuration(value);
            return this;
        }

        public int getVipStatus() {
            return instance.getVipStatus();
        }

        public Builder setVipStatus(int value) {
            copyOnWrite();
            instance.setVipStatus(value);
            return this;
        }

        public boolean hasUserStatus() {
            return instance.hasUserStatus();
        }

        /**
         * Returns the default UserStatus when none is set, like the message getter.
         */
        public UserStatus getUserStatus() {
            return instance.getUserStatus();
        }

        public Builder setUserStatus(UserStatus value) {
            copyOnWrite();
            instance.setUserStatus(value);
            return this;
        }

        public Builder setUserStatus(UserStatus.Builder builderForValue) {
            copyOnWrite();
            // build() takes the nested value at call time; later edits to builderForValue do not
            // reach this message.
            instance.setUserStatus(builderForValue.build());
            return this;
        }
    }
}
