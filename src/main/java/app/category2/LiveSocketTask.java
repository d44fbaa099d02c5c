/*
 * Runnable with two jobs on a SelectionUtils owner. Mode 0 opens its connection. Any other mode
 * sends a fixed message over the current WebSocket, after wrapping it through transform with
 * packet type 2.
 */
package app.category2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.WebSocket;

import okio.ByteString;

public final class LiveSocketTask implements Runnable {
    public final int mode;
    public final SelectionUtils owner;

    public LiveSocketTask(SelectionUtils owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        SelectionUtils v = this.owner;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(v, "this$0");
                v.connect();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(v, "this$0");
                byte[] a = "[object Object]".getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(a, "getBytes(...)");
                WebSocket sock = v.socket;
                // With no socket open the message is dropped, not queued.
                if (sock != null) {
                    // Wrap the body as a type-2 packet before sending.
                    byte[] payload = v.transform(2, a);
                    sock.send(ByteString.of(Arrays.copyOf(payload, payload.length)));
                }
                return;
            }
        }
    }
}
