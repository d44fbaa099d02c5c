package app.update

/** The newest release the update source offers: its version name, such as "0.1.30". */
data class UpdateInfo(
    @JvmField val version: String,
)
