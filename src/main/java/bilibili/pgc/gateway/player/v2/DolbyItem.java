/*
 * Pairs an integer type with one audio DashItem in a protobuf-lite message. The audio field is
 * null until it is set, which is how hasAudio tells an absent track from an empty one. getAudio
 * hides that null behind DashItem's default instance. Values change only through Builder, which
 * copies on write so built messages stay as they were.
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

/** The Dolby audio track of a play answer. */
public final class DolbyItem extends GeneratedMessageLite<DolbyItem, DolbyItem.Builder> implements DolbyItemOrBuilder {
    /**
     * Wire tags 1 and 2; the runtime reaches type_ and audio_ by the names given in dynamicMethod,
     * so both must change together.
     */
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    public static final int AUDIO_FIELD_NUMBER = 2;
    /**
     * Null means no audio was set or parsed; callers never see it as null.
     */
    private DashItem audio_;

    private DolbyItem() {
    }

    @Override
    public int getType() {
        return type_;
    }

    private void setType(int value) {
        type_ = value;
    }

    @Override
    public boolean hasAudio() {
        // The only way to tell an unset audio from one set to an empty DashItem, since getAudio
        // returns an empty item in both cases.
        return audio_ != null;
    }

    @Override
    public DashItem getAudio() {
        // Never null: an unset field yields DashItem.getDefaultInstance(), so check hasAudio
        // before trusting the values.
        return audio_ == null ? DashItem.getDefaultInstance() : audio_;
    }

    private void setAudio(DashItem value) {
        // A null is rejected before assignment, so it cannot be used to unset the field; the old
        // value stays.
        Objects.requireNonNull(value);
        audio_ = value;
    }

    public static DolbyItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DolbyItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DolbyItem prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DolbyItem();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The schema string is read alongside the name array in order, so adding or
                // reordering fields means changing both.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\004\002\011", new Object[] {"type_", "audio_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // Built once on demand; the recheck under the lock stops two threads from each
            // publishing a parser.
            case GET_PARSER: {
                Parser<DolbyItem> parser = PARSER;
                if (parser == null) {
                    synchronized (DolbyItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DolbyItem>(DEFAULT_INSTANCE);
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

    private static final DolbyItem DEFAULT_INSTANCE;

    static {
        DolbyItem defaultInstance = new DolbyItem();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DolbyItem.class, defaultInstance);
    }

    public static DolbyItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DolbyItem> PARSER;

    public static Parser<DolbyItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of DolbyItem. */
    public static final class Builder extends GeneratedMessageLite.Builder<DolbyItem, Builder> implements DolbyItemOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getType() {
            return instance.getType();
        }

        public Builder setType(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        @Override
        public boolean hasAudio() {
            return instance.hasAudio();
        }

        @Override
        public DashItem getAudio() {
            return instance.getAudio();
        }

        public Builder setAudio(DashItem value) {
            copyOnWrite();
            instance.setAudio(value);
            return this;
        }

        /**
         * Calls build() on the given builder right away, so edits made to that builder afterwards
         * don't reach this DolbyItem.
         */
        public Builder setAudio(DashItem.Builder builderForValue) {
            copyOnWrite();
            instance.setAudio(builderForValue.build());
            return this;
        }
    }
}
