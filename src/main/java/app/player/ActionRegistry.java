/*
 * Holds the fixed catalogue of custom-shortcut actions and a key-indexed map built from it once at
 * class load, and maps a VideoListType to its display label. Each catalogue entry is an ActionSpec
 * that pairs an action key with its display label and a flag saying whether the shortcut needs a
 * value.
 */
package app.player;

import java.util.LinkedHashMap;
import java.util.List;

import app.settings.VideoListType;
import collections.CollectionUtils;
import collections.CollectionsKt2;
import collections.MapHelper;
import errors.PlayerException;

public abstract class ActionRegistry {

    /**
     * List order is the order the map below keeps, because a LinkedHashMap keeps insertion order.
     * The flag is true for open_video_list and for every set_ entry, and false for the rest.
     */
    public static final List SHORTCUT_OPTIONS = CollectionsKt2.listOf(new ActionSpec[]{
        new ActionSpec("open_video_list", "打开视频列表", true),
        new ActionSpec("open_comments", "打开评论", false),
        new ActionSpec("open_settings", "打开设置", false),
        new ActionSpec("show_osd", "呼出 OSD", false),
        new ActionSpec("toggle_play_pause", "播放/暂停", false),
        new ActionSpec("play_previous", "上一个", false),
        new ActionSpec("play_next", "下一个", false),
        new ActionSpec("open_video_detail", "打开视频详情", false),
        new ActionSpec("open_up_detail", "打开 UP 主页", false),
        new ActionSpec("like", "点赞", false),
        new ActionSpec("coin", "投币", false),
        new ActionSpec("fav", "收藏", false),
        new ActionSpec("toggle_subtitles", "字幕 开/关", false),
        new ActionSpec("toggle_danmaku", "弹幕 开/关", false),
        new ActionSpec("toggle_debug_overlay", "调试信息 开/关", false),
        new ActionSpec("toggle_persistent_bottom_progress", "底部常驻进度条 开/关", false),
        new ActionSpec("set_playback_speed", "播放速度", true),
        new ActionSpec("set_resolution_qn", "分辨率", true),
        new ActionSpec("set_audio_id", "音轨", true),
        new ActionSpec("set_codec", "视频编码", true),
        new ActionSpec("set_playback_mode", "播放模式", true),
        new ActionSpec("set_subtitle_lang", "字幕语言", true),
        new ActionSpec("set_subtitle_text_size", "字幕字体大小", true),
        new ActionSpec("set_danmaku_opacity", "弹幕透明度", true),
        new ActionSpec("set_danmaku_text_size", "弹幕字体大小", true),
        new ActionSpec("set_danmaku_speed", "弹幕速度", true),
        new ActionSpec("set_danmaku_area", "弹幕区域", true),
    });

    /**
     * Maps each ActionSpec.type key to its ActionSpec. It is filled only by the static block, so
     * it is complete before any code can read it.
     */
    public static final LinkedHashMap SHORTCUT_OPTIONS_BY_KEY;

    static {
        // The capacity comes from MapHelper.mapCapacity applied to the list size, and is never
        // below 16.
        int capacity = MapHelper.mapCapacity(CollectionUtils.sizeOrDefault(SHORTCUT_OPTIONS));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap map = new LinkedHashMap(capacity);
        // A repeated type would overwrite the earlier value in place. Every key in the list is
        // distinct, so each of the 27 entries gets its own slot.
        for (Object element : SHORTCUT_OPTIONS) {
            map.put(((ActionSpec) element).type, element);
        }
        SHORTCUT_OPTIONS_BY_KEY = map;
    }

    /**
     * The switch is on ordinal, so the labels follow VideoListType's declaration order: 0 is auto,
     * 1 the video list, 2 the collection/parts, 3 recommendations. Any other ordinal throws
     * PlayerException, and a null argument throws NullPointerException at ordinal().
     */
    public static String sourceLabel(VideoListType videoListType) {
        switch (videoListType.ordinal()) {
            case 0:
                return "自动";
            case 1:
                return "视频列表";
            case 2:
                return "合集/分P";
            case 3:
                return "推荐";
            default:
                throw new PlayerException();
        }
    }
}
