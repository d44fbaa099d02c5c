/*
 * Runs SearchApi.search against a StubServer started for each test, through runBlocking. Each
 * search takes a keyword, a PgcPagingKey for the page, and an isCinema flag that chooses film and
 * TV series or anime. The resulting FetchedPage holds BangumiSeason items, the key for the next
 * page, and hasNext. titles pulls the series titles out in order.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.feed.BiliApiException;
import app.feed.card.BangumiSeason;
import app.home.FetchedPage;
import app.home.PgcPagingKey;
import app.keys.AppSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The series search of the anime and film grids against the stand-in server's search_media. */
@RunWith(RobolectricTestRunner.class)
public class SearchApiTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0).start();
        AppSession.prefs.setApiBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * search is a suspend function: the continuation comes from runBlocking, and the untyped
     * result is cast to FetchedPage.
     */
    private static FetchedPage search(String keyword, PgcPagingKey key, boolean isCinema) throws Exception {
        return (FetchedPage) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> SearchApi.search(keyword, key, isCinema, continuation));
    }

    private static List<String> titles(FetchedPage page) {
        List<String> titles = new ArrayList<>();
        // Every item must be a BangumiSeason, or this cast throws.
        for (Object item : page.items) {
            titles.add(((BangumiSeason) item).title);
        }
        return titles;
    }

    @Test
    public void aKeywordMatchingTwoFilmAndTvSeriesGivesBothOnOneLastPage() throws Exception {
        // A fresh PgcPagingKey asks for the first page.
        FetchedPage page = search("电视", new PgcPagingKey(), true);
        // Newest first, highlight markup stripped by the parser.
        assertEquals(Arrays.asList("老电视修理铺", "电视机的一百年"), titles(page));
        // The first item's seasonId, as the server returns it.
        assertEquals(41004L, ((BangumiSeason) page.items.get(0)).seasonId);
        // The next key is page 2 with a null first field, and hasNext is false: both matches came
        // on this one page.
        assertEquals(new PgcPagingKey(null, 2), page.nextKey);
        assertFalse(page.hasNext);
    }

    @Test
    public void animeSearchKeepsToAnimeSeries() throws Exception {
        // The same keyword finds nothing among anime, while "像素" finds exactly one anime series.
        assertTrue(search("电视", new PgcPagingKey(), false).items.isEmpty());
        FetchedPage page = search("像素", new PgcPagingKey(), false);
        assertEquals(Arrays.asList("像素勇者"), titles(page));
        assertFalse(page.hasNext);
    }

    @Test
    public void aPageBeyondTheResultsIsEmptyAndEndsPaging() throws Exception {
        // Page 2, the key returned by the first search, lies past the two results.
        FetchedPage page = search("电视", new PgcPagingKey(null, 2), true);
        assertTrue(page.items.isEmpty());
        assertFalse(page.hasNext);
    }

    @Test
    public void aBlankKeywordIsTheServicesError() throws Exception {
        try {
            // A blank keyword comes back as the service's error code -400, raised as
            // BiliApiException.
            search(" ", new PgcPagingKey(), true);
            fail("expected a service error");
        } catch (BiliApiException e) {
            assertEquals(-400, e.code);
        }
    }
}
