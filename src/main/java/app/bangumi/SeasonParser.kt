package app.bangumi

/** The season-link parser under the name the player's start path imports it by. */
typealias SeasonParser = app.format.SeasonParser
