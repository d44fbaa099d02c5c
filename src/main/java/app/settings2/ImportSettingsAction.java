/*
 * Restores a parsed backup in a fixed order. First it requires the session's prefs, cookie client
 * and account store to be initialised, and throws otherwise. Then it writes the ordinary
 * preferences, leaving protected keys untouched. Only when the backup includes sensitive data does
 * it write the protected keys, replace the cookie jar and restore accounts. It ends with one of
 * two account-store notifications, depending on whether account JSON was present.
 */
package app.settings2;

import app.account.AccountEntry;
import app.account.AccountStore;
import app.keys.AppSession;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.net.ApiClient;
import app.settings.AppSettings;
import app.settings.ParsedBackup;
import app.settings.PrefsJson;
import runtime.StdlibHelpers;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applies a parsed settings backup to the preferences and, when it carries them, to cookies and accounts.
 */
public final class ImportSettingsAction extends SuspendLambda implements Function1<Object, Object> {
    
    public final ParsedBackup parsed;
    
    public ImportSettingsAction(ParsedBackup parsedConfig, Continuation continuation) {
        super(1, continuation);
        this.parsed = parsedConfig;
    }
    
    @Override
    public final Object invoke(Object value) {
        // The continuation argument only seeds a fresh instance, whose body runs at once; Unit is
        // returned whatever the body yields.
        Continuation cont = (Continuation) value;
        ImportSettingsAction action = new ImportSettingsAction(parsed, cont);

        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        StdlibHelpers.throwOnFailure(result);
        
        ParsedBackup config = parsed;
        
        AppSettings prefs = AppSession.prefs;

        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }

        ApiClient cookies = AppSession.cookies;

        if (cookies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cookies");
            throw null;
        }

        AccountStore accounts = AppSession.accounts;

        if (accounts == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accounts");
            throw null;
        }

        Intrinsics.checkNotNullParameter(config, "parsed");
        // Regular settings skip the protected keys; those are only restored together with account data
        PrefsJson.fromJson(prefs.prefs, config.prefsJson, null, AppSettings.protectedKeys, 4);

        if (config.includeSensitive) {
            // The protected-key set is passed in the opposite slot from the call above, so this
            // pass touches only those keys.
            PrefsJson.fromJson(prefs.prefs, config.sensitivePrefsJson, AppSettings.protectedKeys, null, 8);

            // Cookies are replaced, not merged: the live map is cleared and refilled from the
            // backup, so any cookie absent from the backup is dropped before saving.
            ConcurrentHashMap map = ApiClient.parseCookies(config.cookiesJson);
            ConcurrentHashMap store = (ConcurrentHashMap) cookies.cookieMap;
            store.clear();
            store.putAll(map);
            cookies.save(true);

            JSONObject accountsJson = config.accountsJson;
            if (accountsJson != null) {
                // Parsing the accounts and saving them happen under the store's lock, so no other
                // synchronized user of the store sees a half-written state.
                synchronized (accounts) {
                    JSONArray accountArray = accountsJson.optJSONArray("accounts");
                    // A missing "accounts" array becomes an empty list, so the save still runs and
                    // records no accounts.
                    if (accountArray == null) {
                        accountArray = new JSONArray();
                    }
                    List folders = AccountStore.parseAccounts(accountArray);

                    String activeId = AccountStore.optStringOrNull("active_account_id", accountsJson);
                    String selectedId = null;
                    
                    // Keep the active id only if it names one of the imported accounts
                    if (activeId != null && !folders.isEmpty()) {
                        Iterator iterator = folders.iterator();
                        while (iterator.hasNext()) {
                            if (Intrinsics.areEqual(((AccountEntry) iterator.next()).id, activeId) != false) {
                                selectedId = activeId;
                                break;
                            }
                        }
                    }
                    accounts.saveAccounts(selectedId, folders);
                }
                // Called outside the lock, after the save, with the same prefs and cookie client;
                // a sensitive backup without account JSON takes the other notification instead.
                accounts.onImported(prefs, cookies);
            } else {
                accounts.onImportedWithoutAccounts(prefs, cookies);
            }
        }
        
        return Unit.INSTANCE;
    }
}
