/*
 * Builds, depending on kind, either the content view of an option picker or the handler for a
 * chosen option label. Kind 0 inflates a vertical RecyclerView, publishes it through the target
 * ref and focuses the given position. Kind 1 maps a label back to its option and passes that
 * option to a callback. Any other kind saves the mapped option as the short seek step preference.
 * Both label kinds then reselect the section at position.
 */
package app.settings2

import blbl.cat3399.R
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionLambda
import app.player.RecyclerFocusTask
import app.settings.AppSettings
import kotlin.jvm.internal.Ref

class OptionPickerFactory(
    private val kind: Int,
    private val items: List<Int>,
    private val target: Any,
    private val position: Int,
    private val owner: Any,
    private val callback: Any?,
) : Function1<Any, Any> {
    override fun invoke(arg: Any): Any {
        when (kind) {
            0 -> {
                val context = arg as Context
                val r = target as Ref.ObjectRef<RecyclerView?>
                // With no items, a single placeholder text view is returned instead, and the
                // target ref is left unchanged.
                if (items.isEmpty()) {
                    return (LayoutInflater.from(context).inflate(R.layout.item_settings_dialog_choice_text, null, false) as TextView).apply {
                        text = "暂无内容，按“新增”添加来源。"
                    }
                }
                val rv = LayoutInflater.from(context).inflate(R.layout.dialog_recycler_picker, null, false) as RecyclerView
                rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                rv.itemAnimator = null
                r.element = rv
                rv.adapter =
                    ChoiceAdapter(
                        items,
                        ActionLambda(6, owner as Ref.BooleanRef, callback as PageEditor),
                    )
                rv.scrollToPosition(position)
                // The focus task is posted, so it runs on a later pass of the main looper, after
                // invoke has returned the view.
                rv.post(RecyclerFocusTask(rv, position, 1))
                return rv
            }
            1 -> {
                val selected = arg as String
                // Unknown labels fall back to 10.
                val match = items.firstOrNull { OptionLabels.label(it) == selected }
                val onSelected = target as Function1<Int, Unit>
                onSelected(match ?: 10)
                (owner as PlayerSession).getPages().selectSection(position, false, callback as UserId?)
                return Unit
            }
            else -> {
                val selected = arg as String
                val match = items.firstOrNull { OptionLabels.label(it) == selected }
                val w = match ?: 10
                val prefs = (target as AppSettings).prefs
                // Uses the same label lookup as kind 1. For example, a label that matches option 5
                // stores 5 only if AppSettings.shortSeekSteps contains 5; otherwise it stores 10,
                // the same value an unmatched label gets.
                prefs.edit().putInt(
                    /* key = */ "player_short_seek_step_seconds",
                    /* value = */ w.takeIf(AppSettings.shortSeekSteps::contains) ?: 10,
                ).apply()
                (owner as PlayerSession).getPages().selectSection(position, false, callback as UserId?)
                return Unit
            }
        }
    }
}
