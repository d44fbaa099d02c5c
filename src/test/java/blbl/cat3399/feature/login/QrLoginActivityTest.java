/*
 * Exercises QrLoginActivity against the stub server. One test waits for the QR image and decodes
 * it with ZXing to get its qrcode_key. It confirms that key through the stub's endpoint and then
 * waits for the screen to finish with the session logged in. The other test logs in first and then
 * checks that the clear button removes the login. waitFor and idle share one clock: each idle
 * advances the main looper's fake time.
 */
package blbl.cat3399.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import app.keys.AppSession;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/** The QR sign-in screen against the stand-in server: only the test's own confirmation logs in. */
@RunWith(RobolectricTestRunner.class)
public class QrLoginActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void confirmingTheShownQrCodeLogsIn() throws Exception {
        QrLoginActivity activity = Robolectric.buildActivity(QrLoginActivity.class).setup().get();
        waitFor(() -> activity.binding.qrImage.getDrawable() != null);
        assertEquals("请使用手机扫码登录", activity.binding.statusText.getText().toString());
        // Five seconds of fake time pass with no confirmation, to show that the screen's polling
        // alone neither logs in nor closes it.
        idle(5000);
        assertFalse(activity.isFinishing());
        assertFalse(AppSession.cookies.isLoggedIn());

        // The decoded text is a URL. Its qrcode_key query parameter is the key the screen is
        // polling for.
        String key = Uri.parse(decode(((BitmapDrawable) activity.binding.qrImage.getDrawable()).getBitmap())).getQueryParameter("qrcode_key");
        // Confirming the key from the test's side plays the part of the phone that scans the code.
        AppSession.apiClient.postApi("/stub/confirm-qr", Map.of("qrcode_key", key));
        waitFor(activity::isFinishing);
        assertTrue(AppSession.cookies.isLoggedIn());
    }

    @Test
    public void clearButtonLogsOut() throws Exception {
        // The test logs in as user 1001 before the screen opens, so the clear button has a login
        // to remove.
        StubServerRule.login(1001);
        QrLoginActivity activity = Robolectric.buildActivity(QrLoginActivity.class).setup().get();
        // performClick runs the listener synchronously, so both checks below need no idling.
        activity.binding.logoutButton.performClick();
        assertFalse(AppSession.cookies.isLoggedIn());
        assertEquals("已清除登录状态", ((TextView) activity.binding.statusText).getText().toString());
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // getPixels fills one ARGB int per pixel, row by row, in the layout RGBLuminanceSource
        // expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // QRCodeReader throws when it finds no code, and that exception passes out of the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop runs up to 200 rounds of 100 ms fake time, which is 20 s, plus 20 ms of real
        // sleep each. If the condition is still false afterwards, the assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(100);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
