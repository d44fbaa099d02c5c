/*
 * Shows a one-button alert when invoked. It resolves a UI host from the context and inflates a
 * title view from a font-scaled context. It then hands the message, title and a single positive
 * action to a popup host attached to that activity, returning the host's dismisser.
 */
package app.settings.dialog

import blbl.cat3399.R
import android.view.LayoutInflater
import android.widget.TextView
import app.actions.applyUserFontScale
import host.HostActivity
import app.util2.LayoutUtils

internal class AlertDialogProvider(
    private val context: HostActivity,
    private val title: String,
    private val message: CharSequence,
    private val cancelable: Boolean,
    private val positiveText: CharSequence,
    private val onCancel: (() -> Unit)?,
    private val onPositive: () -> Unit
) : () -> ModalDismisser? {
    override fun invoke(): ModalDismisser? {
        // With no UI host nothing is shown and the caller gets null instead of a dismisser.
        val activity = DialogUtils.getUiHost(context) ?: return null
        // Inflating from the context that applyUserFontScale returns gives the title that scaling
        // rather than the activity's own.
        val titleView = (LayoutInflater.from(activity.applyUserFontScale())
            .inflate(R.layout.panel_select_item, null) as TextView)
            .also { it.text = title }
        val host = LayoutUtils.attachPopupHost(activity)
        // onCancel may be null; the positive action is also the default button.
        return host.show(
            content = message,
            customTitleView = titleView,
            cancelable = cancelable,
            actions = listOf(
                PopupAction(
                    ButtonRole.POSITIVE,
                    positiveText,
                    { onPositive() }
                )
            ),
            defaultButton = ButtonRole.POSITIVE,
            onCancel = onCancel
        )
    }
}
