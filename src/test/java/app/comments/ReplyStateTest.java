package app.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

/** Paging through a reply thread: the root is no reply, and the thread ends at its total or an empty page. */
public class ReplyStateTest {
    private static VideoCommentItem item(String key) {
        return new VideoCommentItem(key, 1L, 1L, 1, 1L, "u", null, null, false, "m", Collections.emptyMap(),
                Collections.emptyList(), 0L, 0L, 0L, 0, Collections.emptyList(), null, false, false, false);
    }

    private static ReplyPage page(int total, VideoCommentItem root, VideoCommentItem... replies) {
        return new ReplyPage(total, root, new ArrayList<>(Arrays.asList(replies)));
    }

    @Test
    public void theThreadEndsWhenTheRepliesReachTheTotalNotCountingTheRoot() {
        ReplyState state = new ReplyState();
        state.applyPage(page(3, item("thread_root:9"), item("thread:1"), item("thread:2")));
        assertEquals(2, state.replyCount());
        assertEquals(3, state.items.size());
        assertFalse(state.finished);

        state.applyPage(page(2, null, item("thread:1"), item("thread:2")));
        assertEquals(2, state.replyCount());
        assertTrue(state.finished);
    }

    @Test
    public void anUnknownTotalEndsOnlyWithAnEmptyPage() {
        ReplyState state = new ReplyState();
        state.applyPage(page(-1, null, item("thread:1")));
        assertFalse(state.finished);
        state.applyPage(page(-1, item("thread_root:9")));
        assertEquals(0, state.replyCount());
        assertTrue(state.finished);
    }
}
