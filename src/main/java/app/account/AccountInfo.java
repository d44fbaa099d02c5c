/*
 * Built by AccountStore.infoFor from an entry: its id, its display name and whether its id equals
 * the current one.
 */
package app.account;

/**
 * A saved account as the account list shows it.
 */
public final class AccountInfo {
    public final String id;
    public final String name;
    public final boolean isCurrent;

    public AccountInfo(String id, String name, boolean isCurrent) {
        this.id = id;
        this.name = name;
        this.isCurrent = isCurrent;
    }
}
