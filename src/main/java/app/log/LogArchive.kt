package app.log

import java.io.File

/** A packed log archive: its file and the name it is uploaded under. */
class LogArchive(@JvmField val file: File, @JvmField val name: String)
