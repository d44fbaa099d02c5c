/*
 * Holds up to three nested messages, each null until set, and converts them to and from the
 * protobuf wire form. The has methods tell an unset field from one set to its default, while the
 * get methods never return null. The Builder copies its instance before each set and then calls
 * the private setter, which rejects null. Parsing and builders share one default instance
 * registered when the class loads.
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

/** One stream of a play answer: its quality info and either DASH video or pieces. */
public final class Stream extends GeneratedMessageLite<Stream, Stream.Builder> implements StreamOrBuilder {
    public static final int INFO_FIELD_NUMBER = 1;
    /**
     * Null means unset; getInfo then returns StreamInfo's default instance rather than null.
     */
    private StreamInfo info_;
    public static final int DASH_VIDEO_FIELD_NUMBER = 2;
    /**
     * Setting dashVideo_ leaves segmentVideo_ as it was, and the reverse, so a reader checks
     * hasDashVideo and hasSegmentVideo to learn which one arrived.
     */
    private DashVideo dashVideo_;
    public static final int SEGMENT_VIDEO_FIELD_NUMBER = 3;
    private SegmentVideo segmentVideo_;

    private Stream() {
    }

    @Override
    public boolean hasInfo() {
        return info_ != null;
    }

    @Override
    public StreamInfo getInfo() {
        return info_ == null ? StreamInfo.getDefaultInstance() : info_;
    }

    /**
     * Replaces any earlier value outright; nothing of the old StreamInfo is kept.
     */
    private void setInfo(StreamInfo value) {
        Objects.requireNonNull(value);
        info_ = value;
    }

    @Override
    public boolean hasDashVideo() {
        return dashVideo_ != null;
    }

    @Override
    public DashVideo getDashVideo() {
        return dashVideo_ == null ? DashVideo.getDefaultInstance() : dashVideo_;
    }

    private void setDashVideo(DashVideo value) {
        Objects.requireNonNull(value);
        dashVideo_ = value;
    }

    @Override
    public boolean hasSegmentVideo() {
        return segmentVideo_ != null;
    }

    @Override
    public SegmentVideo getSegmentVideo() {
        return segmentVideo_ == null ? SegmentVideo.getDefaultInstance() : segmentVideo_;
    }

    private void setSegmentVideo(SegmentVideo value) {
        Objects.requireNonNull(value);
        segmentVideo_ = value;
    }

    /**
     * Throws InvalidProtocolBufferException when data is not a well-formed encoding; a field
     * absent from data stays unset, so for example hasInfo() is false.
     */
    public static Stream parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Stream parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The builder starts with prototype's three fields, so one set call changes only that field
     * and keeps the other two.
     */
    public static Builder newBuilder(Stream prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Stream();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\000\001\003\003\000\000\000\001\011\002\011\003\011", new Object[] {"info_", "dashVideo_", "segmentVideo_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Stream> parser = PARSER;
                if (parser == null) {
                    synchronized (Stream.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Stream>(DEFAULT_INSTANCE);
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
     * Assigned in the static block below; every builder and every parse starts from it, and class
     * initialization sets it before newBuilder or parseFrom can run.
     */
    private static final Stream DEFAULT_INSTANCE;

    static {
        Stream defaultInstance = new Stream();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Stream.class, defaultInstance);
    }

    public static Stream getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Stream> PARSER;

    public static Parser<Stream> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of Stream. */
    public static final class Builder extends GeneratedMessageLite.Builder<Stream, Builder> implements StreamOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasInfo() {
            return instance.hasInfo();
        }

        @Override
        public StreamInfo getInfo() {
            return instance.getInfo();
        }

        public Builder setInfo(StreamInfo value) {
            // copyOnWrite comes first so a Stream already returned by build() keeps its old info.
            copyOnWrite();
            instance.setInfo(value);
            return this;
        }

        /**
         * Calls build() on the given builder right now, so later changes to that builder do not
         * reach this Stream.
         */
        public Builder setInfo(StreamInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setInfo(builderForValue.build());
            return this;
        }

        @Override
        public boolean hasDashVideo() {
            return instance.hasDashVideo();
        }

        @Override
        public DashVideo getDashVideo() {
            return instance.getDashVideo();
        }

        public Builder setDashVideo(DashVideo value) {
            copyOnWrite();
            instance.setDashVideo(value);
            return this;
        }

        public Builder setDashVideo(DashVideo.Builder builderForValue) {
            copyOnWrite();
            instance.setDashVideo(builderForValue.build());
            return this;
        }

        @Override
        public boolean hasSegmentVideo() {
            return instance.hasSegmentVideo();
        }

        @Override
        public SegmentVideo getSegmentVideo() {
            return instance.getSegmentVideo();
        }

        public Builder setSegmentVideo(SegmentVideo value) {
            copyOnWrite();
            instance.setSegmentVideo(value);
            return this;
        }

        public Builder setSegmentVideo(SegmentVideo.Builder builderForValue) {
            copyOnWrite();
            instance.setSegmentVideo(builderForValue.build());
            return this;
        }
    }
}
