/*
 * Sends a one-coin request for the given video and, if the player still shows that video, raises
 * the local coin count and the limit, which is capped at 2.
 */
package app.player

import app.actions.ToastHelper
import app.feed.DynamicFeedRepository
import blbl.cat3399.feature.player.PlayerActivity
import java.util.concurrent.CancellationException
import app.feed.BiliApiException

internal suspend fun PlayerActivity.coinTask(reqBvid: String) {
        try {
            finishCoin()
            DynamicFeedRepository.coin(reqBvid, aid, 1, false)
            // The request may finish after the player has moved to another video, so local state
            // and toasts are only applied when the requested bvid still matches.
            if (reqBvid == bvid) {
                // A null coinCount stays null; coinLimit goes 0→1, 1→2, and stays at 2 if it is
                // already 2.
                coinCount = coinCount?.plus(1)
                coinLimit = (coinLimit.plus(1)).coerceAtMost(2)
                ToastHelper.show(this@coinTask, "投币成功")
            }
        } catch (e: Throwable) {
            // Cancellation ends the task quietly without a toast.
            if (e !is CancellationException) {
                val api = e as? BiliApiException
                // For API code 34005 the limit is pinned to 2; for every other error the message
                // is shown.
                if (api?.code == 34005) {
                    if (reqBvid == bvid) {
                        this@coinTask.coinLimit = 2
                        ToastHelper.show(this@coinTask, "已达到投币上限")
                    }
                } else {
                    // The message comes from a non-blank apiMessage, then the exception message,
                    // then the fixed fallback text.
                    val msg = api?.apiMessage?.takeIf { it.isNotBlank() }
                        ?: e.message
                        ?: "操作失败"
                    ToastHelper.show(this@coinTask, msg)
                }
            }
        } finally {
            // This runs on success, on failure and on cancellation, so the job slot is always
            // cleared before finishCoin runs again.
            activeCoinJob = null
            finishCoin()
        }
    }
