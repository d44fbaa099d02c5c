/*
 * Sets the display density from the screen's shorter side before any resources load, applies the
 * resolved theme, and drops an unreadable saved state in onCreate before reading the user UI
 * scale. onCreate stores that scale in textScale. On the first resume where the setting no longer
 * matches it, onResume posts a DeferredAction on the decor view. Settings come from
 * AppSession.prefs, or from a fresh AppSettings built on the application context when that
 * property is not yet initialized. A subclass can skip the resume check by overriding
 * isScaleEnabled.
 */
package app.actions;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import app.keys.AppSession;
import deferred.DeferredAction;
import kotlin.UninitializedPropertyAccessException;
import helpers.UrlUtils;
import host.HostActivity;
import kotlin.jvm.internal.Intrinsics;
import app.log.AppLog;
import app.settings.AppSettings;
import text.Strings;
import util.CoroutineUtils;

public abstract class BaseActivity extends HostActivity {
    /**
     * UI scale read from settings and passed through CoroutineUtils.clamp with bounds 0.7 and 1.4;
     * onCreate sets it, and onResume fills it if it is still null and compares the current setting
     * against it.
     */
    public Float textScale;
    /**
     * Set the first time onResume sees a changed scale; after that, onResume never posts again for
     * this instance.
     */
    public boolean scaleApplied;
    /**
     * The bundle that was handed to super.onCreate, so it is null when the incoming state was
     * dropped as corrupted.
     */
    public Bundle savedState;

    @Override
    public final void attachBaseContext(Context newBase) {
        Resources resources = newBase.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Density is derived from the shorter screen side: 1080px maps to a factor of 1.5.
        float sw = (float) Math.min(metrics.widthPixels, metrics.heightPixels);
        // Example: a 720x1280 screen gives sw 720, scale 720/1080*1.5 = 1.0 and 160 dpi. A zero or
        // non-finite side falls back to 1080, which gives 1.5 and 240 dpi.
        Float safeSw = Float.isInfinite(sw) || Float.isNaN(sw) || sw <= 0f ? null : sw;
        Float f = safeSw != null ? safeSw : 1080f;
        float scale = (f / 1080f) * 1.5F;
        boolean scaleInvalid = Float.isInfinite(scale) || Float.isNaN(scale) || scale <= 0f;
        Float safeScale = scaleInvalid ? null : scale;
        // If the computed scale is not a positive finite number, the system's own density is kept.
        float density = safeScale != null ? safeScale : metrics.density;
        int targetDpi = CoroutineUtils.roundToInt(density * (float) DisplayMetrics.DENSITY_DEFAULT);
        // A dpi below 1 is raised to 1, so the configuration never gets a zero or negative
        // density.
        if (targetDpi < 1) {
            targetDpi = 1;
        }
        boolean dpiDifferent = resources.getConfiguration().densityDpi != targetDpi;
        // A new configuration context is created only when the dpi actually changes; otherwise the
        // incoming context is passed on untouched.
        if (dpiDifferent) {
            Configuration newConfig = new Configuration(resources.getConfiguration());
            newConfig.densityDpi = targetDpi;
            newBase = newBase.createConfigurationContext(newConfig);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the host inflates its views with it. The
        // optional second value is an overlay style applied on top with force set to true.
        kotlin.Pair themeSpec = UrlUtils.resolveTheme(this);
        setTheme((Integer) themeSpec.getFirst());
        Number overlayStyle = (Number) themeSpec.getSecond();
        if (overlayStyle != null) {
            getTheme().applyStyle(overlayStyle.intValue(), true);
        }
        if (savedInstanceState != null) {
            // The class loader lets the bundle resolve the app's own parcelable classes, and
            // keySet() forces unparcelling now, so a broken bundle fails here rather than inside
            // super.onCreate.
            savedInstanceState.setClassLoader(getClass().getClassLoader());
            try {
                savedInstanceState.keySet();
            } catch (Throwable ts) {
                // Only a state that can no longer be unmarshalled is dropped; anything else is rethrown.
                boolean corrupted = false;
                Throwable cur = ts;
                // Walks the whole cause chain. A BadParcelableException, a ClassNotFoundException
                // or that unmarshalling message at any level marks the state as corrupted.
                while (cur != null) {
                    if (cur instanceof BadParcelableException || cur instanceof ClassNotFoundException) {
                        corrupted = true;
                        break;
                    }
                    String message = cur.getMessage();
                    if (message != null && Strings.contains(message, "ClassNotFoundException when unmarshalling", false)) {
                        corrupted = true;
                        break;
                    }
                    cur = cur.getCause();
                }
                if (!corrupted) {
                    throw ts;
                }
                AppLog.warn("SavedState", "drop corrupted savedInstanceState for " + getClass().getSimpleName(), ts);
                // Continuing with null makes the activity start without saved state instead of
                // crashing.
                savedInstanceState = null;
            }
        }
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);

        AppSettings settings;
        try {
            // AppSession.prefs may not be set yet. The Kotlin intrinsic then throws
            // UninitializedPropertyAccessException, which is caught so settings are built from the
            // application context instead.
            settings = AppSession.prefs;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
        } catch (UninitializedPropertyAccessException e) {
            settings = new AppSettings(getApplicationContext());
        }
        textScale = CoroutineUtils.clamp(settings.uiScale(), 0.7f, 1.4f);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing happens when a subclass disables scaling or the activity is finishing or
        // destroyed.
        if (!isScaleEnabled()) return;
        if (isFinishing() || isDestroyed()) return;

        Float f = textScale;
        float from;
        // textScale is normally set by onCreate. If it is null, the current setting becomes the
        // baseline, so this resume normally finds no change.
        if (f != null) {
            from = f.floatValue();
        } else {
            AppSettings settings;
            try {
                settings = AppSession.prefs;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            } catch (UninitializedPropertyAccessException e) {
                settings = new AppSettings(getApplicationContext());
            }
            from = CoroutineUtils.clamp(settings.uiScale(), 0.7f, 1.4f);
            textScale = from;
        }

        AppSettings settings;
        try {
            settings = AppSession.prefs;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
        } catch (UninitializedPropertyAccessException e) {
            settings = new AppSettings(getApplicationContext());
        }
        float current = CoroutineUtils.clamp(settings.uiScale(), 0.7f, 1.4f);
        // Exact float comparison: only a setting changed since the baseline was recorded leads on
        // to the deferred action.
        boolean boolToCheck = from != current;
        if (!boolToCheck) return;

        // The new scale becomes the baseline and the action is queued on the UI thread through the
        // decor view. Without a window or decor view nothing is posted, but scaleApplied stays
        // set.
        if (!scaleApplied) {
            scaleApplied = true;
            textScale = current;

            Window window = getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.post(new DeferredAction(this, 11));
                }
            }
        }
    }

    /**
     * Applies the activity's current theme through ViewExtensions, then refreshes its views.
     */
    public final void reapplyThemeAndRefresh() {
        ViewExtensions.applyTheme(this, ViewExtensions.currentTheme(this).theme);
        ViewExtensions.refreshViews(this);
    }

    /**
     * Returns true by default; an override that returns false makes onResume skip the scale check.
     */
    public boolean isScaleEnabled() {
        return true;
    }
}
