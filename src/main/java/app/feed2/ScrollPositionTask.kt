package app.feed2

/** The dynamic page (FeedFragment) under the name its followings loader extends. */
typealias ScrollPositionTask = FeedFragment
