/*
 * Ties popup dialogs to the app's HostActivity. It also builds a message body under a title view
 * and wraps each button, so that closing the popup is reported to onCancel only when no button
 * ran.
 */
package app.settings.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import host.HostActivity

/** Kotlin side of the popup dialogs: the activity a popup attaches to. */
object DialogUtils {
    /** The app activity behind context that can hold a popup, or null when there is none. */
    @JvmStatic
    fun getUiHost(context: Context): HostActivity? = DialogHelper.findActivity(context) as? HostActivity
}

/**
 * Shows content (a message) under customTitleView with the buttons actions, defaultButton taking
 * the focus; onCancel runs when the popup closes without a button (back key or scrim).
 */
fun PopupHost.show(
    content: CharSequence,
    customTitleView: View,
    cancelable: Boolean,
    actions: List<PopupAction>,
    defaultButton: ButtonRole?,
    onCancel: (() -> Unit)?,
): ModalDismisser {
    // Set by every wrapped button before its own click runs. The close callback checks it, so
    // onCancel sees only closes that no button caused.
    var buttonUsed = false
    val buttons = actions.map { action ->
        PopupAction(action.role, action.text, action.dismissOnClick) {
            buttonUsed = true
            action.onClick?.invoke()
            Unit
        }
    }
    val body = LinearLayout(activity)
    body.orientation = LinearLayout.VERTICAL
    body.addView(customTitleView)
    body.addView(TextView(customTitleView.context).also { it.text = content })
    return PopupHost.show(this, null, body, cancelable, buttons, defaultButton, true, null, null,
        R3.a_2 { if (!buttonUsed) onCancel?.invoke(); Unit }, null, null, 0x40)
}
