package app.noteimage

/** The note picture loader under the name its load coroutine uses. */
typealias NoteImageStore = app.notes.NoteImageLoader
