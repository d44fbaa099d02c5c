/*
 * Helpers for play-url data: picking the first usable string, turning count text into a positive
 * Long, and building AudioTrack objects from DASH items of two protobuf packages. Both builders
 * route the base and backup urls through collectUrls and return null when it yields an empty list.
 * No instance state is kept; parseCount is the only static method.
 */
package app.playurl;

import kotlin.jvm.internal.Intrinsics;
import app.video.VideoTrackInfo;
import app.video.Platform;
import app.video.AudioKind;
import app.video.AudioTrack;

import bilibili.pgc.gateway.player.v2.DashItem;

import java.util.Iterator;
import java.util.List;

public final class PlayUrlUtils {
    /** Returns the first value that is not null or blank, trimmed, or null. */
    public String firstNonBlank(String... values) {
        String value;
        int length = values.length;
        int i = 0;
        // i advances past each value that is null or for which i0 is true; the first other value
        // leaves through the return, and running off the end, including an empty array, returns
        // null.
        while (true) {
            String result = null;
            if (i < length) {
                value = values[i];
                if (value == null || a4.p_2.i0(value)) {
                    i++;
                    continue;
                }
            } else {
                value = null;
            }
            if (value != null) {
                result = a4.h_2.T0(value).toString();
            }
            return result;
        }
    }

    /** Parses a view or danmaku count such as "1.2\u4e07"; returns null unless it is positive. */
    public static Long parseCount(String text) {
        String trimmed = a4.h_2.T0(text).toString();
        String stripped = a4.h_2.G0(a4.h_2.G0(trimmed, "\u89c2\u770b"), "\u5f39\u5e55");
        String number = a4.h_2.T0(stripped).toString();
        if (a4.p_2.i0(number)) {
            return null;
        }
        Object parsed;
        try {
            // In this branch the remaining text is parsed as a double and multiplied by 10000: 1.2
            // gives 12000.0, cast to 12000; the next branch multiplies by 1.0E8, so 3 gives
            // 300000000. The cast truncates toward zero.
            if (a4.p_2.g0(number, "\u4e07", false)) {
                parsed = (long) (Double.parseDouble(a4.h_2.G0(number, "\u4e07")) * 10000.0d);
            } else if (a4.p_2.g0(number, "\u4ebf", false)) {
                parsed = (long) (Double.parseDouble(a4.h_2.G0(number, "\u4ebf")) * 1.0E8d);
            } else {
                parsed = Long.parseLong(number);
            }
        } catch (Throwable e) {
            // Any exception, such as NumberFormatException from either parse, is handed to
            // k0.c_2.p; an outcome that is a kotlin.Result.Failure then becomes null.
            parsed = k0.c_2.p(e);
        }
        if (parsed instanceof kotlin.Result.Failure) {
            parsed = null;
        }
        Long l = (Long) parsed;
        // Zero and negative counts are rejected: "0", or 0.00001 in the 10000 branch, which
        // truncates to 0, both return null.
        return l != null && l.longValue() > 0 ? l : null;
    }

    public AudioTrack buildAudioTrack(DashItem dash, AudioKind kind) {
        int id = dash.getId();
        String url = dash.getBaseUrl();
        Intrinsics.checkNotNullExpressionValue(url, "getBaseUrl(...)");
        List<String> backupUrlList = dash.getBackupUrlList();
        Intrinsics.checkNotNullExpressionValue(backupUrlList, "getBackupUrlList(...)");
        List urls = collectUrls(url, backupUrlList);
        long bandwidth = dash.getBandwidth();
        Long l = Long.valueOf(bandwidth);
        // A non-positive bandwidth is stored as null in the track info instead of as 0 or a
        // negative value.
        if (bandwidth <= 0) {
            l = null;
        }
        AudioTrack audioTrack = new AudioTrack(id, kind, urls, new VideoTrackInfo("audio/mp4", null, l, null, null, null, null), Platform.APP);
        // The track is built first but returned only when collectUrls produced at least one url;
        // otherwise the caller gets null.
        return urls.isEmpty() ^ true ? audioTrack : null;
    }

    public AudioTrack buildSharedAudioTrack(bilibili.playershared.DashItem dash, AudioKind kind) {
        int id = dash.getId();
        String url = dash.getBaseUrl();
        Intrinsics.checkNotNullExpressionValue(url, "getBaseUrl(...)");
        List<String> backupUrlList = dash.getBackupUrlList();
        Intrinsics.checkNotNullExpressionValue(backupUrlList, "getBackupUrlList(...)");
        List urls = collectUrls(url, backupUrlList);
        long bandwidth = dash.getBandwidth();
        Long l = Long.valueOf(bandwidth);
        if (bandwidth <= 0) {
            l = null;
        }
        AudioTrack audioTrack = new AudioTrack(id, kind, urls, new VideoTrackInfo("audio/mp4", null, l, null, null, null, null), Platform.APP);
        return urls.isEmpty() ^ true ? audioTrack : null;
    }

    /** Trimmed, non-blank primary and backup urls, without duplicates. */
    public List<String> collectUrls(String primary, List<String> backups) {
        G3.b_2 urls = new G3.b_2();
        String first = a4.h_2.T0(primary).toString();
        if (a4.p_2.i0(first)) {
            first = null;
        }
        // The primary url is added before any backup so it stays at the head of the returned list.
        if (first != null) {
            urls.add(first);
        }
        Iterator iterator = backups.iterator();
        while (iterator.hasNext()) {
            String backup = a4.h_2.T0((String) iterator.next()).toString();
            if (a4.p_2.i0(backup)) {
                backup = null;
            }
            if (backup != null) {
                urls.add(backup);
            }
        }
        return F3.m_2.u0(a.a_2.e(urls));
    }
}
