/*
 * Builds a ReplyPage for one comment thread from JSON: the total count, an optional root comment
 * and the list of replies. Count handling matches RepliesPageParser. Root and replies are parsed
 * with the third flag false, then copied with new keys built from "thread_root:" or "thread:" and
 * each rpid.
 */
package app.comments;

import kotlin.Unit;
import app.keys.CommentRepository;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ThreadRepliesParser extends K3.i implements R3.p_2 {
    public final JSONObject $data;
    public final int $count;
    public final long $oid;
    public final CommentRepository repo;

    public ThreadRepliesParser(JSONObject json, int count, long oid, CommentRepository repository,
                               I3.d_2 continuation) {
        super(2, continuation);
        this.$data = json;
        this.$count = count;
        this.$oid = oid;
        this.repo = repository;
    }

    @Override
    public final I3.d_2 n(Object obj, I3.d_2 continuation) {
        return new ThreadRepliesParser(
                this.$data, this.$count, this.$oid, this.repo, continuation);
    }

    @Override
    public final Object j(Object scope, Object continuation) {
        return ((ThreadRepliesParser) n(scope, (I3.d_2) continuation)).p(Unit.INSTANCE);
    }

    @Override
    public final Object p(Object $result) {
        k0.c_2.c0($result);
        JSONObject data = this.$data;
        JSONObject page = data.optJSONObject("page");
        if (page == null) {
            page = new JSONObject();
        }

        // A missing or negative count falls back to $count. For example, a count of 12 in page is
        // used as is, while -5 gives $count.
        int i = this.$count;
        Integer num = new Integer(page.optInt("count", i));
        if (num.intValue() < 0) {
            num = null;
        }
        if (num != null) i = num.intValue();

        VideoCommentItem root;
        JSONObject rootJson = data.optJSONObject("root");
        CommentRepository repository = this.repo;
        // Root stays null when there is no root object or parseComment returns null. A parsed root
        // gets key "thread_root:" plus its rpid and isThreadRoot true: mask 1572862 has bits 1 and
        // 524288 clear, so both come from the arguments, and bit 2048 set, so pictures are kept.
        if (rootJson != null) {
            root = CommentParser.parseComment(rootJson, this.$oid, false, ((Number) repository.timeProvider.a()).longValue());
            if (root != null) {
                root = VideoCommentItem.copy(
                        root, "thread_root:" + root.rpid, null, true, 1572862);
            } else {
                root = null;
            }
        } else {
            root = null;
        }
        JSONArray replies = data.optJSONArray("replies");
        if (replies == null) {
            replies = new JSONArray();
        }

        // The time value is read again here, separately from the read for the root.
        List<VideoCommentItem> parseReplies = CommentParser.parseReplies(replies, this.$oid, false, ((Number) repository.timeProvider.a()).longValue());
        // The list is presized from F3.o_2.n0(parseReplies). Each reply is copied with mask
        // 2097150, which clears only bit 1, so only the key changes. Pictures and isThreadRoot
        // stay as parsed, and the false argument is ignored.
        ArrayList collection = new ArrayList(F3.o_2.n0(parseReplies));
        for (VideoCommentItem reply : parseReplies) {
            collection.add(VideoCommentItem.copy(
                    reply, m0.u_2.h("thread:", reply.rpid), null, false, 2097150));
        }

        return new ReplyPage(i, root, collection);
    }
}
