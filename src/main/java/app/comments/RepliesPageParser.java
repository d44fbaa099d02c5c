/*
 * Turns a replies JSON object into a CommentPage. It reads the total from page.count and parses
 * the replies array with CommentParser.parseReplies, passing the stored oid, true and the
 * repository's current time value.
 */
package app.comments;

import kotlin.Unit;
import app.keys.CommentRepository;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RepliesPageParser extends K3.i implements R3.p_2 {
    public final JSONObject $replyJson;
    public final int $defaultCount;
    public final long $oid;
    public final CommentRepository repo;

    public RepliesPageParser(JSONObject json, int defaultCount, long oid, CommentRepository repository,
                             I3.d_2 continuation) {
        super(2, continuation);
        this.$replyJson = json;
        this.$defaultCount = defaultCount;
        this.$oid = oid;
        this.repo = repository;
    }

    /**
     * Builds a fresh parser over the same JSON, count, oid and repository, bound to the new
     * continuation. j uses it and runs p with Unit.
     */
    @Override
    public final I3.d_2 n(Object obj, I3.d_2 continuation) {
        return new RepliesPageParser(this.$replyJson, this.$defaultCount, this.$oid, this.repo, continuation);
    }

    @Override
    public final Object j(Object scope, Object continuation) {
        return ((RepliesPageParser) n(scope, (I3.d_2) continuation)).p(Unit.INSTANCE);
    }

    @Override
    public final Object p(Object obj) {
        k0.c_2.c0(obj);
        JSONObject data = this.$replyJson;
        JSONObject page = data.optJSONObject("page");
        if (page == null) page = new JSONObject();
        // A missing page or count yields the default, and a negative count also falls back.
        // Example: with a default of 20, a count of -1 gives 20 and a count of 35 gives 35.
        int i = this.$defaultCount;
        Integer num = new Integer(page.optInt("count", i));
        if (num.intValue() < 0) {
            num = null;
        }
        i = num != null ? num.intValue() : i;
        JSONArray replies = data.optJSONArray("replies");
        // A missing replies array becomes an empty one, so the page then holds no replies instead
        // of failing.
        if (replies == null) replies = new JSONArray();
        CommentRepository repository = this.repo;
        return new CommentPage(i, CommentParser.parseReplies(replies, this.$oid, true, ((Number) repository.timeProvider.a()).longValue()));
    }
}
