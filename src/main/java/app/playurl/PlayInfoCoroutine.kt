/*
 * Builds a PlayViewReq for one episode, sends it through the repository's gRPC playView and maps
 * the reply into a PlayStreamSet. DASH video tracks come from streams that carry dash video and
 * have a positive quality. Progressive segments are read only when no such track was built. The
 * audio list holds the normal tracks plus an optional Dolby track, and all streams with a positive
 * quality feed the quality list.
 */
package app.playurl

import app.feed.PlaySource
import app.video.AudioKind
import app.video.Platform
import app.video.PlayStreamSet
import app.video.ProgressUnit
import app.video.SegmentStream
import app.video.VideoDashStream
import app.video.VideoPlayRequest
import app.video.VideoSupportFormat
import app.video.VideoTrack
import app.video.VideoTrackInfo
import app.video.WatchProgress
import bilibili.pgc.gateway.player.v2.CodeType
import bilibili.pgc.gateway.player.v2.PlayViewReq
import bilibili.pgc.gateway.player.v2.Stream

/**
 * Requests one app player response and maps it into the common stream set.
 */
suspend fun PlayInfoCoroutine(
    epid: Long,
    request: VideoPlayRequest,
    service: PlayUrlRepository,
    preferCodec: CodeType,
): PlayStreamSet {
    val viewReq =
        PlayViewReq
            .newBuilder()
            .setEpid(epid)
            .setQn(request.qn)
            .setFnver(0)
            .setFnval(request.fnval)
            .setFourk(true)
            .setForceHost(0)
            .setDownload(0)
            .setPreferCodecType(preferCodec)
    // The cid is set only when it is present and positive; otherwise the request leaves cid unset.
    request.cid?.takeIf { it > 0 }?.let { cid ->
        viewReq.setCid(cid)
    }
    val mapper = service.mapper
    val reply = service.grpcClient.playView(viewReq.build())
    val videoInfo = reply.videoInfo
    val dashStreams = videoInfo.streamListList.filter(Stream::hasDashVideo)
    val videos =
        dashStreams.mapNotNull { stream ->
            val info = stream.info
            val dash = stream.dashVideo
            // A stream with a quality of zero or below yields no track, even when it has dash
            // video.
            if (info.quality <= 0) {
                return@mapNotNull null
            }
            // The boolean argument is true only for codec id 20.
            VideoTrack(
                info.quality,
                dash.codecid,
                mapper.collectUrls(dash.baseUrl, dash.backupUrlList),
                    VideoTrackInfo(
                        "video/mp4",
                            when (dash.codecid) {
                                // Codec ids 7, 12 and 13 map to the avc1, hev1 and av01 codec
                                // strings, and any other id leaves the codec null. Bandwidth,
                                // width and height become null when they are not positive.
                                7 -> "avc1"
                                12 -> "hev1"
                                13 -> "av01"
                                else -> null
                            },
                        dash.bandwidth.takeIf { it > 0 },
                        dash.width.takeIf { it > 0 },
                        dash.height.takeIf { it > 0 },
                            dash.frameRate
                                .trim()
                                .toString()
                                .takeUnless(String::isBlank),
                        null,
                    ),
                dash.codecid == 20,
                Platform.APP,
            )
        }
    val segments =
        if (videos.isNotEmpty()) {
            // Segments act as a fallback. Once any DASH track exists, segments stay empty even if
            // the reply also holds segment video.
            emptyList()
        } else {
            videoInfo.streamListList.flatMap { stream ->
                if (!stream.hasSegmentVideo()) {
                    return@flatMap emptyList<SegmentStream>()
                }
                stream.segmentVideo.segmentList.mapNotNull { segment ->
                    val urls = mapper.collectUrls(segment.url, segment.backupUrlList)
                    // A segment with no collected URL is skipped, and a length of zero or below
                    // leaves sizeBytes null.
                    if (urls.isEmpty()) {
                        return@mapNotNull null
                    }
                    SegmentStream(
                        urls = urls,
                        sizeBytes = segment.length.takeIf { it > 0 },
                        platform = Platform.APP,
                    )
                }
            }
        }
    val audios =
        buildList {
            addAll(
                videoInfo.dashAudioList.mapNotNull { item ->
                    mapper.buildAudioTrack(item, AudioKind.NORMAL)
                },
            )
            // The Dolby track is appended after the normal tracks. This happens only when the
            // reply has a dolby message with audio and buildAudioTrack returns a track.
            val dolby =
                if (videoInfo.hasDolby()) {
                    videoInfo.dolby
                } else {
                    null
                }
            if (dolby?.hasAudio() == true) {
                mapper.buildAudioTrack(dolby.audio, AudioKind.DOLBY)?.let(::add)
            }
        }
    // The progress value goes into durationMs unchanged and is tagged SECONDS, so 90 stays 90;
    // zero or below gives null.
    val progress =
        reply.business.userStatus.watchProgress.progress
            .takeIf { it > 0 }
            ?.let { seconds -> WatchProgress(durationMs = seconds, unit = ProgressUnit.SECONDS) }
    // The timelength fills both durationSec and the dash duration, and it is null when not
    // positive.
    return PlayStreamSet(
        source = PlaySource.APP,
        request = request,
        durationSec = videoInfo.timelength.takeIf { it > 0 },
        dash =
            VideoDashStream(
                videoInfo.timelength.takeIf { it > 0 },
                videos,
                audios,
            ),
        segments = segments,
        quality =
            videoInfo.streamListList
                .mapNotNull { stream ->
                    val info = stream.info
                    // The quality list reads every stream, not only DASH ones. For example,
                    // qualities 80, 64 and 80 become 80 then 64, and the first 80's label is kept.
                    if (info.quality <= 0) {
                        return@mapNotNull null
                    }
                    VideoSupportFormat(
                        info.quality,
                        mapper.firstNonBlank(info.newDescription, info.displayDesc, info.description),
                    )
                }.distinctBy(VideoSupportFormat::quality)
                .sortedByDescending(VideoSupportFormat::quality),
        relatedSections = emptyList(),
        watchedSec = progress,
    )
}
