package app.player

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.lifecycle.lifecycleScope
import app.feed3.DispatchWrapper
import app.ijkplayer.HttpStatsRecorder
import app.ijkplayer.PlayerController
import blbl.cat3399.R
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
 * Touch gestures of the video player screen: the first commit's PlayerGestureController on the
 * gesture layer of the layout, with the screen as its PlayerHost (DispatchWrapper type 8), and the
 * names its long-press task (SkipHintTask) reads the controller and the host under.
 */

/** SkipHintTask's names of the gesture controller and of its gesture mode. */
typealias SpeedBoostController = PlayerGestureController
typealias GestureState = GestureType

val PlayerGestureController.longPressDelayMs: Long get() = longPressTimeoutMs
val PlayerGestureController.pressed: Boolean get() = gestureActive
val PlayerGestureController.gesture: GestureType get() = gestureMode
/** A press taken by the speed boost: no drag gesture starts from it (finishTouch allows them again). */
var PlayerGestureController.consumed: Boolean
    get() = !allowGesture
    set(value) { allowGesture = !value }
var PlayerGestureController.speedBoostActive: Boolean
    get() = speedBoosted
    set(value) { speedBoosted = value }
var PlayerGestureController.speedBeforeBoost: Float
    get() = savedSpeed
    set(value) { savedSpeed = value }
var PlayerGestureController.playWhenReadyBeforeBoost: Boolean
    get() = savedPlaying
    set(value) { savedPlaying = value }
val PlayerGestureController.binding get() = (host.activity as PlayerActivity).binding
fun PlayerGestureController.isMovedBeyondSlop(x: Float, y: Float): Boolean = isBeyondTouchSlop(x, y)

fun PlayerHost.activityRef(): DispatchWrapper? = this as? DispatchWrapper
fun PlayerHost.player(): PlayerController? = player
fun PlayerHost.context(): Activity = activity
fun PlayerHost.refreshControls() = refreshOverlay()
fun PlayerHost.showHint(text: String, emphasized: Boolean) = showOsd(text, emphasized)

fun PlayerController.playbackSpeed(): Float = (this as? HttpStatsRecorder)?.player?.playbackParameters?.speed ?: 1f
fun PlayerController.playWhenReady(): Boolean = playWhenReady
fun PlayerController.setPlaybackSpeed(speed: Float) = setSpeed(speed)

/** A press began: after the long-press timeout, unless it ended or became a drag, the video plays at the hold speed. */
fun startLongPress(controller: PlayerGestureController): Job =
    controller.host.lifecycleScope.launch { SkipHintTask(controller)(this) }

/** The gesture controller over the video: its layer, fast-forward button and touch surface. */
fun initGestures(activity: PlayerActivity) {
    activity.gestureController = showGestures(DispatchWrapper(activity), activity.binding.root)
}

/** A screen's gesture controller, shown on the gesture layer under root (the video and the live player). */
fun showGestures(host: PlayerHost, root: View): PlayerGestureController {
    val controller = PlayerGestureController(host,
        Triple(root.findViewById<FrameLayout>(R.id.gesture_layer), root.findViewById<ImageButton>(R.id.btn_fast_forward), root.findViewById<View>(R.id.gesture_surface)))
    controller.show()
    return controller
}

/** Controls may show unless the overlay controller holds them back. */
fun isControlsAllowed(activity: PlayerActivity): Boolean = activity.overlayController?.active != false

/** A double tap in the middle closes the side and settings panels. */
fun hidePanels(activity: PlayerActivity) {
    PlayerUiHelper.hideSidePanel(activity)
    PlayerUiHelper.hideSettingsPanel(activity)
}
