package stubs.server;

import app.keys.AppSession;
import app.net.ApiClient;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.rules.ExternalResource;

/**
 * For a Robolectric test of the data layer: starts the stand-in server on a free port of
 * 127.0.0.1 before each test, points the app's apiBaseUrl setting at it, and stops it after.
 * Also runs a suspend call from Java (await) and logs in through the stand-in QR login (login).
 */
public final class StubServerRule extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer(0).start();
        AppSession.prefs.setApiBaseUrl(server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** http://127.0.0.1:PORT of the running server. */
    public String baseUrl() {
        return server.baseUrl();
    }

    /** Runs a suspend call to its end on the calling thread; its exception is thrown as it is. */
    public static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** Logs the app's cookie store in as mid: a QR token that the test's own call confirms. */
    public static void login(long mid) throws Exception {
        ApiClient client = AppSession.apiClient;
        String key = client.getApi("/x/passport-login/web/qrcode/generate", null).getJSONObject("data").getString("qrcode_key");
        client.postApi("/stub/confirm-qr", Map.of("qrcode_key", key, "mid", mid));
        client.getApi("/x/passport-login/web/qrcode/poll", Map.of("qrcode_key", key));
    }
}
