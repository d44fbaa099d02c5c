/*
 * Turns a JSON array of tag objects into a VideoTagsPage for the given request, running as a
 * single-step coroutine. Every element is filtered in turn and only entries that pass every check
 * become VideoTag objects, kept in array order. The request is passed through unchanged.
 */
package api.feed.parse;

import app.feed.card.VideoTag;
import app.video.VideoTagsPage;
import app.video.VideoTagsRequest;
import common.FloatHashing;
import coroutine.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import text.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TagInfoParser extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super VideoTagsPage>, Object> {
    public final FeedRepository repository;
    public final JSONArray array;
    public final VideoTagsRequest request;

    public TagInfoParser(FeedRepository feedRepository, JSONArray jSONArray, VideoTagsRequest videoTagsRequest, Continuation continuation) {
        super(2, continuation);
        this.repository = feedRepository;
        this.array = jSONArray;
        this.request = videoTagsRequest;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new TagInfoParser(this.repository, this.array, this.request, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super VideoTagsPage> continuation) {
        return ((TagInfoParser) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        JSONArray array = this.array;
        // Capacity is the raw array length, an upper bound because filtered entries are dropped.
        ArrayList tags = new ArrayList<>(array.length());
        int length = array.length();
        for (int index = 0; index < length; index++) {
            JSONObject item = array.optJSONObject(index);
            // Entries that are not JSON objects, including JSON null, are skipped rather than
            // failing the whole page.
            if (item == null) {
                continue;
            }
            String tagType = FloatHashing.optString(item, "tag_type", "", "optString(...)");
            // only channel tags with a positive id and a non-blank name are kept
            if (!tagType.equals("old_channel")) {
                continue;
            }
            // optLong gives 0 for a missing or non-numeric id, which the check below then rejects.
            long tagId = item.optLong("tag_id");
            if (tagId <= 0L) {
                continue;
            }
            // For example, an old_channel item with tag_id 5 and tag_name of only spaces is
            // dropped here.
            String tagName = FloatHashing.optString(item, "tag_name", "", "optString(...)");
            if (StringUtils.isBlank(tagName)) {
                continue;
            }
            String jumpUrl = FloatHashing.optString(item, "jump_url", "", "optString(...)");
            // Blank optional fields become null so the tag holds no empty link.
            if (StringUtils.isBlank(jumpUrl)) {
                jumpUrl = null;
            }
            // music_id is read as a string and, like jump_url, becomes null when blank instead of
            // dropping the tag.
            String musicId = FloatHashing.optString(item, "music_id", "", "optString(...)");
            if (StringUtils.isBlank(musicId)) {
                musicId = null;
            }
            tags.add(new VideoTag(tagId, tagName, tagType, jumpUrl, musicId));
        }
        // An empty or fully filtered array still yields a page, with an empty tag list.
        return new VideoTagsPage(this.request, tags);
    }
}
