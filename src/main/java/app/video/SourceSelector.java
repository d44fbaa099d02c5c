/*
 * Zero-argument function that picks the play source from the API-source setting: APP when the
 * normalized setting equals "app", WEB otherwise. A shared singleton instance is provided. An
 * exception anywhere is caught, so the caller still gets a source.
 */
package app.video;

import app.feed.DynamicUpdateRepository;
import app.feed.PlaySource;
import app.focus.FocusState;
import app.keys.AppSession;
import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

public final class SourceSelector extends Lambda implements Function0 {
    public static final SourceSelector instance = new SourceSelector(0);

    public SourceSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        Object obj = PlaySource.WEB;
        FocusState client = NetworkClientHolder.client;
        try {
            DynamicUpdateRepository dynamicUpdateRepository = PlaySource.dynamicUpdateRepository;
            AppSettings appSettings = AppSession.prefs;
            String normalized = null;
            // prefs is a late-initialized field; reading it before it is set throws
            // UninitializedPropertyAccessException, which the catch below absorbs.
            if (appSettings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            String playSourceSetting = appSettings.apiSource();
            // getClass() acts as a null check on the repository field; a null there throws and
            // also ends in WEB.
            dynamicUpdateRepository.getClass();
            String trimmed = a4.h_2.T0(playSourceSetting).toString();
            if (trimmed != null) {
                // Locale.ROOT keeps lowercasing independent of the device locale, so "APP" and
                // "App" both become "app" and select APP.
                String lowerCase = trimmed.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                normalized = lowerCase;
            }
            obj = PlaySource.APP;
            if (!Intrinsics.areEqual(normalized, "app")) {
                obj = PlaySource.WEB;
            }
        } catch (Throwable th) {
            obj = k0.c_2.p(th);
        }
        // Any failure while reading the setting falls back to WEB.
        if (!(obj instanceof kotlin.Result.Failure)) {
            return obj;
        }
        return PlaySource.WEB;
    }
}
