/*
 * Coroutine body that makes one blocking PlayURL playView gRPC call: j builds a fresh copy through
 * n holding the same request and runs p with Unit. p passes the resume value to k0.c_2.c0, then
 * calls the stub on DialogUtils.channel(). Failures go through DialogUtils.mapError, and the outer
 * handler rethrows the resulting throwable unwrapped.
 */
package app.playurl;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import bilibili.pgc.gateway.player.v2.PlayURLGrpc;
import bilibili.pgc.gateway.player.v2.PlayViewReq;

import java.util.concurrent.TimeUnit;

public final class PlayViewFunction extends K3.i implements R3.p_2 {
    public final PlayViewReq request;

    public PlayViewFunction(PlayViewReq request, I3.d_2 completion) {
        super(2, completion);
        this.request = request;
    }

    @Override
    public final Object j(Object scope, Object completion) {
        return ((PlayViewFunction) n((CoroutineScope) scope, (I3.d_2) completion)).p(Unit.INSTANCE);
    }

    @Override
    public final I3.d_2 n(Object value, I3.d_2 completion) {
        return new PlayViewFunction(request, completion);
    }

    @Override
    public final Object p(Object result) {
        try {
            k0.c_2.c0(result);
            PlayViewReq request = this.request;
            try {
                // The 20-second deadline bounds the call; when it expires the blocking stub throws
                // a StatusRuntimeException with DEADLINE_EXCEEDED, which mapError receives like
                // any other error.
                return ((PlayURLGrpc.PlayURLBlockingStub) PlayURLGrpc.newBlockingStub(DialogUtils.channel())
                        .withDeadlineAfter(20L, TimeUnit.SECONDS)).playView(request);
            } catch (Throwable e) {
                throw DialogUtils.mapError(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
