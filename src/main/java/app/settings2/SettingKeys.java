/*
 * Non-instantiable holder whose defaultValue always returns the shared IdleStrategy singleton
 * instance.
 */
package app.settings2;

/** The settings screen's state defaults: the update-check state before any check ran. */
public final class SettingKeys {
    private SettingKeys() {
    }

    public static UploadStrategy defaultValue() {
        return IdleStrategy.INSTANCE;
    }
}
