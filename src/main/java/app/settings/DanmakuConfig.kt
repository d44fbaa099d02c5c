package app.settings

/** The danmaku settings the metadata loader reads (followBili, allow*, aiShield*): the session's danmaku settings. */
typealias DanmakuConfig = chat.ui.DanmakuSessionSettings
