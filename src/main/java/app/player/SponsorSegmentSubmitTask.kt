/*
 * Uploads user-marked skip segments for the player activity and keeps its submit panel in step.
 * The task flags the upload as running, submits on the IO dispatcher through PrivateUserIdTask and
 * records the result. On success for the still-current video, it also resets the marking state and
 * adds the segments locally. The finally block clears the uploading flag and sponsorJob whether
 * the upload succeeded, failed, was cancelled or returned early.
 */
package app.player

import app.actions.ToastHelper
import app.feed.DynamicUpdateRepository
import app.feed.SubmitState
import app.log.AppLog
import blbl.cat3399.feature.player.PlayerActivity
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class SponsorSegmentSubmitTask(
    private val activity: PlayerActivity,
    private val bvid: String,
    private val cid: Long,
    private val segments: ArrayList<app.feed.SubmitSegment>,
    private val duration: Long,
) : (kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Any?>) -> Any? {
    /** The form launch runs: the continuation is the launch's own. */
    constructor(activity: PlayerActivity, bvid: String, cid: Long, segments: ArrayList<app.feed.SubmitSegment>, duration: Long, continuation: kotlin.coroutines.Continuation<*>?) :
        this(activity, bvid, cid, segments, duration)

    /**
     * Lets the object be launched as a suspend lambda: the suspending invoke starts directly on
     * the given continuation, returning its result or the suspended marker.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        (suspend { this@SponsorSegmentSubmitTask.invoke() }).startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)

    suspend operator fun invoke() {
        with(activity) {
            sponsorSubmitState.uploading = true
            SponsorSubmitHelper.refreshPanel(activity, false)
            try {
                val result = withContext(Dispatchers.IO) {
                    PrivateUserIdTask(bvid, cid, duration, segments).invoke()
                }
                // A cancelled caller skips recording the result and all toasts; the finally block
                // still resets state.
                if (!currentCoroutineContext().isActive) {
                    return
                }
                SponsorSubmitHelper.recordResult(bvid, cid, result)
                if (result.state != SubmitState.SUCCESS) {
                    ToastHelper.showError(activity, result.detail ?: "上传失败")
                } else {
                    // The user may have moved to another video during the upload; then only the
                    // toast is shown.
                    if (currentBvid == bvid && currentCid == cid) {
                        sponsorSubmitState.marks.reset()
                        sponsorSubmitState.mode = DragMode.MARK
                        sponsorSubmitState.markStart = null
                        sponsorSubmitState.markEnd = null
                        SponsorSubmitHelper.addLocalSegments(activity, segments)
                    }
                    ToastHelper.show(activity, "已上传${segments.size}段片段")
                }
            } catch (e: Throwable) {
                // Cancellation propagates without a log entry or toast.
                if (e is CancellationException) throw e
                AppLog.e("PlayerSponsorSubmit", "upload failed bvid=$bvid cid=$cid", e)
                ToastHelper.showError(activity, e.message ?: "上传失败")
            } finally {
                sponsorSubmitState.uploading = false
                sponsorJob = null
                // A closed panel is not redrawn.
                if (SponsorSubmitHelper.isPanelOpen(activity)) SponsorSubmitHelper.refreshPanel(activity, false)
            }
        }
    }
}
