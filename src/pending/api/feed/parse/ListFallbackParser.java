/*
 * Builds a single complete page of video cards from the "list" array of a JSON object, paired with
 * a FetchResult2, as a coroutine that finishes in one step without suspending.
 */
package api.feed.parse;

import app.feed.PlaySource;
import app.video.FetchResult2;
import app.video.VideoCardPage;
import coroutine.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListFallbackParser extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super VideoCardPage>, Object> {
    public final FeedRepository repository;
    public final JSONObject data;
    public final FetchResult2 request;

    public ListFallbackParser(FeedRepository feedRepository, JSONObject jSONObject, FetchResult2 fetchResult2, Continuation continuation) {
        super(2, continuation);
        this.repository = feedRepository;
        this.data = jSONObject;
        this.request = fetchResult2;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ListFallbackParser(this.repository, this.data, this.request, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super VideoCardPage> continuation) {
        return ((ListFallbackParser) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        JSONArray array = this.data.optJSONArray("list");
        // A missing "list" array is parsed as empty, so the page is simply empty.
        ArrayList cards = FeedParser.parseCardList(array == null ? new JSONArray() : array);
        // Always reports page 1 with no further pages, and the total is exactly the number of
        // parsed cards, so 12 cards give total 12.
        return new VideoCardPage(PlaySource.WEB, this.request, cards, 1, false, cards.size());
    }
}
