/*
 * Configures and reads ALPN protocol names on SSLSockets through the SSLParameters API, and
 * decides once at class load whether the running Java supports that API.
 */
package app.util2;

import text.IntParser;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import http.Protocol;

import kotlin.jvm.internal.Intrinsics;

public final class AlpnSocketPlatform extends PlatformBase {
    /**
     * True when java.specification.version yields a number of 9 or more. When the property is
     * missing or yields no number, it is true if SSLSocket declares getApplicationProtocol. A
     * number below 9 gives false without probing.
     */
    public static final boolean supportsApplicationProtocols;

    @Override
    public final void configureProtocols(SSLSocket sslSocket, String str, List list) {
        Intrinsics.checkNotNullParameter(list, "protocols");
        SSLParameters sSLParameters = sslSocket.getSSLParameters();
        ArrayList arrayList = new ArrayList();
        // HTTP_1_0 is filtered out, and the remaining protocols keep their order as wire names.
        for (Object next : list) {
            if (((Protocol) next) != Protocol.HTTP_1_0) {
                arrayList.add(next);
            }
        }
        List mutableList = new ArrayList(CollectionUtils.sizeOrDefault(arrayList));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            mutableList.add(((Protocol) it.next()).wireName);
        }
        // The edited parameters must be set back on the socket for the protocol list to take
        // effect.
        sSLParameters.setApplicationProtocols((String[]) mutableList.toArray(new String[0]));
        sslSocket.setSSLParameters(sSLParameters);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        String selected = null;
        try {
            String applicationProtocol = sslSocket.getApplicationProtocol();
            // Null or empty means nothing was negotiated and gives null, as does a socket that
            // throws UnsupportedOperationException.
            if (!(applicationProtocol == null || applicationProtocol.equals(""))) {
                selected = applicationProtocol;
            }
        } catch (UnsupportedOperationException unused) {
        }
        return selected;
    }

    static {
        Integer num;
        String property = System.getProperty("java.specification.version");
        if (property != null) {
            num = IntParser.parseIntOrNull(property);
        } else {
            num = null;
        }
        boolean z = false;
        if (num != null) {
            if (num.intValue() >= 9) {
                z = true;
            }
        } else {
            try {
                SSLSocket.class.getMethod("getApplicationProtocol", new Class[0]);
                z = true;
            } catch (NoSuchMethodException unused) {
            }
        }
        supportsApplicationProtocols = z;
    }

    public AlpnSocketPlatform() {
        super(0);
    }
}
