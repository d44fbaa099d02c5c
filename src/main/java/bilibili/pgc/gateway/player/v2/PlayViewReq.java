/*
 * Holds the fields of a play request as a protobuf-lite message whose instance setters are
 * private, so every change goes through Builder, which copies its working instance before each
 * write and passes reads straight to it. Parsing and building both start from DEFAULT_INSTANCE:
 * parseFrom and newBuilder hand it to the library, and the library calls back into dynamicMethod
 * for fresh instances, builders, the parser and the field layout. String fields keep Java strings
 * and are encoded to UTF-8 bytes only on request. The codec preference is stored as a raw number,
 * so numbers CodeType does not name survive a round trip.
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

/** Request for the play URLs of one series episode. */
public final class PlayViewReq extends GeneratedMessageLite<PlayViewReq, PlayViewReq.Builder> implements PlayViewReqOrBuilder {
    /**
     * Each FIELD_NUMBER constant is the wire tag of the field declared after it; numbers 16 to 19
     * have no field here, and seasonId_ goes out under 20.
     */
    public static final int EPID_FIELD_NUMBER = 1;
    private long epid_;
    public static final int CID_FIELD_NUMBER = 2;
    private long cid_;
    public static final int QN_FIELD_NUMBER = 3;
    private int qn_;
    public static final int FNVER_FIELD_NUMBER = 4;
    private int fnver_;
    public static final int FNVAL_FIELD_NUMBER = 5;
    private int fnval_;
    public static final int DOWNLOAD_FIELD_NUMBER = 6;
    private int download_;
    public static final int FORCE_HOST_FIELD_NUMBER = 7;
    private int forceHost_;
    public static final int FOURK_FIELD_NUMBER = 8;
    private boolean fourk_;
    public static final int SPMID_FIELD_NUMBER = 9;
    /**
     * Starts non-null, and setSpmid rejects null, so reading it needs no null check on the paths
     * shown.
     */
    private String spmid_ = "";
    public static final int FROM_SPMID_FIELD_NUMBER = 10;
    private String fromSpmid_ = "";
    public static final int TEENAGERS_MODE_FIELD_NUMBER = 11;
    private int teenagersMode_;
    public static final int PREFER_CODEC_TYPE_FIELD_NUMBER = 12;
    /**
     * Holds the enum's wire number rather than a CodeType, so a number this CodeType does not know
     * is kept exactly as received.
     */
    private int preferCodecType_;
    public static final int IS_PREVIEW_FIELD_NUMBER = 13;
    private boolean isPreview_;
    public static final int ROOM_ID_FIELD_NUMBER = 14;
    private long roomId_;
    public static final int IS_NEED_VIEW_INFO_FIELD_NUMBER = 15;
    private boolean isNeedViewInfo_;
    public static final int SEASON_ID_FIELD_NUMBER = 20;
    private long seasonId_;

    /**
     * Private, so instances come only from the static block, from dynamicMethod or from parsing.
     */
    private PlayViewReq() {
    }

    @Override
    public long getEpid() {
        return epid_;
    }

    private void setEpid(long value) {
        epid_ = value;
    }

    @Override
    public long getCid() {
        return cid_;
    }

    private void setCid(long value) {
        cid_ = value;
    }

    @Override
    public int getQn() {
        return qn_;
    }

    private void setQn(int value) {
        qn_ = value;
    }

    @Override
    public int getFnver() {
        return fnver_;
    }

    private void setFnver(int value) {
        fnver_ = value;
    }

    @Override
    public int getFnval() {
        return fnval_;
    }

    private void setFnval(int value) {
        fnval_ = value;
    }

    @Override
    public int getDownload() {
        return download_;
    }

    private void setDownload(int value) {
        download_ = value;
    }

    @Override
    public int getForceHost() {
        return forceHost_;
    }

    private void setForceHost(int value) {
        forceHost_ = value;
    }

    @Override
    public boolean getFourk() {
        return fourk_;
    }

    private void setFourk(boolean value) {
        fourk_ = value;
    }

    @Override
    public String getSpmid() {
        return spmid_;
    }

    @Override
    public ByteString getSpmidBytes() {
        // Encodes spmid_ as UTF-8 on every call, so each call builds a new ByteString instead of
        // returning a cached one.
        return ByteString.copyFromUtf8(spmid_);
    }

    private void setSpmid(String value) {
        // Null fails here with NullPointerException before the assignment, so the old value stays.
        Objects.requireNonNull(value);
        spmid_ = value;
    }

    @Override
    public String getFromSpmid() {
        return fromSpmid_;
    }

    @Override
    public ByteString getFromSpmidBytes() {
        return ByteString.copyFromUtf8(fromSpmid_);
    }

    private void setFromSpmid(String value) {
        Objects.requireNonNull(value);
        fromSpmid_ = value;
    }

    @Override
    public int getTeenagersMode() {
        return teenagersMode_;
    }

    private void setTeenagersMode(int value) {
        teenagersMode_ = value;
    }

    @Override
    public int getPreferCodecTypeValue() {
        return preferCodecType_;
    }

    @Override
    public CodeType getPreferCodecType() {
        // forNumber yields null for a number CodeType does not name, and that case maps to
        // UNRECOGNIZED, so this getter does not return null; e.g. a stored number with no constant
        // reads back as UNRECOGNIZED here while getPreferCodecTypeValue still returns the number
        // itself.
        CodeType result = CodeType.forNumber(preferCodecType_);
        return result == null ? CodeType.UNRECOGNIZED : result;
    }

    private void setPreferCodecType(CodeType value) {
        // Only the number is stored, so for any named constant reading back gives the same
        // CodeType.
        preferCodecType_ = value.getNumber();
    }

    private void setPreferCodecTypeValue(int value) {
        // Accepts any int, including numbers with no CodeType constant; for those
        // getPreferCodecType then reports UNRECOGNIZED.
        preferCodecType_ = value;
    }

    @Override
    public boolean getIsPreview() {
        return isPreview_;
    }

    private void setIsPreview(boolean value) {
        isPreview_ = value;
    }

    @Override
    public long getRoomId() {
        return roomId_;
    }

    private void setRoomId(long value) {
        roomId_ = value;
    }

    @Override
    public boolean getIsNeedViewInfo() {
        return isNeedViewInfo_;
    }

    private void setIsNeedViewInfo(boolean value) {
        isNeedViewInfo_ = value;
    }

    @Override
    public long getSeasonId() {
        return seasonId_;
    }

    private void setSeasonId(long value) {
        seasonId_ = value;
    }

    public static PlayViewReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Parses a whole encoded request; malformed bytes throw InvalidProtocolBufferException,
        // and fields absent from the data keep their defaults of zero, false and the initial
        // strings.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlayViewReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        // The builder starts from the shared default instance; copyOnWrite in its setters keeps
        // DEFAULT_INSTANCE itself unchanged.
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PlayViewReq prototype) {
        // Starts a builder holding prototype's values, so only the fields set afterwards differ
        // from it.
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PlayViewReq();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The info string describes the fields to the runtime, and the Object array names
                // the Java fields in the order it refers to them; adding, renaming or reordering a
                // field needs both changed together, or parsing and serializing reach the wrong
                // field.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\020\000\000\001\024\020\000\000\000\001\002\002\002\003\004\004\004\005\004\006\013\007\004\010\007\011\u0208\012\u0208\013\004\014\014\015\007\016\002\017\007\024\002", new Object[] {"epid_", "cid_", "qn_", "fnver_", "fnval_", "download_", "forceHost_", "fourk_", "spmid_", "fromSpmid_", "teenagersMode_", "preferCodecType_", "isPreview_", "roomId_", "isNeedViewInfo_", "seasonId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read inside the lock keeps two threads from each creating a parser.
                Parser<PlayViewReq> parser = PARSER;
                if (parser == null) {
                    synchronized (PlayViewReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<PlayViewReq>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // No field is required, so every instance counts as initialized, and the memo
                // store request in the next case has nothing to keep.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Shared and never changed in place: builders copy before writing, and parseFrom, newBuilder
     * and parser all start from it.
     */
    private static final PlayViewReq DEFAULT_INSTANCE;

    static {
        PlayViewReq defaultInstance = new PlayViewReq();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration lets the runtime look the default instance up by class.
        GeneratedMessageLite.registerDefaultInstance(PlayViewReq.class, defaultInstance);
    }

    public static PlayViewReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily on the first GET_PARSER request and then reused; volatile so the lock-free
     * read in dynamicMethod sees a fully built parser.
     */
    private static volatile Parser<PlayViewReq> PARSER;

    public static Parser<PlayViewReq> parser() {
        // getParserForType ends in dynamicMethod's GET_PARSER case, so this returns the same
        // lazily made parser.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder of PlayViewReq. */
    public static final class Builder extends GeneratedMessageLite.Builder<PlayViewReq, Builder> implements PlayViewReqOrBuilder {
        /**
         * Starts on DEFAULT_INSTANCE; the first setter call copies it, so a builder never alters
         * the shared default.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getEpid() {
            // Reads go straight to the working instance, so they show every value set so far.
            return instance.getEpid();
        }

        public Builder setEpid(long value) {
            // copyOnWrite must come before the write: it gives the builder its own instance while
            // the current one may still be shared with the default or with a message already
            // built.
            copyOnWrite();
            instance.setEpid(value);
            return this;
        }

        @Override
        public long getCid() {
            return instance.getCid();
        }

        public Builder setCid(long value) {
            copyOnWrite();
            instance.setCid(value);
            return this;
        }

        @Override
        public int getQn() {
            return instance.getQn();
        }

        public Builder setQn(int value) {
            copyOnWrite();
            instance.setQn(value);
            return this;
        }

        @Override
        public int getFnver() {
            return instance.getFnver();
        }

        public Builder setFnver(int value) {
            copyOnWrite();
            instance.setFnver(value);
            return this;
        }

        @Override
        public int getFnval() {
            return instance.getFnval();
        }

        public Builder setFnval(int value) {
            copyOnWrite();
            instance.setFnval(value);
            return this;
        }

        @Override
        public int getDownload() {
            return instance.getDownload();
        }

        public Builder setDownload(int value) {
            copyOnWrite();
            instance.setDownload(value);
            return this;
        }

        @Override
        public int getForceHost() {
            return instance.getForceHost();
        }

        public Builder setForceHost(int value) {
            copyOnWrite();
            instance.setForceHost(value);
            return this;
        }

        @Override
        public boolean getFourk() {
            return instance.getFourk();
        }

        public Builder setFourk(boolean value) {
            copyOnWrite();
            instance.setFourk(value);
            return this;
        }

        @Override
        public String getSpmid() {
            return instance.getSpmid();
        }

        @Override
        public ByteString getSpmidBytes() {
            return instance.getSpmidBytes();
        }

        /**
         * A null value throws NullPointerException from the instance setter after the copy, so the
         * builder's field keeps its old value.
         */
        public Builder setSpmid(String value) {
            copyOnWrite();
            instance.setSpmid(value);
            return this;
        }

        @Override
        public String getFromSpmid() {
            return instance.getFromSpmid();
        }

        @Override
        public ByteString getFromSpmidBytes() {
            return instance.getFromSpmidBytes();
        }

        public Builder setFromSpmid(String value) {
            copyOnWrite();
            instance.setFromSpmid(value);
            return this;
        }

        @Override
        public int getTeenagersMode() {
            return instance.getTeenagersMode();
        }

        public Builder setTeenagersMode(int value) {
            copyOnWrite();
            instance.setTeenagersMode(value);
            return this;
        }

        @Override
        public int getPreferCodecTypeValue() {
            return instance.getPreferCodecTypeValue();
        }

        @Override
        public CodeType getPreferCodecType() {
            return instance.getPreferCodecType();
        }

        public Builder setPreferCodecType(CodeType value) {
            copyOnWrite();
            instance.setPreferCodecType(value);
            return this;
        }

        /**
         * Lets a caller send a codec number CodeType has no constant for; getPreferCodecType then
         * answers UNRECOGNIZED while getPreferCodecTypeValue returns the number.
         */
        public Builder setPreferCodecTypeValue(int value) {
            copyOnWrite();
            instance.setPreferCodecTypeValue(value);
            return this;
        }

        @Override
        public boolean getIsPreview() {
            return instance.getIsPreview();
        }

        public Builder setIsPreview(boolean value) {
            copyOnWrite();
            instance.setIsPreview(value);
            return this;
        }

        @Override
        public long getRoomId() {
            return instance.getRoomId();
        }

        public Builder setRoomId(long value) {
            copyOnWrite();
            instance.setRoomId(value);
            return this;
        }

        @Override
        public boolean getIsNeedViewInfo() {
            return instance.getIsNeedViewInfo();
        }

        public Builder setIsNeedViewInfo(boolean value) {
            copyOnWrite();
            instance.setIsNeedViewInfo(value);
            return this;
        }

        @Override
        public long getSeasonId() {
            return instance.getSeasonId();
        }

        /**
         * Like every setter here it returns this, so calls chain, e.g.
         * newBuilder().setEpid(e).setSeasonId(s).
         */
        public Builder setSeasonId(long value) {
            copyOnWrite();
            instance.setSeasonId(value);
            return this;
        }
    }
}
