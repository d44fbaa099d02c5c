/*
 * A protobuf lite message for one DASH track entry: an id, a primary URL with backup URLs,
 * bandwidth, codec id, md5, size and frame rate. The message's own setters are private and change
 * it in place. The Builder exposes them and calls copyOnWrite first, so a message already returned
 * by build keeps its values, while the Builder's getters read the instance being built. Parsing
 * and the runtime's schema and parser requests go through the default instance made at class load.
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

/** One DASH audio track: its URLs and bandwidth. */
public final class DashItem extends GeneratedMessageLite<DashItem, DashItem.Builder> implements DashItemOrBuilder {
    /**
     * Each FIELD_NUMBER constant is the wire tag of the field after it; parsing matches incoming
     * data to fields by these numbers.
     */
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    public static final int BASE_URL_FIELD_NUMBER = 2;
    /**
     * String fields default to the empty string and the setters refuse null, so the string getters
     * never return null.
     */
    private String baseUrl_ = "";
    public static final int BACKUP_URL_FIELD_NUMBER = 3;
    /**
     * Starts as the shared empty list, which cannot be modified; ensureBackupUrlIsMutable swaps in
     * a copy before the first add.
     */
    private Internal.ProtobufList<String> backupUrl_ = emptyProtobufList();
    public static final int BANDWIDTH_FIELD_NUMBER = 4;
    private long bandwidth_;
    public static final int CODECID_FIELD_NUMBER = 5;
    private int codecid_;
    public static final int MD5_FIELD_NUMBER = 6;
    private String md5_ = "";
    public static final int SIZE_FIELD_NUMBER = 7;
    private long size_;
    public static final int FRAME_RATE_FIELD_NUMBER = 8;
    private String frameRate_ = "";

    private DashItem() {
    }

    @Override
    public int getId() {
        return id_;
    }

    private void setId(int value) {
        id_ = value;
    }

    @Override
    public String getBaseUrl() {
        return baseUrl_;
    }

    @Override
    public ByteString getBaseUrlBytes() {
        // Encodes to UTF-8 on every call; nothing is cached, so each call makes a new ByteString.
        return ByteString.copyFromUtf8(baseUrl_);
    }

    private void setBaseUrl(String value) {
        // A null value throws NullPointerException before the field changes, so the previous URL
        // stays.
        Objects.requireNonNull(value);
        baseUrl_ = value;
    }

    @Override
    public List<String> getBackupUrlList() {
        // Returns the field itself, which may be the shared empty list or a parsed list; the
        // Builder wraps it read-only before handing it out.
        return backupUrl_;
    }

    @Override
    public int getBackupUrlCount() {
        return backupUrl_.size();
    }

    @Override
    public String getBackupUrl(int index) {
        return backupUrl_.get(index);
    }

    private void ensureBackupUrlIsMutable() {
        // A default or parsed list is not modifiable, so it is copied before the first add and the
        // shared list is left alone; an already modifiable list is reused.
        if (!backupUrl_.isModifiable()) {
            backupUrl_ = GeneratedMessageLite.mutableCopy(backupUrl_);
        }
    }

    private void addBackupUrl(String value) {
        Objects.requireNonNull(value);
        ensureBackupUrlIsMutable();
        backupUrl_.add(value);
    }

    private void addAllBackupUrl(Iterable<? extends String> values) {
        ensureBackupUrlIsMutable();
        // Values are checked one at a time, so a null part way through throws after the earlier
        // values were already added.
        for (String value : values) {
            backupUrl_.add(Objects.requireNonNull(value));
        }
    }

    @Override
    public long getBandwidth() {
        return bandwidth_;
    }

    private void setBandwidth(long value) {
        bandwidth_ = value;
    }

    @Override
    public int getCodecid() {
        return codecid_;
    }

    private void setCodecid(int value) {
        codecid_ = value;
    }

    @Override
    public String getMd5() {
        return md5_;
    }

    @Override
    public ByteString getMd5Bytes() {
        return ByteString.copyFromUtf8(md5_);
    }

    private void setMd5(String value) {
        Objects.requireNonNull(value);
        md5_ = value;
    }

    @Override
    public long getSize() {
        return size_;
    }

    private void setSize(long value) {
        size_ = value;
    }

    @Override
    public String getFrameRate() {
        return frameRate_;
    }

    @Override
    public ByteString getFrameRateBytes() {
        return ByteString.copyFromUtf8(frameRate_);
    }

    private void setFrameRate(String value) {
        Objects.requireNonNull(value);
        frameRate_ = value;
    }

    /**
     * Malformed bytes throw InvalidProtocolBufferException; fields absent from the data keep 0,
     * the empty string or an empty list.
     */
    public static DashItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DashItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The builder takes prototype's values and writes only to its own instance, so prototype is
     * left unchanged.
     */
    public static Builder newBuilder(DashItem prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DashItem();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The names array must match the private field names exactly, since the lite
                // runtime reaches each field by that name through reflection. Renaming a field
                // alone breaks parsing and writing.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\010\000\000\001\010\010\000\001\000\001\013\002\u0208\003\u021a\004\003\005\013\006\u0208\007\003\010\u0208", new Object[] {"id_", "baseUrl_", "backupUrl_", "bandwidth_", "codecid_", "md5_", "size_", "frameRate_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<DashItem> parser = PARSER;
                // Double-checked locking on the volatile PARSER makes just one parser, even when
                // threads ask at the same time.
                if (parser == null) {
                    synchronized (DashItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DashItem>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Fixed at initialized, so isInitialized never fails for this type and the SET request
            // has nothing to store.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final DashItem DEFAULT_INSTANCE;

    static {
        DashItem defaultInstance = new DashItem();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration at class load lets the runtime look up the default instance by class, which
        // parsing needs.
        GeneratedMessageLite.registerDefaultInstance(DashItem.class, defaultInstance);
    }

    public static DashItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DashItem> PARSER;

    public static Parser<DashItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of DashItem. */
    public static final class Builder extends GeneratedMessageLite.Builder<DashItem, Builder> implements DashItemOrBuilder {
        /**
         * Starts on the default instance; the first setter's copyOnWrite gives the builder its own
         * copy before writing.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getId() {
            // Reads the instance being built, so it reflects every setter call made so far.
            return instance.getId();
        }

        public Builder setId(int value) {
            // copyOnWrite copies the instance when it is the default or was already returned by
            // build, so earlier results keep their values.
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        @Override
        public String getBaseUrl() {
            return instance.getBaseUrl();
        }

        @Override
        public ByteString getBaseUrlBytes() {
            return instance.getBaseUrlBytes();
        }

        public Builder setBaseUrl(String value) {
            copyOnWrite();
            instance.setBaseUrl(value);
            return this;
        }

        @Override
        public List<String> getBackupUrlList() {
            // Wrapped read-only, so callers can change the list only through addBackupUrl and
            // addAllBackupUrl, which copy on write.
            return Collections.unmodifiableList(instance.getBackupUrlList());
        }

        @Override
        public int getBackupUrlCount() {
            return instance.getBackupUrlCount();
        }

        @Override
        public String getBackupUrl(int index) {
            return instance.getBackupUrl(index);
        }

        public Builder addBackupUrl(String value) {
            copyOnWrite();
            instance.addBackupUrl(value);
            return this;
        }

        public Builder addAllBackupUrl(Iterable<? extends String> values) {
            // As in the message's addAllBackupUrl, a null value throws part way and leaves the
            // values before it added.
            copyOnWrite();
            instance.addAllBackupUrl(values);
            return this;
        }

        @Override
        public long getBandwidth() {
            return instance.getBandwidth();
        }

        public Builder setBandwidth(long value) {
            copyOnWrite();
            instance.setBandwidth(value);
            return this;
        }

        @Override
        public int getCodecid() {
            return instance.getCodecid();
        }

        public Builder setCodecid(int value) {
            copyOnWrite();
            instance.setCodecid(value);
            return this;
        }

        @Override
        public String getMd5() {
            return instance.getMd5();
        }

        @Override
        public ByteString getMd5Bytes() {
            return instance.getMd5Bytes();
        }

        public Builder setMd5(String value) {
            copyOnWrite();
            instance.setMd5(value);
            return this;
        }

        @Override
        public long getSize() {
            return instance.getSize();
        }

        public Builder setSize(long value) {
            copyOnWrite();
            instance.setSize(value);
            return this;
        }

        @Override
        public String getFrameRate() {
            return instance.getFrameRate();
        }

        @Override
        public ByteString getFrameRateBytes() {
            return instance.getFrameRateBytes();
        }

        public Builder setFrameRate(String value) {
            copyOnWrite();
            instance.setFrameRate(value);
            return this;
        }
    }
}
