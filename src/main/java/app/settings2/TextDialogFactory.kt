/*
 * Supplies a fixed text view for a settings dialog. Kind 0 gives the explanation of exporting and
 * importing the configuration, and every other kind gives a fixed link text.
 */
package app.settings2

import blbl.cat3399.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

private class TextDialogFactory(private val kind: Int) : Function1<Context, View> {
    override fun invoke(context: Context): View =
        when (kind) {
            0 -> {
                // Both kinds inflate the same choice-text layout without a parent, so the caller
                // decides where the view goes.
                val tv = LayoutInflater.from(context).inflate(R.layout.item_settings_dialog_choice_text, null, false) as TextView
                tv.text = "可导出当前配置，也可选包含已保存帐号和登录状态；导入时会按文件内容整包覆盖。"
                tv
            }
            else -> {
                val tv = LayoutInflater.from(context).inflate(R.layout.item_settings_dialog_choice_text, null, false) as TextView
                tv.text = "https://github.com/example-dev/example-app"
                tv
            }
        }
}
