/*
 * Builds one page of video cards from a list-response JSON object for the given VideoListRequest,
 * as a single-step coroutine. The cards come from the "list" array, and paging flags and a total
 * are derived from no_more together with the request's page and pageSize.
 */
package api.feed.parse;

import app.feed.PlaySource;
import app.video.VideoCardPage;
import app.video.VideoListRequest;
import coroutine.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoListParser extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super VideoCardPage>, Object> {
    public final FeedRepository repository;
    public final JSONObject data;
    public final VideoListRequest request;

    public VideoListParser(FeedRepository feedRepository, JSONObject jSONObject, VideoListRequest videoListRequest, Continuation continuation) {
        super(2, continuation);
        this.repository = feedRepository;
        this.data = jSONObject;
        this.request = videoListRequest;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new VideoListParser(this.repository, this.data, this.request, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super VideoCardPage> continuation) {
        return ((VideoListParser) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        JSONObject data = this.data;
        VideoListRequest request = this.request;
        JSONArray array = data.optJSONArray("list");
        // A missing "list" array is parsed as an empty array, giving an empty card list instead of
        // an error.
        ArrayList cards = FeedParser.parseCardList(array == null ? new JSONArray() : array);
        boolean noMore = data.optBoolean("no_more", false);
        // An empty page ends paging even when no_more is absent or false.
        boolean hasMore = !cards.isEmpty() && !noMore;
        // once the last page is reached the total is estimated from the pages loaded so far
        int total = noMore ? (request.page - 1) * request.pageSize + cards.size() : 0;
        // For page 3 with pageSize 20, 7 cards and no_more true, total is 2*20+7 = 47 and hasMore
        // is false; with no_more false, total stays 0.
        return new VideoCardPage(PlaySource.WEB, request, cards, request.page, hasMore, total);
    }
}
