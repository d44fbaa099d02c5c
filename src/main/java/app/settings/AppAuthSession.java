/*
 * Immutable record of one sign-in: every field is set once by the constructor and never changes.
 * The boxed fields mid, expiresInSec, expiresAtMs and isNew can hold null, while createdAtMs is a
 * primitive and always has a value. The two lists are kept as the same references the caller
 * passed, with element types left open.
 */
package app.settings;

import java.util.List;

/**
 * An app-platform sign-in: access token, its lifetime and the client identity it was issued to.
 * The API source "app" needs one with an access token.
 */
public final class AppAuthSession {
    public final String accessToken;
    public final String refreshToken;
    public final Long mid;
    public final Long expiresInSec;
    public final long createdAtMs;
    /**
     * Kept as given; the class does not derive it from createdAtMs and expiresInSec or check that
     * the three agree.
     */
    public final Long expiresAtMs;
    public final String appKey;
    public final String mobiApp;
    public final String platform;
    public final String localId;
    public final Boolean isNew;
    public final List<?> sso;
    public final List<?> cookieDomains;
    /** The sign-in answer as stored, without cookie values. */
    public final String rawJson;

    public AppAuthSession(String accessToken, String refreshToken, Long mid, Long expiresInSec, long createdAtMs,
            Long expiresAtMs, String appKey, String mobiApp, String platform, String localId, Boolean isNew,
            List<?> sso, List<?> cookieDomains, String rawJson) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.mid = mid;
        this.expiresInSec = expiresInSec;
        this.createdAtMs = createdAtMs;
        this.expiresAtMs = expiresAtMs;
        this.appKey = appKey;
        this.mobiApp = mobiApp;
        this.platform = platform;
        this.localId = localId;
        this.isNew = isNew;
        this.sso = sso;
        this.cookieDomains = cookieDomains;
        this.rawJson = rawJson;
    }
}
