package engine

/** The engine interface under the name the seek preview and start-up tasks give it. */
typealias PlayerEngine = app.ijkplayer.PlayerController
