/*
 * Writes fragments of a DASH MPD into a StringBuilder the caller passes in and reads quality data
 * back out of representation ids. appendAdaptationSet wraps exactly one Representation written by
 * appendRepresentation, with fixed indentation of 4, 6 and 8 spaces per nesting level. Attribute
 * values go through escapeXml and element text goes through escapeXmlBody. formatDuration builds a
 * PT…S duration from milliseconds, and parseVideoQn recovers the qn and codec numbers from ids
 * that VIDEO_QN_PATTERN matches.
 */
package app.ijkplayer;

import java.util.Locale;

import app.player.DashSegmentBase;
import app.video.VideoTrackInfo;

public abstract class DashMpdWriter {
    /**
     * Matches ids such as video_qn_80_codec_7_index_0. Group 1 is the qn and group 2 is the codec;
     * the index digits are matched but not captured.
     */
    public static final a4.e VIDEO_QN_PATTERN = new a4.e("video_qn_(\\d+)_codec_(\\d+)_index_\\d+");

    /**
     * The set's mimeType attribute uses the caller's value only escaped, while the inner
     * Representation may replace it with video/mp4.
     */
    public static void appendAdaptationSet(
            StringBuilder sb,
            String contentType,
            String mimeType,
            VideoTrackInfo stream,
            String representationId,
            String baseUrl
    ) {
        sb.append("    <AdaptationSet contentType=\"").append(escapeXml(contentType)).append("\"");
        sb.append(" mimeType=\"").append(escapeXml(mimeType)).append("\">\n");
        appendRepresentation(sb, mimeType, stream, representationId, baseUrl);
        sb.append("    </AdaptationSet>\n");
    }

    public static void appendRepresentation(
            StringBuilder sb,
            String mimeType,
            VideoTrackInfo stream,
            String itemId,
            String baseUrl
    ) {
        sb.append("      <Representation id=\"").append(escapeXml(itemId)).append("\"");

        String mime = mimeType;
        CharSequence auto = a4.h_2.T0(mimeType);
        // The fallback applies only to the Representation, and only when a4.p_2.i0 holds for the
        // a4.h_2.T0 form of mimeType.
        if (a4.p_2.i0(auto)) mime = "video/mp4";
        sb.append(" mimeType=\"").append(escapeXml(mime)).append("\"");

        // Numeric attributes are written only when present and positive, so a null or zero
        // bandwidth, width or height is left out instead of being written as 0.
        Number bandwidth = stream.bandwidth;
        if (bandwidth != null && bandwidth.longValue() > 0) sb.append(" bandwidth=\"").append(bandwidth.longValue()).append("\"");
        // codecs and frameRate are written only when they are non-null and a4.p_2.i0 is false for
        // their a4.h_2.T0 form.
        if (stream.codecs != null) {
            CharSequence codecs = a4.h_2.T0(stream.codecs);
            if (!a4.p_2.i0(codecs)) sb.append(" codecs=\"").append(escapeXml(stream.codecs)).append("\"");
        }
        Number width = stream.width;
        if (width != null && width.intValue() > 0) sb.append(" width=\"").append(width.intValue()).append("\"");

        Number height = stream.height;
        if (height != null && height.intValue() > 0) sb.append(" height=\"").append(height.intValue()).append("\"");
        if (stream.frameRate != null) {
            CharSequence frameRate = a4.h_2.T0(stream.frameRate);
            if (!a4.p_2.i0(frameRate)) sb.append(" frameRate=\"").append(escapeXml(stream.frameRate)).append("\"");
        }

        sb.append(">\n");
        // BaseURL is element text, so escapeXmlBody is used and quotes stay unescaped.
        sb.append("        <BaseURL>").append(escapeXmlBody(baseUrl)).append("</BaseURL>\n");

        DashSegmentBase segmentBase = stream.segmentBase;
        // With no segmentBase no SegmentBase element is written; when one exists, its indexRange
        // and initialization strings go out as stored, escaped.
        if (segmentBase != null) {
            sb.append("        <SegmentBase indexRange=\"").append(escapeXml(segmentBase.indexRange)).append("\">\n");
            sb.append("          <Initialization range=\"").append(escapeXml(segmentBase.initialization)).append("\" />\n");
            sb.append("        </SegmentBase>\n");
        }

        sb.append("      </Representation>\n");
    }

    public static String formatDuration(long durationMs) {
        long total = k0.c_2.g(durationMs, 0L);
        // Splits the value into whole seconds and a millisecond remainder; a negative remainder is
        // clamped to 0 on the next line.
        long seconds = total / 1000;
        int millis = (int) (total % 1000);
        if (millis < 0) millis = 0;
        // With no fractional part the whole seconds take the G.f_2.k path with PT and S; for
        // example, 90000 ms reaches it with seconds 90.
        if (millis == 0) return G.f_2.k(seconds, "PT", "S");
        // Locale.US keeps a dot as the decimal separator on any device locale. For example, 90500
        // ms formats as 90.500 before the two a4.h_2.V0 passes, first with '0' and then with '.'.
        String ms = String.format(Locale.US, "%.3f", (double) seconds + (double) millis / 1000.0);
        ms = a4.h_2.V0(ms, '0');
        ms = a4.h_2.V0(ms, '.');
        return G.f_2.l("PT", ms, "S");
    }

    public static app.core.Choice parseVideoQn(String itemId) {
        // A null id is matched as an empty string, and a failed match returns null. For
        // video_qn_80_codec_7_index_0 the result is a Choice built from 80 and 7.
        String id = itemId != null ? itemId : "";
        a4.d_2 m = a4.e.a(VIDEO_QN_PATTERN, id);
        if (m == null) return null;

        // Groups that are not positive integers yield no result.
        Number qn = a4.o_2.d0((String) ((F3.C_2) m.a()).get(1));
        if (qn == null || qn.intValue() <= 0) return null;

        Number codec = a4.o_2.d0((String) ((F3.C_2) m.a()).get(2));
        if (codec == null || codec.intValue() <= 0) return null;

        return new app.core.Choice(qn, codec);
    }

    /**
     * Escapes all five XML special characters so the result can sit inside a double-quoted
     * attribute. It returns an empty string when a4.p_2.i0 holds for the a4.h_2.T0 form. For
     * example, a&"b becomes a&amp;&quot;b.
     */
    public static String escapeXml(String value) {
        CharSequence trimmed = a4.h_2.T0(value);
        if (a4.p_2.i0(trimmed)) return "";
        String input = trimmed.toString();
        // The 16 extra characters of capacity leave room for a few entity expansions before the
        // builder has to grow.
        StringBuilder out = new StringBuilder(input.length() + 16);
        int length = input.length();
        for (int i = 0; i < length; i++) {
            char ch = input.charAt(i);
            if (ch == '&') out.append("&amp;");
            else if (ch == '<') out.append("&lt;");
            else if (ch == '>') out.append("&gt;");
            else if (ch == '"') out.append("&quot;");
            else if (ch == '\'') out.append("&apos;");
            else out.append(ch);
        }
        return out.toString();
    }

    /**
     * Same as escapeXml except that quote and apostrophe pass through, which element text allows.
     */
    private static String escapeXmlBody(String value) {
        CharSequence trimmed = a4.h_2.T0(value);
        if (a4.p_2.i0(trimmed)) return "";
        String input = trimmed.toString();
        StringBuilder out = new StringBuilder(input.length() + 16);
        int length = input.length();
        for (int i = 0; i < length; i++) {
            char ch = input.charAt(i);
            if (ch == '&') out.append("&amp;");
            else if (ch == '<') out.append("&lt;");
            else if (ch == '>') out.append("&gt;");
            else out.append(ch);
        }
        return out.toString();
    }
}
