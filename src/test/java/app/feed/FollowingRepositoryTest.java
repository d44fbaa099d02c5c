/*
 * Exercises FollowingRepository.fetchRoom and the follow flow against the server of
 * StubServerRule, whose static await runs a suspend call and whose login signs in a given account.
 * The follow tests post to /x/relation/modify through the shared AppSession.apiClient. They then
 * re-read the followings and pass them through FollowingListParser, checking both the order the
 * server stores and how the parser reads it.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static stubs.server.StubServerRule.await;
import static stubs.server.StubServerRule.login;

import app.feed.card.Following;
import app.keys.AppSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/**
 * FollowingRepository against the stand-in server on 127.0.0.1, and the follow state of the
 * server's follow area as the followings parser reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowingRepositoryTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void roomInfoOfALiveRoom() throws Exception {
        LiveRoomInfo info = await((scope, cont) -> FollowingRepository.fetchRoom(30001L, cont));
        assertEquals(30001L, info.roomId);
        assertEquals(2001L, info.uid);
        assertEquals("电视修理铺", info.uname);
        // The face URL comes back rooted at the server's own base URL, so the expected value is
        // built from server.baseUrl() rather than a fixed host.
        assertEquals(server.baseUrl() + "/stub/img/face_2001.png", info.faceUrl);
        assertEquals("直播修老彩电：通电试机", info.title);
        assertEquals(1, info.liveStatus);
        assertEquals("手工", info.areaName);
        assertEquals("生活", info.parentAreaName);
    }

    @Test
    public void unknownRoomReachesTheCallerAsTheServiceCode() {
        BiliApiException error = assertThrows(BiliApiException.class,
                () -> await((scope, cont) -> FollowingRepository.fetchRoom(99999L, cont)));
        assertEquals(19002000, error.code);
    }

    private static List<Long> followingMids(long mid) throws Exception {
        // Reads page 1 of up to 50 followings straight from the API, then feeds the list and total
        // to FollowingListParser. invoke runs it through await with a real scope and continuation.
        JSONObject data = AppSession.apiClient.getApi("/x/relation/followings", Map.of("vmid", mid, "pn", 1, "ps", 50)).getJSONObject("data");
        PageResponse page = await((scope, cont) -> new FollowingListParser(data.optJSONArray("list"), mid, 1, data.optInt("total"), "desc", 50, cont)
                .invoke(scope, cont));
        List<Long> mids = new ArrayList<>();
        for (Object item : page.items) {
            mids.add(((Following) item).mid);
        }
        return mids;
    }

    @Test
    public void followThenTheFollowingsListShowsItNewestFirst() throws Exception {
        login(1001L);
        assertEquals(List.of(2001L, 2002L), followingMids(1001L));
        // The csrf cookie set by login goes with each change. act 1 follows and act 2 unfollows,
        // as shown by 2003 appearing first and 2001 dropping out.
        String csrf = AppSession.apiClient.getCookie("csrf");
        AppSession.apiClient.postApi("/x/relation/modify", Map.of("fid", 2003L, "act", 1, "re_src", 11, "csrf", csrf));
        assertEquals(List.of(2003L, 2001L, 2002L), followingMids(1001L));
        AppSession.apiClient.postApi("/x/relation/modify", Map.of("fid", 2001L, "act", 2, "re_src", 11, "csrf", csrf));
        assertEquals(List.of(2003L, 2002L), followingMids(1001L));
    }

    @Test
    public void followWithoutLoginIsRefusedWithMinus101() {
        BiliApiException error = assertThrows(BiliApiException.class,
                () -> AppSession.apiClient.postApi("/x/relation/modify", Map.of("fid", 2003L, "act", 1)));
        // Without a login the change is refused with -101 and a non-empty message.
        assertEquals(-101, error.code);
        assertTrue(error.apiMessage.length() > 0);
    }
}
