/*
 * Serves every VideoRepository call by handing the request unchanged to one FeedRepository and
 * returning its result as is. Each method is a single suspend call that does no work of its own,
 * so threading, errors and caching all come from FeedRepository. supports answers true for every
 * capability, so this repository never reports a feature as missing.
 */
package app.repository

import api.feed.parse.FeedRepository
import app.feed.PlayCapability
import app.video.PlaybackSessionRequest
import app.video.SubtitleListResult
import app.video.VideoCardPage
import app.video.VideoCollectionSectionsPage
import app.video.VideoCollectionSectionsRequest
import app.video.VideoOnlineStatus
import app.video.VideoOnlineStatusRequest
import app.video.VideoRepository
import model.ArchiveListRequest
import model.ImageIndexPage
import model.ImageIndexRequest

/** The web API's video data (FeedRepository), serving every capability. */
class DefaultVideoRepository : VideoRepository {
    /**
     * One client, made with the repository and shared by all of its calls for as long as the
     * repository lives.
     */
    private val web = FeedRepository()

    override fun supports(capability: PlayCapability): Boolean = true

    override suspend fun fetchSections(request: VideoCollectionSectionsRequest): VideoCollectionSectionsPage =
        web.fetchVideoCollectionSections(request)

    override suspend fun fetchVideoCards(request: ArchiveListRequest): VideoCardPage = web.fetchArchiveList(request)

    override suspend fun getPlayerInfo(request: PlaybackSessionRequest): SubtitleListResult = web.getPlayerInfo(request)

    override suspend fun fetch(request: VideoOnlineStatusRequest): VideoOnlineStatus = web.fetchOnlineStatus(request)

    override suspend fun getVideoShot(request: ImageIndexRequest): ImageIndexPage = web.fetchImageIndex(request)
}
