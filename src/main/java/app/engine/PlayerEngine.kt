/*
 * Each alias only renames an app.ijkplayer type, so values pass between code using either name
 * without conversion.
 */
package app.engine

/**
 * The names the player's start path gives the engine layer of app.ijkplayer: the engine
 * interface, its kinds, the media3 engine and the request that sets a video source.
 */
typealias PlayerEngine = app.ijkplayer.PlayerController

typealias EngineKind = app.ijkplayer.PlayerKind

typealias ExoPlayerEngine = app.ijkplayer.HttpStatsRecorder

typealias SourceRequest = app.ijkplayer.VodSource
