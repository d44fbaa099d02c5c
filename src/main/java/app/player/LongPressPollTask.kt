/*
 * Waits timeoutMs, then fires the pending long action for requestCode with source LONG_PRESS, but
 * only if the gate still passes.
 */
package app.player

import app.player.ActionStateMachine
import app.settings.ShortcutAction
import app.settings.VideoSource
import kotlinx.coroutines.delay

internal suspend fun ActionStateMachine.longPressPollTask(requestCode: Int) {
        delay(timeoutMs)
        // If the gate fails after the wait, the machine is reset and nothing fires.
        if (!(gate.invoke() as Boolean)) {
            reset()
            return
        }
        val action =
            run {
                val current = pending
                // Nothing fires if the pending key differs, if it was already handled, or if it
                // has no long action.
                if (current.keyCode != requestCode || current.handled) return@run StateNone.INSTANCE
                val pendingAction = current.longAction ?: return@run StateNone.INSTANCE
                // Marking the press handled keeps it from being dispatched twice.
                current.handled = true
                StateShortPress(VideoSource.LONG_PRESS, pendingAction as ShortcutAction)
            }
        when (action) {
            is StateShortPress ->
                handler.invoke(
                    requestCode,
                    action.source,
                    action.action
                )
        }
    }
