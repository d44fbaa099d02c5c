/*
 * Holds one URL piece of a stream: an int order, two long values, the main URL, a list of backup
 * URLs and an md5 string. Instance setters are private and reached only through Builder, which
 * copies its working instance before each write, while parsing and building start from
 * DEFAULT_INSTANCE through dynamicMethod. The backup list begins as the shared empty protobuf list
 * and is swapped for a mutable copy on the first add, so lists held by the default or by built
 * messages are not changed.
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

/** One progressive piece of a segmented stream. */
public final class ResponseUrl extends GeneratedMessageLite<ResponseUrl, ResponseUrl.Builder> implements ResponseUrlOrBuilder {
    public static final int ORDER_FIELD_NUMBER = 1;
    private int order_;
    public static final int LENGTH_FIELD_NUMBER = 2;
    private long length_;
    public static final int SIZE_FIELD_NUMBER = 3;
    private long size_;
    public static final int URL_FIELD_NUMBER = 4;
    private String url_ = "";
    public static final int BACKUP_URL_FIELD_NUMBER = 5;
    /**
     * Starts as the shared immutable empty list; ensureBackupUrlIsMutable must run before any add,
     * or the add fails on the unmodifiable list.
     */
    private Internal.ProtobufList<String> backupUrl_ = emptyProtobufList();
    public static final int MD5_FIELD_NUMBER = 6;
    private String md5_ = "";

    /**
     * Private, so instances come only from the static block, dynamicMethod or parsing.
     */
    private ResponseUrl() {
    }

    @Override
    public int getOrder() {
        return order_;
    }

    private void setOrder(int value) {
        order_ = value;
    }

    @Override
    public long getLength() {
        return length_;
    }

    private void setLength(long value) {
        length_ = value;
    }

    @Override
    public long getSize() {
        return size_;
    }

    private void setSize(long value) {
        size_ = value;
    }

    @Override
    public String getUrl() {
        return url_;
    }

    @Override
    public ByteString getUrlBytes() {
        // Encodes url_ anew as UTF-8 on each call.
        return ByteString.copyFromUtf8(url_);
    }

    private void setUrl(String value) {
        // Null throws NullPointerException before the assignment, leaving url_ unchanged.
        Objects.requireNonNull(value);
        url_ = value;
    }

    @Override
    public List<String> getBackupUrlList() {
        // Returns the backing list itself, not a copy; the builder wraps it read-only before
        // handing it out.
        return backupUrl_;
    }

    @Override
    public int getBackupUrlCount() {
        return backupUrl_.size();
    }

    @Override
    public String getBackupUrl(int index) {
        // index must lie from 0 to getBackupUrlCount() - 1; anything else throws
        // IndexOutOfBoundsException from the list.
        return backupUrl_.get(index);
    }

    private void ensureBackupUrlIsMutable() {
        // Copies only when the current list cannot be changed, such as the shared empty list;
        // later adds then go to the copy.
        if (!backupUrl_.isModifiable()) {
            backupUrl_ = GeneratedMessageLite.mutableCopy(backupUrl_);
        }
    }

    private void addBackupUrl(String value) {
        // Null is rejected before the list is touched, so a failed add leaves the list as it was.
        Objects.requireNonNull(value);
        ensureBackupUrlIsMutable();
        backupUrl_.add(value);
    }

    private void addAllBackupUrl(Iterable<? extends String> values) {
        ensureBackupUrlIsMutable();
        // Each value is checked as it is added, so a null partway through throws after the earlier
        // values are already in; e.g. ["a", null, "b"] leaves "a" added and "b" not.
        for (String value : values) {
            backupUrl_.add(Objects.requireNonNull(value));
        }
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

    /**
     * Malformed bytes throw InvalidProtocolBufferException; absent fields keep zero, the initial
     * strings and an empty backup list.
     */
    public static ResponseUrl parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResponseUrl parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ResponseUrl prototype) {
        // Starts a builder holding prototype's values, including its backup URLs.
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ResponseUrl();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The info string describes the fields to the runtime and the Object array names
                // the Java fields in the order it refers to them, so any field change must update
                // both together.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\006\000\000\001\006\006\000\001\000\001\013\002\003\003\003\004\u0208\005\u021a\006\u0208", new Object[] {"order_", "length_", "size_", "url_", "backupUrl_", "md5_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ResponseUrl> parser = PARSER;
                // Double-checked locking on the volatile PARSER: one parser is made, and later
                // calls skip the lock.
                if (parser == null) {
                    synchronized (ResponseUrl.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ResponseUrl>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // No field is required, so every instance counts as initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Shared default that builders copy before writing and that parsing starts from.
     */
    private static final ResponseUrl DEFAULT_INSTANCE;

    static {
        ResponseUrl defaultInstance = new ResponseUrl();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration lets the runtime look the default up by class.
        GeneratedMessageLite.registerDefaultInstance(ResponseUrl.class, defaultInstance);
    }

    public static ResponseUrl getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ResponseUrl> PARSER;

    public static Parser<ResponseUrl> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of ResponseUrl. */
    public static final class Builder extends GeneratedMessageLite.Builder<ResponseUrl, Builder> implements ResponseUrlOrBuilder {
        private Builder() {
            // Starts on DEFAULT_INSTANCE; the first write copies it.
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getOrder() {
            return instance.getOrder();
        }

        public Builder setOrder(int value) {
            // copyOnWrite must come first so the write lands in this builder's own instance, not
            // in the default or a message already built.
            copyOnWrite();
            instance.setOrder(value);
            return this;
        }

        @Override
        public long getLength() {
            return instance.getLength();
        }

        public Builder setLength(long value) {
            copyOnWrite();
            instance.setLength(value);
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
        public String getUrl() {
            return instance.getUrl();
        }

        @Override
        public ByteString getUrlBytes() {
            return instance.getUrlBytes();
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }

        @Override
        public List<String> getBackupUrlList() {
            // Wrapped read-only so callers cannot change the builder's instance without going
            // through copyOnWrite.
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
            // Copy first so the new URL is added to this builder's own instance; a null value then
            // throws from the instance method with the list unchanged.
            copyOnWrite();
            instance.addBackupUrl(value);
            return this;
        }

        public Builder addAllBackupUrl(Iterable<? extends String> values) {
            // If values holds a null, the values before it stay added to the builder and the rest
            // are not.
            copyOnWrite();
            instance.addAllBackupUrl(values);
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
    }
}
