package app.feed

/** The API error under the name the player's loaders import it by. */
typealias ApiException = BiliApiException
