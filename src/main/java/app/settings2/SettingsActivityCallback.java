/*
 * Receives the results of three activity launches from the settings screen; the branch is chosen
 * by the index fixed at construction. Index 0 takes a verification token returned by another
 * activity and writes it into the shared cookie store as a secure cookie. It then clears the token
 * and expiry kept in preferences and switches the pages to the verification entry. Index 1 hands a
 * picked Uri to a one-shot callback stored on the session, and any other index starts a background
 * config-import task for the picked Uri. Every branch does nothing when the activity has no player
 * session.
 */
package app.settings2;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import blbl.cat3399.feature.settings.SettingsActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.keys.AppSession;
import app.keys.KeyMatcher;
import collections.ListHelper;
import collections.ListUtils;
import kotlin.jvm.functions.Function1;
import okhttp3.Cookie;
import app.net.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import app.settings.AppSettings;
import text.StringUtils;
import text.Strings;
import app.actions.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class SettingsActivityCallback implements ActivityResultCallback {
    public final SettingsActivity activity;

    public SettingsActivityCallback(SettingsActivity settingsActivity, int i) {
        this.index = i;
        this.activity = settingsActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Uri uri;
        PlayerSession playerSession;
        Intent intent;
        String stringExtra;
        String trim;
        SettingsActivity host = this.activity;
        switch (this.index) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;

                Intrinsics.checkNotNullParameter(host, "this$0");
                playerSession = host.playerSession;
                if (playerSession == null) {
                    return;
                }
                Intrinsics.checkNotNull(activityResult);
                // -1 is the platform's RESULT_OK; a cancelled result, missing data or a missing
                // extra ends the branch without changes.
                if (activityResult.getResultCode() == -1 && (intent = activityResult.getData()) != null
                        && (stringExtra = intent.getStringExtra("gaia_vtoken")) != null
                        && (trim = Strings.trim(stringExtra).toString()) != null) {
                    // A token that is blank after trimming is treated as absent.
                    String token = StringUtils.isBlank(trim) ? null : trim;
                    if (token != null) {
                        // The verification cookie stays valid for 12 hours
                        long currentTimeMillis = System.currentTimeMillis() + 43200000;
                        
                        Cookie.Builder cookieBuilder = new Cookie.Builder();
                        cookieBuilder.name("x-bili-gaia-vtoken");
                        cookieBuilder.value(token);
                        cookieBuilder.domain("bilibili.com");
                        cookieBuilder.path("/");
                        cookieBuilder.expiresAt(currentTimeMillis);
                        cookieBuilder.secure();
                        
                        Cookie cookie = cookieBuilder.build();
                        // The shared cookie client and the preferences are late-initialised, so
                        // reading either one before setup throws instead of returning null.
                        ApiClient apiClient = AppSession.cookies;
                        if (apiClient == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cookies");
                            throw null;
                        }
                        ApiClient apiClient2 = apiClient;
                        
                        // The store maps a domain to its cookie list, so the new cookie is filed
                        // under the domain set on the builder.
                        ConcurrentHashMap cookieStore = (ConcurrentHashMap) apiClient2.cookieMap;
                        String str = cookie.domain();
                        List onCancel = (List) cookieStore.get(str);
                        if (onCancel == null) {
                            onCancel = new ArrayList();
                        }
                        // Work on a copy without the cookie of the same name, domain and path,
                        // then add the new cookie and put the whole list back into the store.
                        List<Cookie> updated = ListUtils.toArrayList(onCancel);
                        kotlin.collections.CollectionsKt.removeAll(updated, new KeyMatcher(cookie, 1));
                        updated.add(cookie);
                        cookieStore.put(str, updated);
                        apiClient2.save(false);
                        
                        AppSettings appSettings = AppSession.prefs;
                        if (appSettings == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        AppSettings appSettings2 = appSettings;
                        // Once the cookie is stored, the token and expiry kept in preferences are
                        // reset to null and -1.
                        appSettings2.setGaiaVtoken(null);
                        appSettings2.setGaiaTokenExpiry(-1L);

                        Handler handler = ToastHelper.handler;
                        ToastHelper.show(playerSession.activity, "验证成功，已写入风控票据");
                        playerSession.getPages().select(UserId.GaiaVgate);
                    }
                }
                return;
            case 1:
                SettingsActivity settingsActivity = host;
                uri = (Uri) obj;

                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                playerSession = settingsActivity.playerSession;
                if (playerSession != null) {
                    // The callback is read and cleared before the null checks. It therefore runs
                    // at most once per launch, and a cancelled pick (null Uri) still discards it.
                    Function1 function1 = playerSession.importCallback;
                    playerSession.importCallback = null;
                    if (uri != null && function1 != null) {
                        function1.invoke(uri);
                    }
                }
                return;
            default:
                SettingsActivity settingsActivity2 = host;
                uri = (Uri) obj;

                Intrinsics.checkNotNullParameter(settingsActivity2, "this$0");
                playerSession = settingsActivity2.playerSession;
                // canImport gates the start, and the job returned by startTask is kept on the
                // session in importJob.
                if (playerSession != null && uri != null && playerSession.canImport()) {
                    playerSession.importJob = playerSession.startTask("\u6b63\u5728\u8bfb\u53d6\u914d\u7f6e\u2026", "import config read failed",
                            "\u8bfb\u53d6\u914d\u7f6e\u5931\u8d25", new ConfigImportJob(playerSession, uri, null, 2), new SettingsActionHandler(playerSession, 5));
                }
                return;
        }
    }

    /**
     * Selects which of the three result branches onActivityResult runs; it is assigned once in the
     * constructor.
     */
    public final int index;
}
