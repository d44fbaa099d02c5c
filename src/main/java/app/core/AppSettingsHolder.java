/*
 * Subclass of app.keys.AppSession that cannot be instantiated; all its static members are
 * inherited.
 */
package app.core;

/** Another name of app.keys.AppSession: AppSettingsHolder.prefs is AppSession.prefs. */
public final class AppSettingsHolder extends app.keys.AppSession {
    private AppSettingsHolder() {
    }
}
