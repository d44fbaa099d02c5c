package app.util

/** The text of a card's badge, null when it has none. */
fun badgeText(badge: String?): String? = badge?.trim()?.ifBlank { null }
