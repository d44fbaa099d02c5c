package app.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.keys.CommentRepository;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The count of a comment page or a reply thread: a negative or missing one is the asked-for default, zero stays. */
@RunWith(RobolectricTestRunner.class)
public class RepliesPageParserTest {
    private final CommentRepository repository = new CommentRepository(() -> 1_700_000_000_000L);

    private CommentPage comments(JSONObject json) {
        return (CommentPage) new RepliesPageParser(json, 20, 1L, repository, null).p(kotlin.Unit.INSTANCE);
    }

    private ReplyPage thread(JSONObject json) {
        return (ReplyPage) new ThreadRepliesParser(json, 20, 1L, repository, null).p(kotlin.Unit.INSTANCE);
    }

    @Test
    public void aNegativeOrMissingCountIsTheDefaultAndZeroIsKept() throws Exception {
        CommentPage negative = comments(new JSONObject().put("page", new JSONObject().put("count", -1)));
        assertEquals(20, negative.totalCount);
        assertTrue(negative.items.isEmpty());
        assertEquals(0, comments(new JSONObject().put("page", new JSONObject().put("count", 0))).totalCount);
        assertEquals(20, comments(new JSONObject()).totalCount);

        ReplyPage noRoot = thread(new JSONObject().put("page", new JSONObject().put("count", -5)));
        assertEquals(20, noRoot.totalCount);
        assertNull(noRoot.rootItem);
        assertTrue(noRoot.replies.isEmpty());
        assertEquals(0, thread(new JSONObject().put("page", new JSONObject().put("count", 0))).totalCount);
    }
}
