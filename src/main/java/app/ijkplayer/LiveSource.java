/*
 * Value type naming a live stream by its URL; two instances are equal exactly when their url
 * strings are equal, and hashCode is the url's own hash.
 */
package app.ijkplayer;

import java.util.Objects;

/** Live stream addressed by its URL. */
public final class LiveSource implements MediaSource {
    public final String url;

    public LiveSource(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LiveSource)) return false;
        LiveSource x = (LiveSource) o;
        if (!Objects.equals(url, x.url)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int r = url.hashCode();
        return r;
    }

    @Override
    public String toString() {
        return "Live(url=" + url + ")";
    }
}
