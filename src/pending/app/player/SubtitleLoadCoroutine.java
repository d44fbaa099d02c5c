/*
 * Coroutine body that calls cancelAutoRefresh on the captured PlayerActivity with the captured
 * language string. invoke builds a fresh instance through create, runs it at once with Unit and
 * returns Unit.
 */
package app.player;

import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.CoroutineUtils;

public final class SubtitleLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerActivity activity;
    public final String subtitleLanguage;

    public SubtitleLoadCoroutine(Continuation continuation, PlayerActivity playerActivity, String str) {
        super(2, continuation);
        this.activity = playerActivity;
        this.subtitleLanguage = str;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        SubtitleLoadCoroutine coroutine = (SubtitleLoadCoroutine) create((CoroutineScope) coroutineScope, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept; a new instance with the same activity and language is
        // bound to the given continuation, so each invoke runs on its own object.
        return new SubtitleLoadCoroutine(continuation, this.activity, this.subtitleLanguage);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes through CoroutineUtils.throwOnFailure before cancelAutoRefresh is
        // called.
        CoroutineUtils.throwOnFailure(obj);
        this.activity.cancelAutoRefresh(this.subtitleLanguage);
        return Unit.INSTANCE;
    }
}
