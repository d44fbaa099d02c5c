/*
 * Drives DynamicFeedRepository's suspend calls from Java against a StubServer that is started on a
 * free port before each test and stopped after it, with AppSession's API base URL pointed at that
 * server. Each suspend call is wrapped in run, which blocks on runBlocking and hands back the raw
 * result for the test to cast. apiError does the same but expects a BiliApiException. Tests that
 * need an account call logIn first, which drives the QR login flow so the shared
 * AppSession.apiClient is logged in for the rest of that test. REPO is the repository's single
 * INSTANCE, so every test goes through the same object.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.feed.card.BangumiSeason;
import app.feed.card.CardFilter;
import app.feed.card.Following;
import app.feed.card.LiveAreaParent;
import app.feed.card.SeasonDetail;
import app.feed.card.VideoCardInfo;
import app.keys.AppSession;
import app.video.UgcSeasonArchivesPage;
import app.video.VideoDetail;
import app.video.VideoDetailPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import model.Episode;
import model.EpisodeGroup;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** DynamicFeedRepository's calls against the stand-in server on 127.0.0.1 and its data files. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedRepositoryTest {
    private static final DynamicFeedRepository REPO = DynamicFeedRepository.INSTANCE;

    private StubServer server;

    /** A suspend call of the repository, run to its end. */
    private interface SuspendCall {
        /**
         * Matches the shape a Kotlin suspend function takes when called from Java: the
         * continuation is passed in explicitly, and the return is either the result or a
         * suspension marker that runBlocking resolves.
         */
        Object call(kotlin.coroutines.Continuation<? super Object> continuation);
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, so its real address is read back through
        // baseUrl() on the next line.
        server = new StubServer(0).start();
        // Every later API call goes to the base URL held in the prefs, so this has to happen
        // before the first request of the test.
        AppSession.prefs.setApiBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        // @After runs even when the test failed, so the server is always stopped before the next
        // test starts another.
        server.stop();
    }

    private static Object run(SuspendCall call) throws Exception {
        // runBlocking hands the lambda a continuation, the repository call runs on it, and the
        // test thread waits until it completes. The result comes back untyped, and an exception
        // from the call, such as BiliApiException, is rethrown out of run.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.call(continuation));
    }

    /** Logs in as the catalogue's account (1001) through the QR flow, confirmed by the test's own call. */
    private static void logIn() throws Exception {
        // The qrcode_key from generate ties the three requests together: the stub-only confirm
        // endpoint is told that key before the poll asks about it, so the order generate, confirm,
        // poll cannot change.
        JSONObject generated = AppSession.apiClient.getApi("/x/passport-login/web/qrcode/generate", null);
        String key = generated.getJSONObject("data").getString("qrcode_key");
        AppSession.apiClient.postApi("/stub/confirm-qr", Collections.singletonMap("qrcode_key", key));
        AppSession.apiClient.getApi("/x/passport-login/web/qrcode/poll", Collections.singletonMap("qrcode_key", key));
        // Fails here rather than in a later assertion if the flow did not leave the client logged
        // in.
        assertTrue(AppSession.apiClient.isLoggedIn());
    }

    private static BiliApiException apiError(SuspendCall call) throws Exception {
        // Only BiliApiException is caught; any other exception leaves apiError and fails the test
        // as an error.
        try {
            run(call);
        } catch (BiliApiException e) {
            return e;
        }
        // Reached only when the call completed normally. fail throws, so the return below never
        // runs and is there only for the compiler.
        fail("expected a service error");
        return null;
    }

    /**
     * Casts every card to VideoCardInfo, so a list holding another card type throws
     * ClassCastException. The order of the bvids is kept so tests can assert ordering.
     */
    private static List<String> bvids(List<?> cards) {
        List<String> result = new ArrayList<>();
        for (Object card : cards) {
            result.add(((VideoCardInfo) card).bvid);
        }
        return result;
    }

    @Test
    public void navInfoTellsTheLoginStateBeforeAndAfterLogin() throws Exception {
        // Without a login the nav call still returns normally, with code -101 and isLogin false in
        // the JSON, so the test reads the code from the body rather than catching an exception.
        JSONObject before = (JSONObject) run(REPO::fetchNavInfo);
        assertEquals(-101, before.getInt("code"));
        assertFalse(before.getJSONObject("data").getBoolean("isLogin"));

        logIn();
        // After logIn the same kind of call returns the account's fields: mid 1001, its name and
        // level 4.
        JSONObject data = ((JSONObject) run(REPO::fetchNav)).getJSONObject("data");
        assertTrue(data.getBoolean("isLogin"));
        assertEquals(1001L, data.getLong("mid"));
        assertEquals("测试观众", data.getString("uname"));
        assertEquals(4, data.getJSONObject("level_info").getInt("current_level"));
    }

    @Test
    public void regionListPagesNewestFirst() throws Exception {
        // With one card per page and two cards in total, page 1 holds only the newer BV1st4y1A7a2
        // and hasMore is true.
        PageResponse first = (PageResponse) run(c -> REPO.fetchPage(95L, 1, 1, 0, c));
        assertEquals(Collections.singletonList("BV1st4y1A7a2"), bvids(first.items));
        assertTrue(first.hasMore);
        assertEquals(2, first.total);

        // Page 2 reaches the total of two, so hasMore turns false. The card also checks the owner
        // name, the view count and the duration in seconds (754, that is 12 min 34 s).
        PageResponse second = (PageResponse) run(c -> REPO.fetchPage(95L, 2, 1, 0, c));
        VideoCardInfo card = (VideoCardInfo) second.items.get(0);
        assertEquals("BV1st4y1A7a1", card.bvid);
        assertEquals("电视修理铺", card.ownerName);
        assertEquals(Long.valueOf(128000L), card.view);
        assertEquals(754, card.durationSec);
        assertFalse(second.hasMore);
    }

    @Test
    public void followedPostsNeedALogin() throws Exception {
        // The followed-posts feed is refused when no login happened, and the repository raises it
        // as a BiliApiException that carries the -101 code.
        BiliApiException error = apiError(c -> REPO.fetchDynamicPage(null, c));
        assertEquals(-101, error.code);
    }

    @Test
    public void followedPostsPageByOffset() throws Exception {
        logIn();
        // A null offset asks for the first page. Its nextOffset, here "2", is handed unchanged to
        // fetch for the next page.
        DynamicPage first = (DynamicPage) run(c -> REPO.fetchDynamicPage(null, c));
        assertEquals(Arrays.asList("BV1st4y1A7a3", "BV1st4y1A7a2"), bvids(first.items));
        VideoCardInfo newest = (VideoCardInfo) first.items.get(0);
        assertEquals(Long.valueOf(342000L), newest.view);
        assertEquals(Long.valueOf(2002L), newest.ownerMid);
        assertEquals(620, newest.durationSec);
        assertEquals("2", first.nextOffset);

        // The one remaining older post comes back with a null nextOffset, which is how the last
        // page is recognised.
        DynamicPage second = (DynamicPage) run(c -> REPO.fetch(first.nextOffset, 0L, c));
        assertEquals(Collections.singletonList("BV1st4y1A7a1"), bvids(second.items));
        assertNull(second.nextOffset);
    }

    @Test
    public void openingAnUploadersPostsClearsItsNewPostMark() throws Exception {
        logIn();
        // The server marks 2001 and 2002 as having new posts. Clearing 2001 removes only that id
        // from the next load.
        assertEquals(new HashSet<>(Arrays.asList(2001L, 2002L)), run(REPO::loadRecentUpdateIds));
        run(c -> REPO.clearRecentUpdate(2001L, c));
        assertEquals(Collections.singleton(2002L), run(REPO::loadRecentUpdateIds));
    }

    @Test
    public void aFollowShowsInTheCountsAndTheFollowings() throws Exception {
        logIn();
        // fetchUserStats is read before and after the follow so the server-side change is visible:
        // 2003 goes from 0 followers to 1.
        DynamicFeedRepository.RelationStat before = (DynamicFeedRepository.RelationStat) run(c -> REPO.fetchUserStats(2003L, c));
        assertEquals(0L, before.getFollowers());

        run(c -> REPO.modifyRelation(1, 11, 2003L, c));
        DynamicFeedRepository.RelationStat after = (DynamicFeedRepository.RelationStat) run(c -> REPO.fetchUserStats(2003L, c));
        assertEquals(1L, after.getFollowers());
        // Account 1001 follows 2001 and 2002 at the start, so adding 2003 makes its following
        // count 3.
        DynamicFeedRepository.RelationStat mine = (DynamicFeedRepository.RelationStat) run(c -> REPO.fetchUserStats(1001L, c));
        assertEquals(3L, mine.getFollowing());
        assertTrue(((SpaceAccInfo) run(c -> REPO.fetchRelation(2003L, c))).isFollowed);

        // The followings list puts the newest follow first, so 2003 is at index 0. All three fit
        // in a page size of 50, so hasMore is false.
        PageResponse followings = (PageResponse) run(c -> REPO.followings(1001L, 1, 50, null, c));
        assertEquals(3, followings.total);
        assertEquals(2003L, ((Following) followings.items.get(0)).mid);
        assertFalse(followings.hasMore);
    }

    @Test
    public void aRelationChangeWithoutLoginAsksForOne() throws Exception {
        try {
            // Without a login the call fails with IllegalStateException "missing_csrf" rather than
            // with a BiliApiException from the service.
            run(c -> REPO.modifyRelation(1, 11, 2003L, c));
            fail("expected missing_csrf");
        } catch (IllegalStateException e) {
            assertEquals("missing_csrf", e.getMessage());
        }
    }

    @Test
    public void aFavouriteChangeShowsInTheFolders() throws Exception {
        logIn();
        // fetchRange lists the account's two folders, each with its favState for video 100001. The
        // second folder starts without the video.
        List<?> before = (List<?>) run(c -> REPO.fetchRange(100001L, 1001L, c));
        assertEquals(2, before.size());
        FavFolderWithState reference = (FavFolderWithState) before.get(1);
        assertEquals("修理参考", reference.title);
        assertFalse(reference.favState);

        // Adds video 100001 to folder 8002 and removes it from none. The re-read shows the folder
        // at index 1 flipping, so that is folder 8002.
        run(c -> REPO.updateFavoriteFolders(100001L, Collections.singletonList(8002L), Collections.emptyList(), c));
        // queryTimeRange returns the same folder-list shape. After the change the second folder
        // holds the video with mediaCount 1, and the first folder is unchanged.
        List<?> after = (List<?>) run(c -> REPO.queryTimeRange(100001L, 1001L, c));
        FavFolderWithState updated = (FavFolderWithState) after.get(1);
        assertTrue(updated.favState);
        assertEquals(1, updated.mediaCount);
        assertFalse(((FavFolderWithState) after.get(0)).favState);
    }

    @Test
    public void anUploadersVideosComeNewestFirst() throws Exception {
        // An uploader's archive lists their videos newest first, a2 then a1. Both fit on page 1,
        // so hasMore is false with a total of 2.
        PageResponse page = (PageResponse) run(c -> REPO.fetchArchive(2001L, 1, c));
        assertEquals(Arrays.asList("BV1st4y1A7a2", "BV1st4y1A7a1"), bvids(page.items));
        assertEquals(Long.valueOf(56000L), ((VideoCardInfo) page.items.get(0)).view);
        assertEquals(305, ((VideoCardInfo) page.items.get(0)).durationSec);
        assertFalse(page.hasMore);
        assertEquals(2, page.total);
    }

    @Test
    public void aCollectionPagesInItsOrderOrReversed() throws Exception {
        // The last flag reverses the collection's order. false gives the collection's own order
        // a1, a2, and true gives a2, a1 for the same page 1 of up to 30.
        UgcSeasonArchivesPage page = (UgcSeasonArchivesPage) run(c -> REPO.seasonArchives(2001L, 7001L, 1, 30, false, c));
        assertEquals(Integer.valueOf(2), page.totalCount);
        assertEquals(Arrays.asList("BV1st4y1A7a1", "BV1st4y1A7a2"), bvids(page.items));

        UgcSeasonArchivesPage reversed = (UgcSeasonArchivesPage) run(c -> REPO.seasonArchives(2001L, 7001L, 1, 30, true, c));
        assertEquals(Arrays.asList("BV1st4y1A7a2", "BV1st4y1A7a1"), bvids(reversed.items));
    }

    @Test
    public void aVideoDetailHasItsPartsOwnerAndCollection() throws Exception {
        // Looking up a1 by bvid gives aid 100001, two parts, and the collection id 7001 that the
        // seasonArchives test pages through.
        VideoDetail detail = (VideoDetail) run(c -> REPO.fetchByKey("BV1st4y1A7a1", c));
        assertEquals(Long.valueOf(100001L), detail.aid);
        assertEquals("老电视修复记录：从不开机到满屏雪花", detail.title);
        assertEquals(2001L, detail.owner.mid);
        assertEquals(Long.valueOf(9800L), detail.stat.like);
        assertEquals(2, detail.pages.size());
        assertEquals("换件与通电", ((VideoDetailPage) detail.pages.get(1)).title);
        assertEquals(Long.valueOf(7001L), detail.ugcSeason.id);

        VideoDetail byAid = (VideoDetail) run(c -> REPO.fetchByAid(100003L, c));
        assertEquals("BV1st4y1A7a3", byAid.bvid);

        // An aid the server does not know comes back as a BiliApiException with code -404, not as
        // a null detail.
        assertEquals(-404, apiError(c -> REPO.fetchByAid(999L, c)).code);
    }

    @Test
    public void relatedVideosPutTheUploadersOwnFirst() throws Exception {
        // For a1, the same uploader's a2 comes ahead of the other uploaders' videos, and a1 itself
        // is not among the results.
        List<?> related = (List<?>) run(c -> REPO.requestRecommendations("BV1st4y1A7a1", null, c));
        assertEquals(Arrays.asList("BV1st4y1A7a2", "BV1st4y1A7a4", "BV1st4y1A7a3"), bvids(related));
    }

    @Test
    public void nextVideoCandidatesLeaveOutTheCurrentOne() throws Exception {
        // Searches by keyword but drops aid 100001, which is a1 according to the detail test. The
        // card is found by its bvid, so the test does not depend on result order.
        List<?> found = (List<?>) run(c -> REPO.fetchFeed("电视", 100001L, c));
        assertTrue(bvids(found).contains("BV1st4y1A7a2"));
        assertFalse(bvids(found).contains("BV1st4y1A7a1"));
        VideoCardInfo card = (VideoCardInfo) found.get(bvids(found).indexOf("BV1st4y1A7a2"));
        assertEquals(305, card.durationSec);
        assertEquals(Long.valueOf(2001L), card.ownerMid);
    }

    @Test
    public void liveAreasComeWithTheirChildren() throws Exception {
        // Parent areas come back with their child areas attached: the third of three has id 10 and
        // three children.
        List<?> parents = (List<?>) run(c -> REPO.loadLiveAreas(true, c));
        assertEquals(3, parents.size());
        LiveAreaParent life = (LiveAreaParent) parents.get(2);
        assertEquals(10, life.id);
        assertEquals("生活", life.name);
        assertEquals(3, life.children.size());
    }

    private static List<Long> episodeIds(List<Episode> episodes) {
        List<Long> ids = new ArrayList<>();
        for (Episode episode : episodes) {
            ids.add(episode.id);
        }
        return ids;
    }

    @Test
    public void seriesDetailListsMainEpisodesThenGroups() throws Exception {
        // Season 41001 splits its episodes three ways: 61001 and 61002 form the main list, 61101
        // is in the season's own section, and 61003 ends up in the last section.
        SeasonDetail season = (SeasonDetail) run(c -> REPO.fetchBySeasonId(41001L, c));
        assertEquals(41001L, season.id);
        assertEquals("电视机的一百年", season.title);
        // The trailer of the main list leaves it for the trailing 其他内容 group.
        assertEquals(Arrays.asList(61001L, 61002L), episodeIds(season.episodes));
        // The second main episode keeps its own aid, cid and bvid. Its title is the short "2",
        // while longTitle holds the name.
        Episode second = season.episodes.get(1);
        assertEquals(Long.valueOf(200002L), second.aid);
        assertEquals(Long.valueOf(510002L), second.cid);
        assertEquals("BV1se4y1P7a2", second.bvid);
        assertEquals("2", second.title);
        assertEquals("彩色的年代", second.longTitle);
        // The season's own section comes first and the trailing group last, giving two sections in
        // all.
        assertEquals(2, season.sections.size());
        EpisodeGroup extras = season.sections.get(0);
        assertEquals("花絮", extras.title);
        assertEquals(Arrays.asList(61101L), episodeIds(extras.episodes));
        EpisodeGroup other = season.sections.get(1);
        assertEquals("其他内容", other.title);
        assertEquals(Arrays.asList(61003L), episodeIds(other.episodes));
        assertEquals("预告", other.episodes.get(0).badge);
    }

    @Test
    public void anEpisodeIdFindsItsSeason() throws Exception {
        // An episode id finds the season that contains it, 41004. Both of its episodes stay in the
        // main list, the second keeps its "会员" badge, and there are no sections.
        SeasonDetail season = (SeasonDetail) run(c -> REPO.fetchByEpId(62002L, c));
        assertEquals(41004L, season.seasonId);
        assertEquals(Arrays.asList(62001L, 62002L), episodeIds(season.episodes));
        assertEquals("会员", season.episodes.get(1).badge);
        assertTrue(season.sections.isEmpty());
        // The player's parts list reads the same detail.
        assertEquals(season, run(c -> REPO.fetchDetailByFallback(62002L, c)));
        // assertEquals compares with SeasonDetail's equals, so these two lines pass when the
        // lookup by episode id and the one by season id give a detail equal to the first.
        assertEquals(season, run(c -> REPO.fetchPgcDetail(41004L, c)));
    }

    @Test
    public void anUnknownSeasonReachesTheCallerAsNotFound() throws Exception {
        // Both the -404 code and the server's own message text reach the caller unchanged through
        // BiliApiException.
        BiliApiException error = apiError(c -> REPO.fetchBySeasonId(49999L, c));
        assertEquals(-404, error.code);
        assertEquals("啥都木有", error.apiMessage);
    }

    private static List<Long> seasonIds(List<?> seasons) {
        List<Long> ids = new ArrayList<>();
        for (Object season : seasons) {
            ids.add(((BangumiSeason) season).seasonId);
        }
        return ids;
    }

    @Test
    public void theSeriesFeedsSplitAnimationFromFilmsAndDramas() throws Exception {
        // Animation and films/dramas are separate feeds: 41007 appears only in the first, and
        // 41001 and 41004 only in the second. The first feed ends with hasNext false, the second
        // with a null nextCursor.
        CursorPage anime = (CursorPage) run(c -> REPO.fetchBangumiRecommend(null, 1, c));
        assertEquals(Collections.singletonList(41007L), seasonIds(anime.items));
        assertFalse(anime.hasNext);
        CursorPage cinema = (CursorPage) run(c -> REPO.fetchCinemaRecommend(null, 1, c));
        assertEquals(Arrays.asList(41001L, 41004L), seasonIds(cinema.items));
        assertNull(cinema.nextCursor);
    }

    @Test
    public void danmakuBlockRulesAreTheUsersOwnAndNeedALogin() throws Exception {
        // Reading block rules needs a login: before logIn the call fails with -101.
        assertEquals(-101, apiError(c -> REPO.fetchFilters(true, c)).code);
        logIn();
        CardFilter all = (CardFilter) run(c -> REPO.fetchFilters(true, c));
        assertEquals(Arrays.asList("剧透", "高压"), all.keywords);
        assertEquals(Collections.singletonList("^前方高能"), all.regexes);
        assertEquals(Collections.singletonList("a1b2c3d4"), all.users);
        // With false the blocked senders are left out: the keywords match the first read, while
        // users comes back empty.
        CardFilter withoutSenders = (CardFilter) run(c -> REPO.fetchFilters(false, c));
        assertEquals(all.keywords, withoutSenders.keywords);
        assertTrue(withoutSenders.users.isEmpty());
    }

    @Test
    public void theDanmakuViewGivesSegmentsAndTheUsersSwitches() throws Exception {
        // As a guest, the view gives two segments of 360000 ms (six minutes each) and a count of
        // 2. Its switches have top danmaku allowed and AI filtering off.
        DanmakuWebView guest = (DanmakuWebView) run(c -> REPO.fetchDanmakuWeb(500004L, 300004L, c));
        assertEquals(2, guest.segmentTotal);
        assertEquals(360_000L, guest.segmentPageSizeMs);
        assertEquals(2L, guest.count);
        assertTrue(guest.setting.allowTop);
        assertFalse(guest.setting.aiEnabled);
        logIn();
        // After logIn the same call returns the account's own switches: top and special off,
        // scroll on, and AI on at level 5.
        DanmakuWebSetting own = ((DanmakuWebView) run(c -> REPO.fetchDanmakuWeb(500004L, 300004L, c))).setting;
        assertFalse(own.allowTop);
        assertFalse(own.allowSpecial);
        assertTrue(own.allowScroll);
        assertTrue(own.aiEnabled);
        assertEquals(5, own.aiLevel);
    }
}
