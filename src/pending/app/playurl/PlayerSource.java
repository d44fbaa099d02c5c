package app.playurl;

import app.settings.AppAuthSession;

/**
 * Pairs an AppAuthSession with a url in final fields that only the constructor sets.
 */
public final class PlayerSource implements v3.j_2 {
    public final AppAuthSession client;
    public final String url;

    public PlayerSource(AppAuthSession session, String url) {
        this.client = session;
        this.url = url;
    }
}
