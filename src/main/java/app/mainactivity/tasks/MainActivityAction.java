/*
 * Callbacks that MainActivity hands to its dialogs and menus. Each instance carries the activity
 * and a kind, and a() runs the matching step on that activity. Most kinds clear a dialog field on
 * the activity and then continue startup or show the next dialog. Others finish the activity, open
 * settings, or pass a task to HostTasks.run. The default kind signs out the current account while
 * holding the account store's lock, switches to the most recently active remaining account, shows
 * a toast and rebuilds the account-dependent views.
 */
package app.mainactivity.tasks;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Handler;

import blbl.cat3399.feature.settings.SettingsActivity;
import blbl.cat3399.ui.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.keys.AppSession;
import app.settings.AppSettings;
import app.actions.ToastHelper;
import app.text.LogFormat;
import app.net.ApiClient;
import app.account.AccountStore;
import app.account.AccountEntry;
import app.account.AccountInfo;
import app.host.HostTasks;

public final class MainActivityAction extends S3.i implements R3.a_2 {
    /**
     * Chooses the action in a(): 0 to 7 are the listed cases, and 8 or any other value signs out
     * the current account.
     */
    public final int kind;
    public final MainActivity activity;

    public MainActivityAction(MainActivity activity, int i) {
        super(0);
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                mainActivity.accountSwitchDialog = null;
                return Unit.INSTANCE;
            case 1:
                mainActivity.profileDialog = null;
                return Unit.INSTANCE;
            case 2:
                mainActivity.finish();
                return Unit.INSTANCE;
            case 3:
                mainActivity.disclaimerDialog = null;
                AppSettings appSettings = AppSession.prefs;
                if (appSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // If the disclaimer is still unaccepted, the activity closes. The exception is a
                // dismissal caused by a configuration change such as rotation, because then the
                // activity is being recreated rather than left.
                if (!appSettings.isDisclaimerAccepted() && !mainActivity.isChangingConfigurations()) {
                    mainActivity.finish();
                }
                // These calls still run after finish() has been requested, since finish() only
                // schedules the close.
                mainActivity.restoreNavigation();
                mainActivity.showNextDialog();
                return Unit.INSTANCE;
            case 4:
                StartupAction parkAppTaskFactory = StartupAction.FACTORY_1;
                // FACTORY_1 itself returns Unit and does nothing, so the effect of this kind comes
                // from HostTasks.run alone.
                HostTasks.run(mainActivity, parkAppTaskFactory);
                return Unit.INSTANCE;
            case 5:
                mainActivity.pendingDialog = null;
                mainActivity.continueStartup();
                return Unit.INSTANCE;
            case 6:
                mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                return Unit.INSTANCE;
            case 7:
                mainActivity.secondaryDialog = null;
                mainActivity.showNextDialog();
                return Unit.INSTANCE;
            default:
                AccountInfo accountInfo = null;
                String nameOrNull = null;
                // All three session objects are checked before any work starts. An unset one
                // throws UninitializedPropertyAccessException and leaves the accounts unchanged.
                AccountStore accountStore = AppSession.accounts;
                if (accountStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("accounts");
                    throw null;
                }
                AppSettings appSettings2 = AppSession.prefs;
                if (appSettings2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                ApiClient apiClient = AppSession.cookies;
                if (apiClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cookies");
                    throw null;
                }
                // The store's monitor is held across reading the current key, filtering, saving
                // and activating. Code that also synchronizes on the store therefore sees the
                // sign-out as one step.
                synchronized (accountStore) {
                    String str = accountStore.currentAccountKey();
                    // With no stored current key, the key is rebuilt as "mid:" followed by the id
                    // from findMid, so 12345 gives "mid:12345". If findMid also gives null, the
                    // filter below drops only entries whose id is null.
                    if (str == null) {
                        Number mid = AccountStore.findMid(appSettings2, apiClient);
                        if (mid != null) {
                            long midValue = mid.longValue();
                            StringBuilder sb = new StringBuilder();
                            sb.append("mid:");
                            sb.append(midValue);
                            nameOrNull = sb.toString();
                        }
                        str = nameOrNull;
                    }
                    Iterable accounts = accountStore.accounts();
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : accounts) {
                        // Every entry whose id equals the current key is removed, and the
                        // remaining entries keep their order.
                        if (!Intrinsics.areEqual(((AccountEntry) obj).id, str)) {
                            arrayList.add(obj);
                        }
                    }
                    // Switch to the remaining account with the largest lastActiveAt.
                    Iterator iterator = arrayList.iterator();
                    AccountEntry latestEntry = null;
                    if (iterator.hasNext()) {
                        Object first = iterator.next();
                        Object best = first;
                        if (iterator.hasNext()) {
                            long bestValue = ((AccountEntry) first).lastActiveAt;
                            do {
                                Object candidate = iterator.next();
                                long value = ((AccountEntry) candidate).lastActiveAt;
                                // The strict comparison keeps the earlier entry on ties. With
                                // remaining entries B(300) and C(300), B is chosen. If no entries
                                // remain, latestEntry stays null.
                                if (bestValue < value) {
                                    best = candidate;
                                    bestValue = value;
                                }
                            } while (iterator.hasNext());
                        }
                        latestEntry = (AccountEntry) best;
                    }
                    // The filtered list is saved with the chosen id as the new current id, or with
                    // null when no account is left.
                    accountStore.saveAccounts(latestEntry != null ? latestEntry.id : null, arrayList);
                    // With no account left, the current login is cleared. Otherwise the chosen
                    // entry is activated, and its info is fetched so the toast can name it.
                    if (latestEntry == null) {
                        AccountStore.clearCurrent(appSettings2, apiClient);
                    } else {
                        AccountStore.activate(latestEntry, appSettings2, apiClient);
                        accountInfo = AccountStore.infoFor(latestEntry, latestEntry.id);
                    }
                }
                Handler handler = ToastHelper.handler;
                // The toast names the account that was switched to, or falls back to the plain
                // signed-out message when no account was activated.
                String message = accountInfo == null ? null : LogFormat.format("已退出当前帐号，已切换：", accountInfo.name);
                if (message == null) {
                    message = "已退出登录";
                }
                ToastHelper.show(mainActivity, message);
                int i2 = MainActivity.initMarker;
                // These refreshes run after the store has changed, so the views are rebuilt from
                // the new account state.
                mainActivity.resetAccountViews();
                mainActivity.refreshSidebarProfile();
                mainActivity.reloadRootPages();
                return Unit.INSTANCE;
        }
    }
}
