/*
 * Turns a playback JSON object into a SubtitleListResult inside a coroutine. The repository
 * creates it with the data and request, invoke makes a fresh copy bound to the caller's
 * continuation, and invokeSuspend does all the parsing in one step without suspending.
 */
package api.feed.parse;

import app.video.PlaybackSessionRequest;
import app.video.SubtitleListResult;
import coroutine.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

import org.json.JSONObject;

public final class SubtitleListParser extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super SubtitleListResult>, Object> {
    public final FeedRepository repository;
    public final JSONObject data;
    public final PlaybackSessionRequest request;

    public SubtitleListParser(FeedRepository feedRepository, JSONObject jSONObject, PlaybackSessionRequest playbackSessionRequest, Continuation continuation) {
        super(2, continuation);
        this.repository = feedRepository;
        this.data = jSONObject;
        this.request = playbackSessionRequest;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SubtitleListParser(this.repository, this.data, this.request, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super SubtitleListResult> continuation) {
        // Each invocation runs a new instance from create, so one parser object can be launched
        // more than once without sharing coroutine state.
        return ((SubtitleListParser) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any JSON is read.
        CoroutineUtils.throwOnFailure(obj);
        JSONObject data = this.data;
        JSONObject subtitle = data.optJSONObject("subtitle");
        // A missing "subtitle" object hands null to parseSubtitles instead of throwing here.
        List subtitles = FeedParser.parseSubtitles(subtitle != null ? subtitle.optJSONArray("subtitles") : null);
        // need_login_subtitle defaults to false when absent, and the extras are parsed from the
        // whole data object, not just the subtitle part.
        return new SubtitleListResult(this.request, subtitles, data.optBoolean("need_login_subtitle", false), FeedParser.parseExtras(data));
    }
}
