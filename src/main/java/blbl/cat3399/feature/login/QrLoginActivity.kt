/*
 * Drives a QR sign-in. startQrLogin fetches a token from the generate endpoint on the IO
 * dispatcher and renders its URL into a bitmap on the Default dispatcher. It then polls that token
 * on IO every POLL_INTERVAL_MS, while status texts change on the main thread. Only one attempt
 * runs at a time, since each start cancels the previous job, and the job lives on lifecycleScope,
 * so it ends with the screen. The buttons and the startup focus tasks are wired in onCreate.
 */
package blbl.cat3399.feature.login

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.keys.AppSession
import databinding.ActivityBinding
import host.HostActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.LogoutClickListener
import login.QrBitmapGenerator
import login.QrLoginFocusTask

/**
 * Sign-in by QR code: asks the server for a QR login token, shows its URL as a QR code and polls
 * the token until it is confirmed (the login cookies then arrive with the poll answer), expires or
 * fails. A second button clears the stored login.
 */
class QrLoginActivity : HostActivity() {
    /**
     * Null until onCreate assigns it; startQrLogin does nothing when called before that.
     */
    @JvmField
    var binding: ActivityBinding? = null

    /**
     * The running generate-and-poll coroutine; replaced on every start.
     */
    private var loginJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val views = ActivityBinding.inflate(layoutInflater)
        binding = views
        setContentView(views.root)
        views.actionButton.setOnClickListener(LogoutClickListener(this, 0))
        views.logoutButton.setOnClickListener(LogoutClickListener(this, 1))
        // Both tasks are posted, so they run in this order once the content view is attached.
        views.root.post(QrLoginFocusTask(this, 0))
        views.root.post(QrLoginFocusTask(this, 2))
    }

    /** Drops any running login and starts a new one with a fresh QR token. */
    fun startQrLogin() {
        // Cancelled before the binding check, so a restart always stops the old poll loop, even
        // when nothing new can start.
        loginJob?.cancel()
        val views = binding ?: return
        // Clears the old code and detail at once, so a previous QR is not left on screen while the
        // new one loads.
        views.statusText.text = "正在获取二维码…"
        views.detailText.text = ""
        views.qrImage.setImageDrawable(null)
        loginJob = lifecycleScope.launch {
            try {
                val client = AppSession.cookies
                val generated = withContext(Dispatchers.IO) {
                    client.getApi("/x/passport-login/web/qrcode/generate", null)
                }.getJSONObject("data")
                val url = generated.getString("url")
                val key = generated.getString("qrcode_key")
                // The generator is built with the token URL and a QR_SIZE_PX square.
                val generator = QrBitmapGenerator(this@QrLoginActivity, url, QR_SIZE_PX, null)
                @Suppress("UNCHECKED_CAST")
                val bitmap = withContext(Dispatchers.Default, generator as suspend CoroutineScope.() -> Bitmap)
                views.qrImage.setImageBitmap(bitmap)
                views.statusText.text = "请使用手机扫码登录"
                // One poll, then a wait of POLL_INTERVAL_MS, until a final code; answers therefore
                // come at most every two seconds plus request time.
                while (true) {
                    val state = withContext(Dispatchers.IO) {
                        client.getApi("/x/passport-login/web/qrcode/poll", mapOf("qrcode_key" to key))
                    }.getJSONObject("data")
                    // A missing code reads as -1 and so falls into the else branch, ending the
                    // attempt.
                    val code = state.optInt("code", -1)
                    // The raw code stays visible under the status line.
                    views.detailText.text = "code=$code"
                    when (code) {
                        // Code 0 ends the attempt successfully: RESULT_OK goes back to the caller,
                        // the screen closes, and return@launch leaves the loop.
                        0 -> {
                            views.statusText.text = "登录成功"
                            setResult(RESULT_OK)
                            finish()
                            return@launch
                        }
                        // Codes 86090 and 86101 only change the status text and keep polling.
                        86090 -> views.statusText.text = "已扫码，请在手机上确认"
                        86101 -> views.statusText.text = "请使用手机扫码登录"
                        else -> {
                            views.statusText.text = "二维码已失效，请重新获取"
                            views.actionButton.requestFocus()
                            return@launch
                        }
                    }
                    delay(POLL_INTERVAL_MS)
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                views.statusText.text = "获取二维码失败"
                // The exception's toString goes to the detail line.
                views.detailText.text = e.toString()
                views.actionButton.requestFocus()
            }
        }
    }

    companion object {
        /** Read by the first-commit listeners where the class was initialised; carries no value. */
        @JvmField
        val CLASS_INIT = 0

        /**
         * Side length in pixels of the QR bitmap.
         */
        private const val QR_SIZE_PX = 480
        /**
         * Pause between two polls of the token.
         */
        private const val POLL_INTERVAL_MS = 2000L
    }
}
