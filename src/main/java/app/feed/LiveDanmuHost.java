/*
 * One server endpoint: a required host name plus a wssPort and a wsPort, with value equality over
 * all three fields.
 */
package app.feed;

import m0.LogFormat;
import kotlin.jvm.internal.Intrinsics;

public final /* data */ class LiveDanmuHost {

    public final String host;

    public final int wssPort;

    public final int wsPort;

    public LiveDanmuHost(String host, int wssPort, int wsPort) {
        Intrinsics.checkNotNullParameter(host, "host");
        this.host = host;
        this.wssPort = wssPort;
        this.wsPort = wsPort;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveDanmuHost)) {
            return false;
        }
        LiveDanmuHost liveDanmuHost = (LiveDanmuHost) obj;
        if (!Intrinsics.areEqual(this.host, liveDanmuHost.host)) {
            return false;
        }
        if (this.wssPort != liveDanmuHost.wssPort) {
            return false;
        }
        return this.wsPort == liveDanmuHost.wsPort;
    }

    /**
     * Combines the fields as (host.hashCode()*31 + wssPort)*31 + wsPort. With a host hash of 0,
     * ports 443 and 80 give 443*31 + 80 = 13813, so swapping the two ports changes the hash.
     */
    public final int hashCode() {
        return (((this.host.hashCode() * 31) + this.wssPort) * 31) + this.wsPort;
    }

    /**
     * The text follows the field order and ends with the wsPort value and a closing parenthesis.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("LiveDanmuHost(host=");
        sb.append(this.host);
        sb.append(", wssPort=");
        sb.append(this.wssPort);
        sb.append(", wsPort=");
        return LogFormat.appendIntAndFinish(sb, this.wsPort, ")");
    }
}
