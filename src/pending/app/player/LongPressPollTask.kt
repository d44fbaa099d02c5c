package app.player

import app.player.ActionStateMachine
import kotlinx.coroutines.delay

internal suspend fun ActionStateMachine.longPressPollTask(requestCode: Int) {
        delay(longPressDelayMs)
        // When permission is refused after the delay, the state is reset and no long action fires.
        if (!permit()) {
            reset()
            return
        }
        val action =
            run {
                val current = state
                // Fires only if the same press is still active and its long action has not already
                // run.
                if (current.requestCode != requestCode || current.longConsumed) return@run NoAction
                val pendingAction = current.longAction ?: return@run NoAction
                // Marked consumed before the handler runs, so each press triggers its long action
                // at most once.
                current.longConsumed = true
                PendingAction(source = ActionInputSource.LONG_PRESS, action = pendingAction)
            }
        when (action) {
            is PendingAction ->
                handler(
                    requestCode,
                    action.source,
                    action.action
                )
        }
    }
