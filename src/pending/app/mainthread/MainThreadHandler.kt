/*
 * Holds a main-looper handler created in asynchronous mode where possible. On API 28 and above it
 * calls Handler.createAsync reflectively. Below that it uses the three-argument constructor with
 * async set to true, or a plain Handler if that constructor is missing.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainThreadHandler {

    // Null when no handler could be created for the main looper.
    private val mainHandler = runCatching { ImageLoader(createMainHandler(Looper.getMainLooper())) }.getOrNull()

    fun createMainHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= 28) {
            // Any exception here propagates, and mainHandler's runCatching turns it into null.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (_: NoSuchMethodException) {
                // Falls back to an ordinary synchronous Handler.
                return Handler(looper)
            }
            // The null callback and the true flag request asynchronous messages.
            constructor.newInstance(looper, null, true)
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null

}
