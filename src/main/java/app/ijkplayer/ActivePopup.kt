/*
 * Downloads the engine archive through the session's OkHttp client into the cache, unpacks it on
 * the IO dispatcher into <dirName>-extract, then swaps that folder into files/<dirName>/lib. The
 * steps must run in order: extractToTemp returns the folder that installFromTemp takes, and
 * finishInstall then sets file modes on the result. One ProgressReporter receives a
 * DownloadingState for each read, then InstallingState before unpacking. isInstalled needs both
 * the lib folder and install_stamp, which none of these functions writes.
 */
package app.ijkplayer

import android.content.Context
import app.keybind.ProgressReporter
import app.keys.AppSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * The native engine's download and install (InstallStampTask runs the steps): the engine archive
 * (a zip of its libraries, at ENGINE_PATH under the apiBaseUrl setting) is downloaded into the
 * cache with DownloadingState progress, unpacked into a temporary folder, and moved to
 * files/<dirName>/lib; install_stamp beside it marks a finished install.
 */
object ActivePopup {
    /** Where the engine archive is served, under the API base URL. */
    const val ENGINE_PATH = "/ijkplayer/engine.zip"

    /** The folder the engine's libraries are installed in. */
    @JvmStatic
    fun installTarget(context: Context, dirName: String): File = File(File(context.filesDir, dirName), "lib")

    /** Whether a finished install (its stamp and its folder) is there. */
    @JvmStatic
    fun isInstalled(context: Context, dirName: String): Boolean {
        val target = installTarget(context, dirName)
        return File(target.parentFile, "install_stamp").isFile && target.isDirectory
    }

    /** Downloads the archive and unpacks it into a new temporary folder of the cache. */
    suspend fun extractToTemp(context: Context, dirName: String, listener: ProgressReporter): File {
        // The URL is the API base resolved against ENGINE_PATH. The zip is saved as
        // cache/<dirName>.zip and overwrites any earlier download.
        val archive = writeToCache(AppSession.apiClient.resolve(ENGINE_PATH).toString(), File(context.cacheDir, "$dirName.zip"), listener)
        // InstallingState is reported in the caller's context, before the switch to the IO
        // dispatcher for unpacking.
        listener(InstallingState)
        return withContext(Dispatchers.IO) {
            val temp = File(context.cacheDir, "$dirName-extract")
            // Leftovers from an earlier unpack are deleted first, so the result holds only this
            // archive's entries.
            temp.deleteRecursively()
            temp.mkdirs()
            ZipInputStream(archive.inputStream()).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    val out = File(temp, entry.name)
                    val base = temp.canonicalPath
                    // Canonical paths resolve ".." and symbolic links. An entry such as "../x"
                    // that would land outside temp stops the unpack with IOException, leaving temp
                    // and the archive in place.
                    if (out.canonicalPath != base && !out.canonicalPath.startsWith(base + File.separator)) throw IOException("Entry outside folder: ${entry.name}")
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        // Parent folders are created for plain files too, since a zip need not
                        // list a directory entry before the files inside it.
                        out.parentFile?.mkdirs()
                        out.outputStream().use { zip.copyTo(it) }
                    }
                }
            }
            // The archive is deleted only after every entry has been written.
            archive.delete()
            temp
        }
    }

    /** Replaces the install folder with the unpacked one and returns it. */
    suspend fun installFromTemp(context: Context, dirName: String, temp: File, listener: ProgressReporter): File =
        withContext(Dispatchers.IO) {
            val target = installTarget(context, dirName)
            // The old lib folder is deleted before the move so the rename has a free target.
            // install_stamp, which sits in the parent folder, is not touched.
            target.deleteRecursively()
            target.parentFile?.mkdirs()
            // renameTo returns false instead of throwing, for example across file systems. The
            // fallback copies with overwrite and then removes temp.
            if (!temp.renameTo(target)) {
                temp.copyRecursively(target, overwrite = true)
                temp.deleteRecursively()
            }
            target
        }

    /** Makes the installed libraries readable and executable. */
    @JvmStatic
    fun finishInstall(root: File) {
        // Passing false as the second argument grants read and execute to all users, not only the
        // owner. The boolean results of these calls are ignored.
        root.walkTopDown().filter { it.isFile }.forEach {
            it.setReadable(true, false)
            it.setExecutable(true, false)
        }
    }

    /** Downloads url into file, reporting the bytes so far, the total when known and the speed. */
    @JvmStatic
    suspend fun writeToCache(url: String, file: File, listener: ProgressReporter): File = withContext(Dispatchers.IO) {
        // execute blocks, which is why this runs on the IO dispatcher. use closes the response on
        // every path, including the throws below.
        AppSession.apiClient.okHttp().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body ?: throw IOException("empty body for $url")
            // contentLength is -1 when the server sends no length. Zero is also mapped to null, so
            // listeners see an unknown total in both cases.
            val total = body.contentLength().takeIf { it > 0 }
            val start = System.nanoTime()
            var done = 0L
            file.parentFile?.mkdirs()
            body.byteStream().use { input ->
                FileOutputStream(file).use { out ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        done += n
                        // Speed is the average since the start, in bytes per second. For example,
                        // 3,145,728 bytes after 2 s gives 1,572,864; before any measurable time
                        // has passed it is 0.
                        val seconds = (System.nanoTime() - start) / 1e9
                        // The listener is called once per read, on the IO dispatcher thread, with
                        // at most 64 KiB between reports.
                        listener(DownloadingState(done, total, if (seconds > 0) (done / seconds).toLong() else 0L))
                    }
                }
            }
        }
        file
    }

    /** 512 B, 1.5 KB, 2.0 MB, 1.2 GB. */
    @JvmStatic
    fun formatBytes(bytes: Long): String = when {
        bytes < 1024 -> "$bytes B"
        bytes < 1024L * 1024 -> String.format(java.util.Locale.ROOT, "%.1f KB", bytes / 1024.0)
        bytes < 1024L * 1024 * 1024 -> String.format(java.util.Locale.ROOT, "%.1f MB", bytes / (1024.0 * 1024))
        else -> String.format(java.util.Locale.ROOT, "%.1f GB", bytes / (1024.0 * 1024 * 1024))
    }
}
