package bilibili.playershared;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view of VodInfo shared by message and builder. Scalar fields follow proto3 defaults:
 * an unset format reads as an empty string, timelength, videoCodecid and quality as zero,
 * supportProject as false, so zero cannot be told apart from unset. Only dolby, lossLessItem and
 * volume carry presence; without them their getters return default instances, so call the matching
 * has method first.
 */
public interface VodInfoOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     *修改清晰度信息
     * </pre>
     */
    List<Stream>
    getStreamListList();

    /**
     * <pre>
     *修改清晰度信息
     * </pre>
     */
    Stream getStreamList(int index);

    /**
     * <pre>
     *修改清晰度信息
     * </pre>
     */
    int getStreamListCount();

    /**
     * <pre>
     *修改DASH音频信息
     * </pre>
     */
    List<DashItem>
    getDashAudioList();

    /**
     * <pre>
     *修改DASH音频信息
     * </pre>
     */
    DashItem getDashAudio(int index);

    /**
     * <pre>
     *修改DASH音频信息
     * </pre>
     */
    int getDashAudioCount();

    /**
     * <pre>
     *修改视频格式
     * </pre>
     */
    String getFormat();

    /**
     * <pre>
     *修改视频格式
     * </pre>
     */
    ByteString
    getFormatBytes();

    /**
     * <pre>
     *修改视频时长
     * </pre>
     */
    long getTimelength();

    /**
     * <pre>
     *修改视频编码
     * </pre>
     */
    int getVideoCodecid();

    /**
     * <pre>
     *不支持投屏点播视频（其他终端播）
     * </pre>
     */
    boolean getSupportProject();

    /**
     * <pre>
     *添加杜比音效
     * </pre>
     */
    boolean hasDolby();

    /**
     * <pre>
     *添加杜比音效
     * </pre>
     */
    DolbyItem getDolby();

    /**
     * <pre>
     *添加hi-res
     * </pre>
     */
    boolean hasLossLessItem();

    /**
     * <pre>
     *添加hi-res
     * </pre>
     */
    LossLessItem getLossLessItem();

    /**
     * <pre>
     *增加音量信息
     * </pre>
     */
    boolean hasVolume();

    /**
     * <pre>
     *增加音量信息
     * </pre>
     */
    VolumeInfo getVolume();

    int getQuality();
}
