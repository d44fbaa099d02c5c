package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by the message and its builder, so callers can accept either; every getter
 * returns the proto3 default when the field is unset.
 */
public interface PlayViewBusinessInfoOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The bp.
     */
    boolean getBp();

    /**
     * @return Whether the episodeInfo field is set.
     */
    boolean hasEpisodeInfo();
    /**
     * @return The episodeInfo.
     */
    EpisodeInfo getEpisodeInfo();

    /**
     * @return Whether the userStatus field is set.
     */
    boolean hasUserStatus();
    /**
     * @return The userStatus.
     */
    UserStatus getUserStatus();

    /**
     * @return Whether the dimension field is set.
     */
    boolean hasDimension();
    /**
     * @return The dimension.
     */
    Dimension getDimension();

    /**
     * @return Whether the recordInfo field is set.
     */
    boolean hasRecordInfo();
    /**
     * @return The recordInfo.
     */
    RecordInfo getRecordInfo();

    /**
     * Counts distinct integer keys; a key repeated on the wire keeps only its last value.
     */
    int getQualityExtMapCount();
    boolean containsQualityExtMap(
            int key);
    /**
     * Use {@link #getQualityExtMapMap()} instead.
     */
    @java.lang.Deprecated
    java.util.Map<Integer, QualityExtInfo>
    getQualityExtMap();
    /**
     * The returned map is unmodifiable; writes go through the builder.
     */
    java.util.Map<Integer, QualityExtInfo>
    getQualityExtMapMap();

    /**
     * Returns defaultValue unchanged when the key is absent, so a null default can come back as
     * null.
     */
    QualityExtInfo getQualityExtMapOrDefault(
            int key,
            QualityExtInfo defaultValue);

    /**
     * Throws IllegalArgumentException when the key is absent; use the OrDefault form when absence
     * is expected.
     */
    QualityExtInfo getQualityExtMapOrThrow(
            int key);

    /**
     * @return The playbackSpeedColor.
     */
    String getPlaybackSpeedColor();
    /**
     * @return The bytes for playbackSpeedColor.
     */
    ByteString
    getPlaybackSpeedColorBytes();

    /**
     * @return The limitActionType.
     */
    int getLimitActionType();

    /**
     * Returns an unmodifiable list, empty rather than null when no clips are set.
     */
    List<ClipInfo>
    getClipInfoList();
    /**
     * Index must lie in 0 to getClipInfoCount() minus one, or an IndexOutOfBoundsException
     * follows.
     */
    ClipInfo getClipInfo(int index);
    int getClipInfoCount();

    /**
     * @return The isPreview.
     */
    boolean getIsPreview();

    /**
     * @return The marlinToken.
     */
    String getMarlinToken();
    /**
     * @return The bytes for marlinToken.
     */
    ByteString
    getMarlinTokenBytes();

    /**
     * @return The vipStatus.
     */
    int getVipStatus();

    /**
     * @return The isDrm.
     */
    boolean getIsDrm();

    /**
     * @return The isLivePre.
     */
    boolean getIsLivePre();

    /**
     * @return The epWholeDuration.
     */
    int getEpWholeDuration();

    /**
     * @return The enum numeric value on the wire for drmTechType.
     */
    int getDrmTechTypeValue();
    /**
     * @return The drmTechType.
     */
    DrmTechType getDrmTechType();

    /**
     * @return Whether the continuePlayInfo field is set.
     */
    boolean hasContinuePlayInfo();
    /**
     * @return The continuePlayInfo.
     */
    ContinuePlayInfo getContinuePlayInfo();

    /**
     * @return Whether the episodeAdvertisementInfo field is set.
     */
    boolean hasEpisodeAdvertisementInfo();
    /**
     * @return The episodeAdvertisementInfo.
     */
    EpisodeAdvertisementInfo getEpisodeAdvertisementInfo();

    int getExpMapCount();
    /**
     * A null key is rejected with NullPointerException rather than reported as absent.
     */
    boolean containsExpMap(
            String key);
    /**
     * Use {@link #getExpMapMap()} instead.
     */
    @java.lang.Deprecated
    java.util.Map<String, Integer>
    getExpMap();
    java.util.Map<String, Integer>
    getExpMapMap();

    int getExpMapOrDefault(
            String key,
            int defaultValue);

    /**
     * Throws IllegalArgumentException when the key is absent, since a stored 0 and a missing key
     * both read as 0 otherwise.
     */
    int getExpMapOrThrow(
            String key);

    /**
     * @return The enum numeric value on the wire for inlineType.
     */
    int getInlineTypeValue();
    /**
     * @return The inlineType.
     */
    InlineType getInlineType();
}
