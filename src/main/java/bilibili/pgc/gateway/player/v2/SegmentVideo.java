/*
 * Holds an ordered list of ResponseUrl pieces and converts it to and from the protobuf wire form.
 * Pieces can only be added through the Builder. Each of its add calls first copies the builder's
 * instance, then the private add method makes the list modifiable and appends. Reads go straight
 * to the list, on the builder through a read-only view. Parsing and builders both start from the
 * one default instance registered when the class loads.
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

/** The progressive pieces of a stream without DASH. */
public final class SegmentVideo extends GeneratedMessageLite<SegmentVideo, SegmentVideo.Builder> implements SegmentVideoOrBuilder {
    public static final int SEGMENT_FIELD_NUMBER = 1;
    /**
     * Starts as the shared empty list, which cannot be changed, so the first add must replace it
     * with a modifiable copy; pieces keep the order in which they were added.
     */
    private Internal.ProtobufList<ResponseUrl> segment_ = emptyProtobufList();

    private SegmentVideo() {
    }

    @Override
    public List<ResponseUrl> getSegmentList() {
        return segment_;
    }

    @Override
    public int getSegmentCount() {
        return segment_.size();
    }

    @Override
    public ResponseUrl getSegment(int index) {
        // Throws IndexOutOfBoundsException unless 0 <= index < getSegmentCount(); with 3 pieces
        // the valid indexes are 0 to 2.
        return segment_.get(index);
    }

    /**
     * Copies only when the list is not modifiable, as with the shared empty default, so an add
     * never changes a list that cannot be written.
     */
    private void ensureSegmentIsMutable() {
        if (!segment_.isModifiable()) {
            segment_ = GeneratedMessageLite.mutableCopy(segment_);
        }
    }

    private void addSegment(ResponseUrl value) {
        Objects.requireNonNull(value);
        ensureSegmentIsMutable();
        segment_.add(value);
    }

    /**
     * Checks each element as it is appended, so for [a, b, null] the NullPointerException comes
     * after a and b are already in the list.
     */
    private void addAllSegment(Iterable<? extends ResponseUrl> values) {
        ensureSegmentIsMutable();
        for (ResponseUrl value : values) {
            segment_.add(Objects.requireNonNull(value));
        }
    }

    public static SegmentVideo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SegmentVideo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SegmentVideo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SegmentVideo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\001\000\001\033", new Object[] {"segment_", ResponseUrl.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<SegmentVideo> parser = PARSER;
                if (parser == null) {
                    synchronized (SegmentVideo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<SegmentVideo>(DEFAULT_INSTANCE);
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

    private static final SegmentVideo DEFAULT_INSTANCE;

    static {
        SegmentVideo defaultInstance = new SegmentVideo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SegmentVideo.class, defaultInstance);
    }

    public static SegmentVideo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SegmentVideo> PARSER;

    public static Parser<SegmentVideo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of SegmentVideo. */
    public static final class Builder extends GeneratedMessageLite.Builder<SegmentVideo, Builder> implements SegmentVideoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public List<ResponseUrl> getSegmentList() {
            // Read-only because the builder's own list may be modifiable; changes must go through
            // addSegment so copyOnWrite runs first.
            return Collections.unmodifiableList(instance.getSegmentList());
        }

        @Override
        public int getSegmentCount() {
            return instance.getSegmentCount();
        }

        @Override
        public ResponseUrl getSegment(int index) {
            return instance.getSegment(index);
        }

        public Builder addSegment(ResponseUrl value) {
            copyOnWrite();
            instance.addSegment(value);
            return this;
        }

        public Builder addAllSegment(Iterable<? extends ResponseUrl> values) {
            copyOnWrite();
            instance.addAllSegment(values);
            return this;
        }
    }
}
