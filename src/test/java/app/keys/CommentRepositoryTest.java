/*
 * Starts a StubServer on a free port for each test, points the app's API base URL at it, and calls
 * CommentRepository's suspend fetches through runBlocking. The tests cover a video's comments in
 * two orders, a page past the end, a reply thread with its root, and service error codes reaching
 * the caller as exceptions. The repository gets a fixed clock so anything it derives from the
 * current time is the same on every run.
 */
package app.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.comments.CommentPage;
import app.comments.ReplyPage;
import app.comments.VideoCommentItem;
import app.feed.BiliApiException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** CommentRepository's pages of comments and of a reply thread against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommentRepositoryTest {
    /** 2025-01-05 00:00 UTC, a few days after the catalogue's comments on video 100001. */
    private static final long NOW_MS = 1_736_035_200_000L;

    private StubServer server;
    private CommentRepository repository;

    /**
     * Lets a lambda stand for a Kotlin suspend call. From Java, a suspend function takes a
     * trailing Continuation and returns either its result or a suspension marker.
     */
    private interface SuspendCall {
        Object call(Continuation<? super Object> continuation);
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port. baseUrl() then gives the real address, which
        // is why setApiBaseUrl must follow start.
        server = new StubServer(0).start();
        AppSession.prefs.setApiBaseUrl(server.baseUrl());
        // The clock lambda always returns NOW_MS.
        repository = new CommentRepository(() -> NOW_MS);
    }

    @After
    public void stopServer() {
        // Stopping the server after each test lets the next @Before start a fresh one on a new
        // port.
        server.stop();
    }

    private static Object run(SuspendCall call) throws Exception {
        // runBlocking starts a coroutine with an empty context and blocks until the call finishes.
        // It returns the call's value or rethrows its exception, which is how the error test
        // catches the service exception.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.call(continuation));
    }

    /**
     * Keeps the items' order, so comparing the lists checks order as well as contents.
     */
    private static List<Long> rpids(List<VideoCommentItem> items) {
        List<Long> rpids = new ArrayList<>();
        for (VideoCommentItem item : items) {
            rpids.add(item.rpid);
        }
        return rpids;
    }

    @Test
    public void hotAndNewSortTheCommentsOfAVideo() throws Exception {
        // The second argument picks the order. Here 1 gives hot order, and 0 in the call below
        // gives newest first, which reverses the two comments.
        CommentPage hot = (CommentPage) run(c -> repository.fetchComments(100001L, 1, 1, -1, c));
        assertEquals(2, hot.totalCount);
        assertEquals(Arrays.asList(700001L, 700002L), rpids(hot.items));
        VideoCommentItem first = hot.items.get(0);
        // Keys carry the item's role: a listed comment is comment:<rpid>, while the thread test
        // uses thread_root: and thread:.
        assertEquals("comment:700001", first.key);
        assertEquals(2002L, first.mid);
        assertEquals("山间厨房", first.userName);
        assertEquals(Integer.valueOf(5), first.userLevel);
        assertEquals("高压包那段看得我手心出汗", first.message);
        assertEquals(320L, first.likeCount);
        assertEquals(2, first.replyCount);
        assertEquals(2, first.replyPreviews.size());
        assertTrue(first.canOpenThread);
        // The avatar URL is built on the server's base URL, so it changes with the random port and
        // is compared against baseUrl().
        assertEquals(server.baseUrl() + "/stub/img/face_2002.png", first.avatarUrl);

        CommentPage newest = (CommentPage) run(c -> repository.fetchComments(100001L, 0, 1, -1, c));
        assertEquals(Arrays.asList(700002L, 700001L), rpids(newest.items));
    }

    @Test
    public void aPageAfterTheLastIsEmpty() throws Exception {
        // With totalCount 2, page 2 lies past the end: the total still comes back, but the items
        // are empty.
        CommentPage second = (CommentPage) run(c -> repository.fetchComments(100001L, 1, 2, 2, c));
        assertEquals(2, second.totalCount);
        assertTrue(second.items.isEmpty());
    }

    @Test
    public void replyThreadHasItsRootAndRepliesOldestFirst() throws Exception {
        // The thread's root is flagged isThreadRoot and cannot open a thread again, and its
        // replies come oldest first.
        ReplyPage thread = (ReplyPage) run(c -> repository.fetchReplies(1, -1, 100001L, 700001L, c));
        assertEquals(2, thread.totalCount);
        assertNotNull(thread.rootItem);
        assertEquals("thread_root:700001", thread.rootItem.key);
        assertTrue(thread.rootItem.isThreadRoot);
        assertFalse(thread.rootItem.canOpenThread);
        assertEquals(Arrays.asList(700011L, 700012L), rpids(thread.replies));
        assertEquals("thread:700011", thread.replies.get(0).key);
        assertEquals("放过电的，放心", thread.replies.get(0).message);
        assertEquals("电视修理铺", thread.replies.get(0).userName);
        assertFalse(thread.replies.get(0).isThreadRoot);
        assertEquals("求电容型号", thread.replies.get(1).message);
    }

    @Test
    public void unknownThreadOrVideoReachesTheCallerAsAServiceError() throws Exception {
        try {
            // Thread 123 does not exist under video 100001, so the service answers with code 12022
            // and the call throws instead of returning an empty page.
            run(c -> repository.fetchReplies(1, -1, 100001L, 123L, c));
            fail("expected a service error");
        } catch (BiliApiException e) {
            assertEquals(12022, e.code);
        }
        try {
            // Video 999999 is unknown, and the service code -404 arrives as the exception's code.
            run(c -> repository.fetchComments(999999L, 1, 1, -1, c));
            fail("expected a service error");
        } catch (BiliApiException e) {
            assertEquals(-404, e.code);
        }
    }
}
