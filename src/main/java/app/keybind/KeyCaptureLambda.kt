package app.keybind

// modalRootBinder, which no code calls yet, is kept in KeyCaptureLambda.kinds.txt.

import blbl.cat3399.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.settings.VideoSource as OnItemClick
import app.settings2.PageEditor
import app.settings2.PlayerSession
import app.settings2.ShortcutKeyListener
import app.util.KeyCaptureState
import app.util.RefObject

// Builds the prompt view that waits for the key to bind.
fun keyPromptFactory(
    promptViewRef: RefObject,
    session: PlayerSession,
    captureState: KeyCaptureState,
    editor: PageEditor,
    itemClick: OnItemClick
): (Context) -> TextView = { dialogContext ->
    val promptView = LayoutInflater.from(dialogContext).inflate(2131558572, null) as TextView
    promptViewRef.element = promptView
    promptView.text = "\u8bf7\u6309\u4e0b\u8981\u7ed1\u5b9a\u7684\u6309\u952e\n\uff08\u8fd4\u56de\u952e\u53d6\u6d88\uff09"
    promptView.setOnKeyListener(ShortcutKeyListener(session, captureState, editor, itemClick))
    promptView
}
