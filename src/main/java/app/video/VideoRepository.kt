/*
 * All sources share this one interface. A caller checks supports before the matching fetch. Every
 * fetch has a default body that throws, so a source overrides only the calls for the capabilities
 * it reports.
 */
package app.video

import app.feed.PlayCapability
import model.ArchiveListRequest
import model.ImageIndexPage
import model.ImageIndexRequest

/**
 * One source of video data behind NetworkClientHolder.client: the capabilities it serves and one
 * request per capability; a request it does not serve throws UnsupportedOperationException.
 */
interface VideoRepository {
    /**
     * Each implementation keeps this answer in step with the fetches it overrides; nothing in the
     * interface checks the pairing.
     */
    fun supports(capability: PlayCapability): Boolean

    /** VIDEO_COLLECTION_SECTIONS: a page of an uploader's collections. */
    suspend fun fetchSections(request: VideoCollectionSectionsRequest): VideoCollectionSectionsPage = unsupported()

    /** VIDEO_SERIES_ARCHIVES: a page of the videos of an uploader's series. */
    suspend fun fetchVideoCards(request: ArchiveListRequest): VideoCardPage = unsupported()

    /** VIDEO_PLAYER_INFO: the player info (subtitle tracks) of a part. */
    suspend fun getPlayerInfo(request: PlaybackSessionRequest): SubtitleListResult = unsupported()

    /** VIDEO_ONLINE_STATUS: how many watch a part now. */
    suspend fun fetch(request: VideoOnlineStatusRequest): VideoOnlineStatus = unsupported()

    /** VIDEO_SHOT: the seek-bar preview sheets of a part. */
    suspend fun getVideoShot(request: ImageIndexRequest): ImageIndexPage = unsupported()

    /**
     * javaClass is the implementing class here, so the exception message names the source that
     * lacked the call.
     */
    private fun unsupported(): Nothing = throw UnsupportedOperationException(javaClass.simpleName)
}
