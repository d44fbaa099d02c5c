/*
 * Wraps the given string in a view for a settings dialog by inflating the choice-text layout
 * without a parent and setting the text on it.
 */
package app.settings2

import blbl.cat3399.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

private class TextViewFactory(
    private val text: String,
    private val kind: Int,
) : Function1<Context, View> {
    override fun invoke(context: Context): View {
        // Both branches build the same view, so kind has no effect on the result.
        when (kind) {
            0 -> {
                return (LayoutInflater.from(context).inflate(R.layout.item_settings_dialog_choice_text, null, false) as TextView).apply {
                    setText(this@TextViewFactory.text)
                }
            }
            else -> {
                return (LayoutInflater.from(context).inflate(R.layout.item_settings_dialog_choice_text, null, false) as TextView).apply {
                    setText(this@TextViewFactory.text)
                }
            }
        }
    }
}
