/*
 * Carries the answer to PlayViewReq as a protobuf-lite message with two nested messages, VideoInfo
 * at field 1 and PlayViewBusinessInfo at field 3. Getters substitute each type's default instance
 * for an absent field, so callers test presence with the has methods instead of comparing to null.
 * Builder shares the read methods through PlayViewReplyOrBuilder and changes a private copy of the
 * instance. Parsing starts from a default instance registered at class load, and
 * PlayURLBlockingStub.playView returns messages of this type.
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

/** Answer to PlayViewReq. */
public final class PlayViewReply extends GeneratedMessageLite<PlayViewReply, PlayViewReply.Builder> implements PlayViewReplyOrBuilder {
    public static final int VIDEO_INFO_FIELD_NUMBER = 1;
    /**
     * Null until field 1 is parsed or set; the field is absent exactly while it is null.
     */
    private VideoInfo videoInfo_;
    public static final int BUSINESS_FIELD_NUMBER = 3;
    /**
     * Null means the business part is absent; hasBusiness tests exactly this.
     */
    private PlayViewBusinessInfo business_;

    private PlayViewReply() {
    }

    @Override
    public boolean hasVideoInfo() {
        return videoInfo_ != null;
    }

    @Override
    public VideoInfo getVideoInfo() {
        // Never returns null: for example, parsing an empty byte array yields hasVideoInfo() false
        // and getVideoInfo() equal to VideoInfo.getDefaultInstance().
        return videoInfo_ == null ? VideoInfo.getDefaultInstance() : videoInfo_;
    }

    private void setVideoInfo(VideoInfo value) {
        // A null value throws NullPointerException; this setter cannot clear the field.
        Objects.requireNonNull(value);
        videoInfo_ = value;
    }

    @Override
    public boolean hasBusiness() {
        return business_ != null;
    }

    @Override
    public PlayViewBusinessInfo getBusiness() {
        // An absent business part reads as the shared default, so getBusiness().getIsPreview() is
        // false rather than failing.
        return business_ == null ? PlayViewBusinessInfo.getDefaultInstance() : business_;
    }

    private void setBusiness(PlayViewBusinessInfo value) {
        Objects.requireNonNull(value);
        business_ = value;
    }

    public static PlayViewReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlayViewReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PlayViewReply prototype) {
        // Copies prototype into the new builder so edits do not touch the original.
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PlayViewReply();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The name array lists videoInfo_ then business_, in field-number order, and is
                // read with the encoded schema string; both must change together when a field is
                // added.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\003\002\000\000\000\001\011\003\011", new Object[] {"videoInfo_", "business_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<PlayViewReply> parser = PARSER;
                if (parser == null) {
                    synchronized (PlayViewReply.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // Built once under the class lock; the volatile PARSER lets later
                            // callers skip the lock.
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<PlayViewReply>(DEFAULT_INSTANCE);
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

    private static final PlayViewReply DEFAULT_INSTANCE;

    static {
        PlayViewReply defaultInstance = new PlayViewReply();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PlayViewReply.class, defaultInstance);
    }

    public static PlayViewReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PlayViewReply> PARSER;

    public static Parser<PlayViewReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of PlayViewReply. */
    public static final class Builder extends GeneratedMessageLite.Builder<PlayViewReply, Builder> implements PlayViewReplyOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasVideoInfo() {
            return instance.hasVideoInfo();
        }

        @Override
        public VideoInfo getVideoInfo() {
            return instance.getVideoInfo();
        }

        public Builder setVideoInfo(VideoInfo value) {
            // copyOnWrite comes first so a message already produced by build() keeps its old
            // videoInfo_.
            copyOnWrite();
            instance.setVideoInfo(value);
            return this;
        }

        public Builder setVideoInfo(VideoInfo.Builder builderForValue) {
            copyOnWrite();
            // Snapshots builderForValue with build(); later changes to that builder are not seen
            // here.
            instance.setVideoInfo(builderForValue.build());
            return this;
        }

        @Override
        public boolean hasBusiness() {
            return instance.hasBusiness();
        }

        @Override
        public PlayViewBusinessInfo getBusiness() {
            return instance.getBusiness();
        }

        public Builder setBusiness(PlayViewBusinessInfo value) {
            copyOnWrite();
            instance.setBusiness(value);
            return this;
        }

        public Builder setBusiness(PlayViewBusinessInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setBusiness(builderForValue.build());
            return this;
        }
    }
}
