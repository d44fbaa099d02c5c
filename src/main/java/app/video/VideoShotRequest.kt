package app.video

/** The video-shot request under the name the preview loader gives it. */
typealias VideoShotRequest = model.ImageIndexRequest
