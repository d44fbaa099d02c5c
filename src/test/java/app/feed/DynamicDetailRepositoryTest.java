/*
 * Calls DynamicDetailRepository's live-room suspend functions through StubServerRule.await,
 * passing a lambda that receives the scope and continuation. Because assertThrows wraps await
 * directly, a failing call's BiliApiException reaches the test. The tests cover area listings
 * paged by viewer count, the recommended list, play URLs chosen by quality, and the followed-room
 * list before and after a follow made through the relation endpoint. They also cover super chats
 * and the login check on room entry. StubServerRule.login logs an account in by its mid for the
 * tests that need it.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static stubs.server.StubServerRule.await;
import static stubs.server.StubServerRule.login;

import app.feed.card.LiveRoomCard;
import app.feed.card.LiveSuperChat;
import app.keys.AppSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/** The live-room calls of the live screens against the stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailRepositoryTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Each element is cast to LiveRoomCard, so this serves both typed lists and PageResponse's
     * untyped items.
     */
    private static List<Long> roomIds(List<?> rooms) {
        List<Long> ids = new ArrayList<>();
        for (Object room : rooms) {
            ids.add(((LiveRoomCard) room).roomId);
        }
        return ids;
    }

    @Test
    public void areaRoomsArePagedByViewers() throws Exception {
        // The arguments are parent area 10, area 627, page 1, page size 2 and the "online" sort.
        // The two rooms come back in descending viewer order, with 30001 first at 15000.
        List<LiveRoomCard> first = await((scope, cont) -> DynamicDetailRepository.INSTANCE.fetchAreaRooms(10, 627, 1, 2, "online", cont));
        assertEquals(List.of(30001L, 30005L), roomIds(first));
        LiveRoomCard top = first.get(0);
        assertEquals(15000L, top.online);
        assertTrue(top.isLive);
        assertEquals("电视修理铺", top.uname);
        assertEquals(Integer.valueOf(10), top.parentAreaId);
        assertEquals("生活", top.parentAreaName);
        assertEquals(Integer.valueOf(627), top.areaId);
        assertEquals("手工", top.areaName);
        // The cover URL is built on the server's base URL, so it is absolute.
        assertEquals(server.baseUrl() + "/stub/img/live_30001.png", top.coverUrl);

        List<LiveRoomCard> second = await((scope, cont) -> DynamicDetailRepository.INSTANCE.fetchAreaRooms(10, 627, 2, 2, "online", cont));
        // With a page size of 2, page 2 holds the single remaining room, 30006, so this area and
        // sort give three rooms in all.
        assertEquals(List.of(30006L), roomIds(second));
        assertEquals(860L, second.get(0).online);
    }

    @Test
    public void recommendedRoomsAreTheLiveOnesByViewers() throws Exception {
        List<LiveRoomCard> rooms = await((scope, cont) -> DynamicDetailRepository.INSTANCE.fetchItems(1, cont));
        // All seven rooms come back in one call, led by 30002 with 42000 viewers.
        assertEquals(List.of(30002L, 30008L, 30001L, 30003L, 30005L, 30004L, 30006L), roomIds(rooms));
        assertEquals(42000L, rooms.get(0).online);
    }

    @Test
    public void livePlayUrlServesTheAskedQualityOrTheBest() throws Exception {
        LivePlayUrl asked = await((scope, cont) -> DynamicDetailRepository.INSTANCE.fetchLivePlayUrl(30001L, 400, cont));
        assertEquals(400, asked.currentQn);
        // acceptQn lists the offered qualities in the server's order, and qnDesc maps each quality
        // number to its label.
        assertEquals(List.of(10000, 400, 150), asked.acceptQn);
        assertEquals("蓝光", asked.qnDesc.get(400));
        assertEquals(2, asked.lines.size());
        LivePlayLine first = (LivePlayLine) asked.lines.get(0);
        assertEquals(1, first.order);
        // Two lines are returned, the first with order 1, and its URL carries the room id and the
        // served qn as query parameters.
        assertTrue(first.url.startsWith(server.baseUrl() + "/stub/media/clip.mp4?room=30001&qn=400"));

        LivePlayUrl unknownQn = await((scope, cont) -> DynamicDetailRepository.INSTANCE.fetchLivePlayUrl(30001L, 80, cont));
        // qn 80 is not among the accepted values, so the answer falls to 10000, the first entry of
        // acceptQn.
        assertEquals(10000, unknownQn.currentQn);
        BiliApiException error = assertThrows(BiliApiException.class,
                () -> await((scope, cont) -> DynamicDetailRepository.INSTANCE.fetchLivePlayUrl(39999L, 400, cont)));
        // An unknown room id is a service error with code 19002000, not an empty answer.
        assertEquals(19002000, error.code);
    }

    @Test
    public void followThenTheFollowedRoomsShowIt() throws Exception {
        login(1001L);
        PageResponse before = await((scope, cont) -> DynamicDetailRepository.INSTANCE.fetchPage(1, 10, cont));
        assertEquals(List.of(30002L, 30001L), roomIds(before.items));
        // Before the follow, account 1001 sees two live followed rooms, and hasMore is false.
        assertFalse(before.hasMore);

        // The follow is posted straight to the relation endpoint with fid 2003, act 1, re_src 11
        // and the session's csrf cookie.
        AppSession.apiClient.postApi("/x/relation/modify",
                Map.of("fid", 2003L, "act", 1, "re_src", 11, "csrf", AppSession.apiClient.getCookie("csrf")));
        PageResponse after = await((scope, cont) -> DynamicDetailRepository.INSTANCE.fetchPage(1, 10, cont));
        // The newly followed 30003 is added after the two earlier rooms.
        assertEquals(List.of(30002L, 30001L, 30003L), roomIds(after.items));

        PageResponse firstOfTwo = await((scope, cont) -> DynamicDetailRepository.INSTANCE.fetchPage(1, 2, cont));
        assertTrue(firstOfTwo.hasMore);
        // With a page size of 2, three followed rooms give a total of 3 and hasMore true.
        assertEquals(3, firstOfTwo.total);
    }

    @Test
    public void followedRoomsWithoutLoginReachTheCallerAsMinus101() {
        BiliApiException error = assertThrows(BiliApiException.class,
                () -> await((scope, cont) -> DynamicDetailRepository.INSTANCE.fetchPage(1, 10, cont)));
        assertEquals(-101, error.code);
    }

    @Test
    public void superChatsOfARoom() throws Exception {
        List<LiveSuperChat> chats = await((scope, cont) -> DynamicDetailRepository.INSTANCE.fetchSuperChats(30001L, cont));
        assertEquals(2, chats.size());
        LiveSuperChat first = chats.get(0);
        assertEquals(90002L, first.id);
        assertEquals(1001L, first.uid);
        assertEquals("测试观众", first.userName);
        assertEquals(50L, first.price);
        assertEquals("高压包换了吗", first.message);
        assertEquals(Long.valueOf(1737600600L), first.startTimeSeconds);
        assertEquals(Long.valueOf(120L), first.durationSeconds);
        assertEquals("#EDF5FF", first.backgroundColor);
        // A missing background image comes back as null, not an empty string.
        assertEquals(null, first.backgroundImageUrl);
    }

    @Test
    public void roomEntryNeedsALogin() throws Exception {
        // The order matters: the entry report fails with -101 before login, and the same call
        // returns normally once account 1001 is logged in.
        BiliApiException error = assertThrows(BiliApiException.class,
                () -> await((scope, cont) -> DynamicDetailRepository.INSTANCE.reportRoomEntry(30001L, cont)));
        assertEquals(-101, error.code);
        login(1001L);
        await((scope, cont) -> DynamicDetailRepository.INSTANCE.reportRoomEntry(30001L, cont));
    }
}
