package app.feed.card

/**
 * The danmaku filter a video plays with: which kinds of danmaku show (scrolling, top, bottom,
 * coloured, special), the AI shield and its level, and the blocked keywords, regular expressions
 * and sender mid hashes.
 */
data class DanmakuFilter(
    @JvmField val allowScroll: Boolean,
    @JvmField val allowTop: Boolean,
    @JvmField val allowBottom: Boolean,
    @JvmField val allowColor: Boolean,
    @JvmField val allowSpecial: Boolean,
    @JvmField val aiShieldEnabled: Boolean,
    @JvmField val aiShieldLevel: Int,
    @JvmField val keywordBlockedRegexes: List<String>,
    @JvmField val regexBlockedRegexes: List<String>,
    @JvmField val userBlockedMidHashes: List<String>,
)
