/*
 * Turns stored setting values into the strings shown in rows and in choice lists. Each method is a
 * plain lookup or format, and an unknown input falls back to a readable form instead of failing.
 * Rows and editors both use these strings, so a label must read the same in both places for the
 * current value to be preselected.
 */
package app.settings2;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Display labels of setting values: counts, video qualities, audio tracks, styles, sizes. */
public final class OptionLabels {
    /** Labels of the counts 1..6 offered for cards per row. */
    public static final List<String> labels = Arrays.asList("1", "2", "3", "4", "5", "6");

    private OptionLabels() {
    }

    /** A count or a number of seconds, as a plain number. */
    public static String label(int value) {
        return String.valueOf(value);
    }

    /** Label of a video quality id (qn). */
    public static String qnLabel(int qn) {
        // An unlisted id shows as "qn " plus the number; for example, 999 gives "qn 999".
        switch (qn) {
            case 16: return "360P";
            case 32: return "480P";
            case 64: return "720P";
            case 74: return "720P60";
            case 80: return "1080P";
            case 100: return "1080P \u667a\u80fd\u4fee\u590d";
            case 112: return "1080P+";
            case 116: return "1080P60";
            case 120: return "4K";
            case 125: return "HDR";
            case 126: return "\u675c\u6bd4\u89c6\u754c";
            case 127: return "8K";
            case 129: return "HDR Vivid";
            default: return "qn " + qn;
        }
    }

    /** Same as qnLabel. */
    public static String qualityLabel(int qn) {
        return qnLabel(qn);
    }

    /** Same as qnLabel. */
    public static String resolutionLabel(int qn) {
        return qnLabel(qn);
    }

    /** Label of an audio track id. */
    public static String audioLabel(int audioId) {
        switch (audioId) {
            case 30216: return "64K";
            case 30232: return "132K";
            case 30280: return "192K";
            case 30250: return "\u675c\u6bd4\u5168\u666f\u58f0";
            case 30251: return "Hi-Res \u65e0\u635f";
            // An unknown track id shows as the bare number; for example, 30200 gives "30200".
            default: return String.valueOf(audioId);
        }
    }

    /** Label of a subtitle language code; blank or "auto" is the automatic choice. */
    public static String subtitleLangLabel(String lang) {
        // trim makes a whitespace-only code count as blank. Any other code is shown as it is; for
        // example, "en" stays "en".
        if (lang == null || lang.trim().isEmpty() || lang.equals("auto")) {
            return "\u81ea\u52a8";
        }
        return lang;
    }

    /** Label of a danmaku text style code. */
    public static String textStyleLabel(String code) {
        // Codes other than the three listed are shown unchanged.
        switch (code) {
            case "bold": return "\u52a0\u7c97";
            case "stroke": return "\u63cf\u8fb9";
            case "shadow": return "\u9634\u5f71";
            default: return code;
        }
    }

    /** Label of a danmaku lane density code. */
    public static String densityLabel(String code) {
        switch (code) {
            case "sparse": return "\u7a00\u758f";
            case "dense": return "\u5bc6\u96c6";
            // Every non-null code other than sparse or dense gets this third label.
            default: return "\u6807\u51c6";
        }
    }

    /** A danmaku area fraction (0..1) as a percentage, e.g. 0.5 is "50%". */
    public static String areaLabel(float area) {
        // Math.round rounds to the nearest whole percent, so 0.333f gives "33%". Values outside
        // 0..1 are not clamped, so 1.5f gives "150%".
        return Math.round(area * 100.0f) + "%";
    }

    /** Same as areaLabel. */
    public static String formatArea(float area) {
        return areaLabel(area);
    }

    /** A byte count in B, KB, MB or GB. */
    public static String formatSize(long bytes) {
        // Below 1024 the count is printed whole, without decimals; for example, 512 gives "512 B".
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = bytes;
        int unit = -1;
        // Divides by 1024 until the value is under 1024 or the unit is GB. For example, 1536 gives
        // 1.5 KB and 3221225472 gives 3.0 GB; anything larger stays in GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.ROOT keeps the decimal point a dot whatever the device locale.
        return String.format(Locale.ROOT, "%.1f %s", value, units[unit]);
    }
}
