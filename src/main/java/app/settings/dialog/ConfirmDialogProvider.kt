/*
 * Shows a two-button confirm dialog when invoked. It resolves a UI host from the context and
 * inflates a title view from a font-scaled context. It then passes the message, a negative and a
 * positive action, and the optional cancel callback to a popup host attached to that activity. The
 * host's dismisser is returned.
 */
package app.settings.dialog

import blbl.cat3399.R
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.actions.applyUserFontScale
import app.util2.LayoutUtils

internal class ConfirmDialogProvider(
    private val onCancel: (() -> Unit)?,
    private val onNegative: (() -> Unit)?,
    private val onPositive: () -> Unit,
    private val context: Context,
    private val title: CharSequence,
    private val message: CharSequence,
    private val negativeText: CharSequence,
    private val positiveText: CharSequence,
    private val cancelable: Boolean
) : () -> ModalDismisser? {
    override fun invoke(): ModalDismisser? {
        // Returns null, showing nothing, when the context yields no UI host.
        val activity = DialogUtils.getUiHost(context) ?: return null
        val titleView = (LayoutInflater.from(activity.applyUserFontScale())
            .inflate(R.layout.panel_select_item, null) as TextView)
            .also { it.text = title }
        val host = LayoutUtils.attachPopupHost(activity)
        // Negative comes before positive in the action list, and positive is the default button.
        return host.show(
            content = message,
            customTitleView = titleView,
            cancelable = cancelable,
            actions = listOf(
                PopupAction(
                    ButtonRole.NEGATIVE,
                    negativeText,
                    { onNegative?.invoke() }
                ),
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
