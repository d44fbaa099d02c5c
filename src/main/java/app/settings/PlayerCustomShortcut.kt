package app.settings

/** One user-defined player shortcut: the key code, the press that triggers it, and its action. */
data class PlayerCustomShortcut(
    @JvmField val keyCode: Int,
    @JvmField val trigger: VideoSource,
    @JvmField val action: ShortcutAction,
)
