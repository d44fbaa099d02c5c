/*
 * Runs a single blocking playViewUnite request against the player-unite gRPC service as a
 * two-argument coroutine lambda. j creates a new instance holding the same PlayViewUniteReq via n
 * and invokes p with Unit; p first hands its argument to k0.c_2.c0, then calls the stub on
 * DialogUtils.channel() with a 20-second deadline.
 */
package app.playurl;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import bilibili.app.playerunite.v1.PlayViewUniteReq;
import bilibili.app.playerunite.v1.PlayerGrpc;

import java.util.concurrent.TimeUnit;

public final class PlayViewUniteFunction extends K3.i implements R3.p_2 {
    public final PlayViewUniteReq request;

    public PlayViewUniteFunction(PlayViewUniteReq request, I3.d_2 completion) {
        super(2, completion);
        this.request = request;
    }

    @Override
    public final Object j(Object scope, Object completion) {
        return ((PlayViewUniteFunction) n((CoroutineScope) scope, (I3.d_2) completion)).p(Unit.INSTANCE);
    }

    @Override
    public final I3.d_2 n(Object value, I3.d_2 completion) {
        return new PlayViewUniteFunction(request, completion);
    }

    @Override
    public final Object p(Object result) {
        try {
            k0.c_2.c0(result);
            PlayViewUniteReq request = this.request;
            try {
                return ((PlayerGrpc.PlayerBlockingStub) PlayerGrpc.newBlockingStub(DialogUtils.channel())
                        .withDeadlineAfter(20L, TimeUnit.SECONDS)).playViewUnite(request);
            } catch (Throwable e) {
                // Every throwable from the call is replaced by the Throwable mapError returns; the
                // outer catch then rethrows it through sneakyThrow, so checked types pass without
                // a throws clause.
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
