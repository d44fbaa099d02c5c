/*
 * Runs one of several settings-screen actions, picked by which, against the same session, position
 * and page. Mode 0 cancels the session's uploadJob, shows a cancellable progress dialog and
 * launches clearCacheCoroutine in the activity's lifecycle scope, keeping the new Job in
 * uploadJob. Mode 1 logs the account store out using the global settings and cookie client, shows
 * a toast and reselects the section. Mode 2 hands the work to PlayerSession.runAction. Every other
 * value only reselects the section through SearchRenderer.selectSection$default.
 */
package app.settings2;

import app.actions.ToastHelper;
import app.account.AccountStore;
import app.net.ApiClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import app.coroutines.CoroutineRunner;
import app.keys.AppSession;
import render.SearchRenderer;
import app.settings.AppSettings;
import app.settings.dialog.DialogHelper;
import app.settings.dialog.ProgressHandle;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import blbl.cat3399.feature.settings.SettingsActivity;

public final class ClearLoginAction extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke. Values other than 0, 1 and 2 all take the same reselect path.
     */
    public final int which;
    public final PlayerSession session;
    public final int position;
    /**
     * Passed unchanged, together with position, to clearCacheCoroutine, runAction and
     * selectSection$default.
     */
    public final UserId page;

    public ClearLoginAction(PlayerSession session, int position, UserId page, int which) {
        super(0);
        this.which = which;
        this.session = session;
        this.position = position;
        this.page = page;
    }

    @Override // app.callbacks.Callback
    public final Object invoke() {
        UserId userId = this.page;
        int i2 = this.position;
        PlayerSession playerSession = this.session;
        Unit unit = Unit.INSTANCE;
        switch (this.which) {
            case 0:
                // Cancel any running job, then start the cleanup with a progress dialog.
                Job activeJob = playerSession.uploadJob;
                if (activeJob != null) {
                    activeJob.cancel(null);
                }
                // Built before the dialog so that showProgress can attach it as the dialog's
                // cancel callback.
                SettingsActionLambda onCancel = new SettingsActionLambda(playerSession, 7);
                SettingsActivity activity = playerSession.activity;
                ProgressHandle progress = DialogHelper.showProgress(activity, "清理中", "清理中…", onCancel);
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                // The new Job replaces uploadJob, so the next mode-0 call can cancel this run
                // before starting another. The coroutine receives the same progress handle that
                // showProgress returned.
                playerSession.uploadJob = CoroutineRunner.launch(scope, null, (Function2<Object, Object, Object>) (s, c) -> ClearCacheCoroutineKt.clearCacheCoroutine(progress, playerSession, i2, userId, (Continuation) c), 3);
                return unit;
            case 1:
                // All three AppSession properties must be set before logout. A missing one throws
                // UninitializedPropertyAccessException naming it ("accounts", "prefs" or
                // "cookies"), so nothing is logged out and no toast is shown.
                AccountStore accountStore = AppSession.accounts;
                if (accountStore != null) {
                    AppSettings appSettings = AppSession.settings;
                    if (appSettings != null) {
                        ApiClient api = AppSession.cookies;
                        if (api != null) {
                            accountStore.logout(appSettings, api);
                            ToastHelper.show(playerSession.activity, "已清除登录状态");
                            // This is the same reselect call the fallback modes use, made only
                            // after logout and the toast.
                            SearchRenderer.selectSection$default(playerSession.getPages(), i2, false, userId, 2);
                            return unit;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("cookies");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("accounts");
                throw null;
            case 2:
                // Mode 2 leaves all work to runAction with the same position and page.
                PlayerSession.runAction(playerSession, i2, userId);
                return unit;
            case 3:
                SearchRenderer.selectSection$default(playerSession.getPages(), i2, false, userId, 2);
                return unit;
            // Modes 3, 4 and any unlisted value behave identically. They differ only in the which
            // value chosen by whoever built the action.
            case 4:
                SearchRenderer.selectSection$default(playerSession.getPages(), i2, false, userId, 2);
                return unit;
            default:
                SearchRenderer.selectSection$default(playerSession.getPages(), i2, false, userId, 2);
                return unit;
        }
    }
}
