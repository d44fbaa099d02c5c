/*
 * Turns a stored playback-end action code into a known code and into the Chinese label shown for
 * it. labelFor passes every input through normalizeAction first, so unknown, blank or null codes
 * all get the label for "none".
 */
package app.settings;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class PlaybackEndAction {

    /**
     * Codes offered as choices. normalizeAction also accepts parts_list_then_recommend, and
     * labelFor has a label for it.
     */
    public static final List endActions = CollectionsKt.listOf(
            "parts_list", "page_list", "recommend", "loop_one", "none", "exit"
    );

    // Returns the trimmed action code when it is a known one, otherwise "none".
    public static String normalizeAction(String s) {
        String code;
        String s2;
        if (s != null) {
            code = StringsKt.trim((CharSequence) s).toString();
        } else {
            code = null;
        }
        // A null input is switched on as an empty string, so it falls to the default. For example,
        // " loop_one " trims to "loop_one" and is returned. "Loop_One" gives "none" because the
        // matching is case-sensitive.
        if (code == null) {
            s2 = "";
        } else {
            s2 = code;
        }

        switch (s2) {
            case "none":
            case "parts_list":
            case "page_list":
            case "recommend":
            case "parts_list_then_recommend":
            case "loop_one":
            case "exit":
                return code;
            default:
                return "none";
        }
    }

    public static String labelFor(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        switch (normalizeAction(code)) {
            case "parts_list":
                return "播放合集/分P视频";
            case "page_list":
                return "播放视频列表";
            case "recommend":
                return "播放推荐视频";
            case "loop_one":
                return "循环该视频";
            case "exit":
                return "退出播放器";
            case "parts_list_then_recommend":
                return "播放完合集/分P后播放推荐视频";
            default:
                return "什么都不做";
        }
    }
}
