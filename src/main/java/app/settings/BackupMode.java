/*
 * Declaration order makes CONFIG_ONLY ordinal 0 and CONFIG_WITH_CREDENTIALS ordinal 1.
 */
package app.settings;

/** What a settings backup holds: the configuration only, or also the sign-in state and accounts. */
public enum BackupMode {
    CONFIG_ONLY,
    CONFIG_WITH_CREDENTIALS
}
