/*
 * Holds a saved viewing position as an immutable protobuf-lite message of four long values and one
 * string. Bytes enter through parseFrom or parser(). Changes go only through Builder, which calls
 * copyOnWrite and then the matching private setter, so a built message never changes.
 * dynamicMethod answers the protobuf runtime's requests for instances, builders, the schema and a
 * lazily made shared parser. All of these are based on DEFAULT_INSTANCE, which the static block
 * registers.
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

/** The user's saved place in a series. */
public final class WatchProgress extends GeneratedMessageLite<WatchProgress, WatchProgress.Builder> implements WatchProgressOrBuilder {
    public static final int LAST_EP_ID_FIELD_NUMBER = 1;
    /**
     * Reads 0 when absent, as do the other long fields, so a stored 0 and a missing value look the
     * same.
     */
    private long lastEpId_;
    public static final int LAST_EP_INDEX_FIELD_NUMBER = 2;
    /**
     * Empty string rather than null, so getLastEpIndex never returns null, even on the default
     * instance.
     */
    private String lastEpIndex_ = "";
    public static final int PROGRESS_FIELD_NUMBER = 3;
    private long progress_;
    public static final int LAST_PLAY_AID_FIELD_NUMBER = 4;
    private long lastPlayAid_;
    public static final int LAST_PLAY_CID_FIELD_NUMBER = 5;
    private long lastPlayCid_;

    private WatchProgress() {
    }

    @Override
    public long getLastEpId() {
        return lastEpId_;
    }

    /**
     * Private like the other setters; only Builder calls them, after copyOnWrite.
     */
    private void setLastEpId(long value) {
        lastEpId_ = value;
    }

    @Override
    public String getLastEpIndex() {
        return lastEpIndex_;
    }

    @Override
    public ByteString getLastEpIndexBytes() {
        // Encodes on each call rather than caching; "12" gives 2 bytes and "é" gives 2 bytes.
        return ByteString.copyFromUtf8(lastEpIndex_);
    }

    private void setLastEpIndex(String value) {
        // Throws NullPointerException on null and leaves the old value in place.
        Objects.requireNonNull(value);
        lastEpIndex_ = value;
    }

    @Override
    public long getProgress() {
        return progress_;
    }

    private void setProgress(long value) {
        progress_ = value;
    }

    @Override
    public long getLastPlayAid() {
        return lastPlayAid_;
    }

    private void setLastPlayAid(long value) {
        lastPlayAid_ = value;
    }

    @Override
    public long getLastPlayCid() {
        return lastPlayCid_;
    }

    private void setLastPlayCid(long value) {
        lastPlayCid_ = value;
    }

    public static WatchProgress parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Malformed input throws InvalidProtocolBufferException; fields missing from the bytes
        // read as 0 or the empty string.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchProgress parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(WatchProgress prototype) {
        // The builder starts with prototype's values; changing it later leaves prototype as it
        // was.
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // The runtime's entry point for creating instances and builders and for reading the
        // schema; arg0 and arg1 go unused.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchProgress();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime finds fields by these names while reading the encoded string, so a
                // renamed field must be renamed here too or parsing breaks.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\005\000\000\001\005\005\000\000\000\001\002\002\u0208\003\002\004\002\005\002", new Object[] {"lastEpId_", "lastEpIndex_", "progress_", "lastPlayAid_", "lastPlayCid_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<WatchProgress> parser = PARSER;
                // The volatile read skips the lock after the first creation, and the recheck under
                // the lock keeps racing threads to one parser.
                if (parser == null) {
                    synchronized (WatchProgress.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<WatchProgress>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always 1: no field is required, so nothing needs checking or storing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Must be set before any parseFrom or newBuilder call, since both start from it; registration
     * lets the runtime find it by class.
     */
    private static final WatchProgress DEFAULT_INSTANCE;

    static {
        WatchProgress defaultInstance = new WatchProgress();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(WatchProgress.class, defaultInstance);
    }

    public static WatchProgress getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Has no initializer, so it stays null until the first GET_PARSER call fills it.
     */
    private static volatile Parser<WatchProgress> PARSER;

    public static Parser<WatchProgress> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of WatchProgress. */
    public static final class Builder extends GeneratedMessageLite.Builder<WatchProgress, Builder> implements WatchProgressOrBuilder {
        private Builder() {
            // Starts from DEFAULT_INSTANCE; copyOnWrite clones it before the first change, so the
            // shared default stays untouched.
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getLastEpId() {
            return instance.getLastEpId();
        }

        public Builder setLastEpId(long value) {
            // copyOnWrite comes first, so a WatchProgress returned earlier by build() keeps its
            // old values.
            copyOnWrite();
            instance.setLastEpId(value);
            return this;
        }

        @Override
        public String getLastEpIndex() {
            return instance.getLastEpIndex();
        }

        @Override
        public ByteString getLastEpIndexBytes() {
            return instance.getLastEpIndexBytes();
        }

        public Builder setLastEpIndex(String value) {
            // For a null value the copy is already made, but the field keeps its old value because
            // the private setter throws first.
            copyOnWrite();
            instance.setLastEpIndex(value);
            return this;
        }

        @Override
        public long getProgress() {
            return instance.getProgress();
        }

        public Builder setProgress(long value) {
            copyOnWrite();
            instance.setProgress(value);
            return this;
        }

        @Override
        public long getLastPlayAid() {
            return instance.getLastPlayAid();
        }

        public Builder setLastPlayAid(long value) {
            copyOnWrite();
            instance.setLastPlayAid(value);
            return this;
        }

        @Override
        public long getLastPlayCid() {
            return instance.getLastPlayCid();
        }

        public Builder setLastPlayCid(long value) {
            copyOnWrite();
            instance.setLastPlayCid(value);
            return this;
        }
    }
}
