/*
 * Holds a play answer's media as an immutable protobuf-lite message. Bytes become a VideoInfo
 * through parseFrom or parser(). Outside parsing, fields change only through Builder: each Builder
 * setter calls copyOnWrite and then the matching private setter on the instance it wraps, so a
 * message returned earlier by build() never changes. dynamicMethod answers the protobuf runtime's
 * requests for new instances, builders, the schema and one shared parser. All of them start from
 * DEFAULT_INSTANCE, which the static block creates and registers before any parse or builder call.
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

/** The media of a play answer: streams, audio tracks and length. */
public final class VideoInfo extends GeneratedMessageLite<VideoInfo, VideoInfo.Builder> implements VideoInfoOrBuilder {
    public static final int QUALITY_FIELD_NUMBER = 1;
    /**
     * Reads 0 when the answer left it out, so a sent 0 and a missing value look the same;
     * timelength_ and videoCodecid_ behave alike.
     */
    private int quality_;
    public static final int FORMAT_FIELD_NUMBER = 2;
    /**
     * Starts as the empty string, so getFormat never returns null, even on the default instance.
     */
    private String format_ = "";
    public static final int TIMELENGTH_FIELD_NUMBER = 3;
    private long timelength_;
    public static final int VIDEO_CODECID_FIELD_NUMBER = 4;
    private int videoCodecid_;
    public static final int STREAM_LIST_FIELD_NUMBER = 5;
    /**
     * Starts as the shared empty list, which can't be changed; the ensure step below swaps in a
     * copy before the first add.
     */
    private Internal.ProtobufList<Stream> streamList_ = emptyProtobufList();
    public static final int DASH_AUDIO_FIELD_NUMBER = 6;
    private Internal.ProtobufList<DashItem> dashAudio_ = emptyProtobufList();
    public static final int DOLBY_FIELD_NUMBER = 7;
    /**
     * Null means absent; getDolby hides that behind the default instance and hasDolby exposes it.
     */
    private DolbyItem dolby_;

    /**
     * Private, so instances come only from the static block, the runtime's NEW_MUTABLE_INSTANCE
     * branch and builders.
     */
    private VideoInfo() {
    }

    @Override
    public int getQuality() {
        return quality_;
    }

    /**
     * Private like every setter here: only Builder calls them, after copyOnWrite.
     */
    private void setQuality(int value) {
        quality_ = value;
    }

    @Override
    public String getFormat() {
        return format_;
    }

    @Override
    public ByteString getFormatBytes() {
        // Encodes anew on every call, so callers that need the bytes often should keep the result;
        // "abc" gives 3 bytes and "é" gives 2.
        return ByteString.copyFromUtf8(format_);
    }

    private void setFormat(String value) {
        // A null value throws NullPointerException before the assignment, so format_ stays
        // non-null.
        Objects.requireNonNull(value);
        format_ = value;
    }

    @Override
    public long getTimelength() {
        return timelength_;
    }

    private void setTimelength(long value) {
        timelength_ = value;
    }

    @Override
    public int getVideoCodecid() {
        return videoCodecid_;
    }

    private void setVideoCodecid(int value) {
        videoCodecid_ = value;
    }

    @Override
    public List<Stream> getStreamListList() {
        // Returns the backing list itself, not a copy; Builder wraps it read-only before handing
        // it out.
        return streamList_;
    }

    @Override
    public int getStreamListCount() {
        return streamList_.size();
    }

    @Override
    public Stream getStreamList(int index) {
        // An index outside 0 to count - 1 throws IndexOutOfBoundsException; with two streams held,
        // index 2 throws.
        return streamList_.get(index);
    }

    private void ensureStreamListIsMutable() {
        // The empty default list and lists left by a finished parse report isModifiable false, and
        // adding to them would throw. The copy is made once and kept, so later adds skip this
        // step.
        if (!streamList_.isModifiable()) {
            streamList_ = GeneratedMessageLite.mutableCopy(streamList_);
        }
    }

    private void addStreamList(Stream value) {
        // The null check runs before the copy, so a null value leaves the list untouched.
        Objects.requireNonNull(value);
        ensureStreamListIsMutable();
        streamList_.add(value);
    }

    private void addAllStreamList(Iterable<? extends Stream> values) {
        ensureStreamListIsMutable();
        // A null element throws partway through and the elements before it stay added: [a, null,
        // b] leaves a in the list.
        for (Stream value : values) {
            streamList_.add(Objects.requireNonNull(value));
        }
    }

    @Override
    public List<DashItem> getDashAudioList() {
        return dashAudio_;
    }

    @Override
    public int getDashAudioCount() {
        return dashAudio_.size();
    }

    @Override
    public DashItem getDashAudio(int index) {
        return dashAudio_.get(index);
    }

    private void ensureDashAudioIsMutable() {
        // Follows the same copy-before-first-add rule as the stream list.
        if (!dashAudio_.isModifiable()) {
            dashAudio_ = GeneratedMessageLite.mutableCopy(dashAudio_);
        }
    }

    private void addDashAudio(DashItem value) {
        Objects.requireNonNull(value);
        ensureDashAudioIsMutable();
        dashAudio_.add(value);
    }

    private void addAllDashAudio(Iterable<? extends DashItem> values) {
        ensureDashAudioIsMutable();
        for (DashItem value : values) {
            // As with streams, a null stops the loop and the earlier items are kept.
            dashAudio_.add(Objects.requireNonNull(value));
        }
    }

    @Override
    public boolean hasDolby() {
        // True after setDolby or after a parse that carried the Dolby field; an empty DolbyItem
        // still counts as present.
        return dolby_ != null;
    }

    @Override
    public DolbyItem getDolby() {
        // Never null: an unset field reads as DolbyItem's default instance, so check hasDolby
        // before treating the values as sent.
        return dolby_ == null ? DolbyItem.getDefaultInstance() : dolby_;
    }

    private void setDolby(DolbyItem value) {
        Objects.requireNonNull(value);
        dolby_ = value;
    }

    public static VideoInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException; an empty array yields a message
        // with every field at its default.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(VideoInfo prototype) {
        // The builder starts with prototype's field values; later builder changes don't reach
        // prototype.
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // The protobuf runtime calls this with a MethodToInvoke to create objects and read the
        // schema; no branch uses arg0 or arg1.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VideoInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime reads the encoded string together with this array and finds fields
                // by these names. Renaming a field without changing its name here breaks parsing
                // and writing. Each repeated message field is followed by its element class.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\007\000\000\001\007\007\000\002\000\001\013\002\u0208\003\003\004\013\005\033\006\033\007\011", new Object[] {"quality_", "format_", "timelength_", "videoCodecid_", "streamList_", Stream.class, "dashAudio_", DashItem.class, "dolby_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<VideoInfo> parser = PARSER;
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read under the lock stops two threads from each making a parser.
                if (parser == null) {
                    synchronized (VideoInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<VideoInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always 1, because no field is required and every instance counts as initialised,
                // so there is nothing to store on SET.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * parseFrom, newBuilder and Builder's constructor all start from this instance, and
     * registerDefaultInstance lets the runtime find it by class.
     */
    private static final VideoInfo DEFAULT_INSTANCE;

    static {
        VideoInfo defaultInstance = new VideoInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(VideoInfo.class, defaultInstance);
    }

    public static VideoInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Has no initializer, so its place after the static block doesn't reset it; it stays null
     * until the first GET_PARSER call.
     */
    private static volatile Parser<VideoInfo> PARSER;

    public static Parser<VideoInfo> parser() {
        // Ends in dynamicMethod's GET_PARSER branch, so every caller gets the one shared parser.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of VideoInfo. */
    public static final class Builder extends GeneratedMessageLite.Builder<VideoInfo, Builder> implements VideoInfoOrBuilder {
        private Builder() {
            // Wraps an instance that starts as DEFAULT_INSTANCE; copyOnWrite clones it before the
            // first change, so the shared default is never modified.
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getQuality() {
            return instance.getQuality();
        }

        public Builder setQuality(int value) {
            // copyOnWrite must come before the private setter. It copies the instance when that
            // instance is still the default or was already returned by build(), so those stay
            // unchanged.
            copyOnWrite();
            instance.setQuality(value);
            return this;
        }

        @Override
        public String getFormat() {
            return instance.getFormat();
        }

        @Override
        public ByteString getFormatBytes() {
            return instance.getFormatBytes();
        }

        public Builder setFormat(String value) {
            copyOnWrite();
            instance.setFormat(value);
            return this;
        }

        @Override
        public long getTimelength() {
            return instance.getTimelength();
        }

        public Builder setTimelength(long value) {
            copyOnWrite();
            instance.setTimelength(value);
            return this;
        }

        @Override
        public int getVideoCodecid() {
            return instance.getVideoCodecid();
        }

        public Builder setVideoCodecid(int value) {
            copyOnWrite();
            instance.setVideoCodecid(value);
            return this;
        }

        @Override
        public List<Stream> getStreamListList() {
            // Wrapped read-only, so callers can't add to the list without going through
            // copyOnWrite.
            return Collections.unmodifiableList(instance.getStreamListList());
        }

        @Override
        public int getStreamListCount() {
            return instance.getStreamListCount();
        }

        @Override
        public Stream getStreamList(int index) {
            return instance.getStreamList(index);
        }

        public Builder addStreamList(Stream value) {
            copyOnWrite();
            instance.addStreamList(value);
            return this;
        }

        public Builder addAllStreamList(Iterable<? extends Stream> values) {
            // copyOnWrite runs before the null checks inside, so a null element still leaves the
            // copied instance holding the items before it.
            copyOnWrite();
            instance.addAllStreamList(values);
            return this;
        }

        @Override
        public List<DashItem> getDashAudioList() {
            return Collections.unmodifiableList(instance.getDashAudioList());
        }

        @Override
        public int getDashAudioCount() {
            return instance.getDashAudioCount();
        }

        @Override
        public DashItem getDashAudio(int index) {
            return instance.getDashAudio(index);
        }

        public Builder addDashAudio(DashItem value) {
            copyOnWrite();
            instance.addDashAudio(value);
            return this;
        }

        public Builder addAllDashAudio(Iterable<? extends DashItem> values) {
            copyOnWrite();
            instance.addAllDashAudio(values);
            return this;
        }

        @Override
        public boolean hasDolby() {
            return instance.hasDolby();
        }

        @Override
        public DolbyItem getDolby() {
            return instance.getDolby();
        }

        public Builder setDolby(DolbyItem value) {
            copyOnWrite();
            instance.setDolby(value);
            return this;
        }

        public Builder setDolby(DolbyItem.Builder builderForValue) {
            copyOnWrite();
            // Builds builderForValue at this call; later changes to that builder don't reach this
            // message.
            instance.setDolby(builderForValue.build());
            return this;
        }
    }
}
