/*
 * Singleton states with fixed toString labels. Each is a single object, so identity comparison
 * works.
 */
package app.ijkplayer

/** The install has started; nothing is downloaded yet. */
object OnNoopClick : DownloadState() {
    override fun toString(): String = "Started"
}

/** The downloaded archive is being unpacked into the install folder. */
object InstallingState : DownloadState() {
    override fun toString(): String = "Installing"
}
