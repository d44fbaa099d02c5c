package stubs.server;

import app.keys.AppSession;
import app.net.ApiClient;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import blbl.cat3399.feature.live.LivePlayerActivity;
import blbl.cat3399.feature.player.PlayerActivity;

import java.util.ArrayList;
import java.util.List;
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
 * The players of the test's player and live screens are released before the server stops, and the video
 * decoders a test installed are removed, so that no player of one test reports into or plays in the next.
 */
public final class StubServerRule extends ExternalResource {
    private StubServer server;
    private final List<Activity> players = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server = new StubServer(0).start();
        AppSession.prefs.setApiBaseUrl(server.baseUrl());
        org.robolectric.RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) {
                if (activity instanceof PlayerActivity || activity instanceof LivePlayerActivity) players.add(activity);
            }
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    @Override
    protected void after() {
        for (Activity activity : players) {
            if (activity instanceof PlayerActivity && ((PlayerActivity) activity).player != null) {
                ((PlayerActivity) activity).player.release();
                ((PlayerActivity) activity).player = null;
            } else if (activity instanceof LivePlayerActivity && ((LivePlayerActivity) activity).player != null) {
                ((LivePlayerActivity) activity).player.release();
                ((LivePlayerActivity) activity).player = null;
            }
        }
        stubs.remote.VideoDecoders.remove();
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
