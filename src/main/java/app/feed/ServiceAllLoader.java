/*
 * Runs DynamicDetailRepository.parseItems on the stored array as a coroutine body. invoke builds a
 * fresh instance through create with the same items. invokeSuspend then passes the incoming result
 * to throwOnFailure and returns the parsed value directly, with no suspension point of its own.
 */
package app.feed;

import org.json.JSONArray;

import common.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ServiceAllLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JSONArray items;

    public ServiceAllLoader(JSONArray items, Continuation continuation) {
        super(2, continuation);
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ServiceAllLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ServiceAllLoader(this.items, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        return DynamicDetailRepository.parseItems(this.items);
    }
}
