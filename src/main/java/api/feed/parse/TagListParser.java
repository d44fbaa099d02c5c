/*
 * Parses a JSON array into a card list through FeedParser inside a coroutine that runs in a single
 * step.
 */
package api.feed.parse;

import coroutine.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

import org.json.JSONArray;

public final class TagListParser extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<?>>, Object> {
    public final FeedRepository repository;
    public final JSONArray array;

    public TagListParser(FeedRepository feedRepository, JSONArray jSONArray, Continuation continuation) {
        super(2, continuation);
        this.repository = feedRepository;
        this.array = jSONArray;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new TagListParser(this.repository, this.array, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super List<?>> continuation) {
        // A fresh instance from create runs each call, so coroutine state is never shared between
        // launches.
        return ((TagListParser) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure the coroutine was resumed with before parsing begins.
        CoroutineUtils.throwOnFailure(obj);
        return FeedParser.parseCardList(this.array);
    }
}
