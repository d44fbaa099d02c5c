/*
 * Runs SearchFragment in a Robolectric activity against the server kept up by StubServerRule.
 * Keywords are set and submitted through fragment.presenter. The tests then read state, adapters
 * and binding views, and read history from AppSession.prefs under search_history. Results arrive
 * asynchronously, so waitFor pumps the main looper with short real sleeps until a condition holds.
 */
package app.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.category2.RecommendAdapter;
import app.detail.load.FeedAdapter;
import app.feed.card.BangumiSeason;
import app.feed.card.VideoCardInfo;
import app.keys.AppSession;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import blbl.cat3399.ui.MainActivity;
import stubs.remote.RemoteControl;
import stubs.server.StubServerRule;

/** The search page against the stand-in server: hot words, suggestions, keyword search and its result tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void hotWordsAndDefaultWordLoadWithTheView() throws Exception {
        SearchFragment fragment = open();
        // Hot words load when the view is created, with no input.
        waitFor(() -> !fragment.state.hotWords.isEmpty());
        assertEquals("老电视修复", fragment.state.hotWords.get(0));
        assertEquals(fragment.state.hotWords.size(), ((app.up.detail.MixedListAdapter) fragment.adapters.hotAdapter).items.size());
        // The default word fills state.query and shows as the input's hint, not as its text.
        waitFor(() -> "老电视修复记录".equals(fragment.state.query));
        assertEquals("老电视修复记录", String.valueOf(fragment.binding.tvQuery.getHint()));
    }

    @Test
    public void typedTextGetsSuggestionsAndSubmitSearchesVideosThenFilmTab() throws Exception {
        SearchFragment fragment = open();
        // Setting the keyword starts the suggestion lookup, and the wait then polls the suggestion
        // adapter.
        fragment.presenter.setKeyword("电视");
        SuggestionAdapter suggestions = (SuggestionAdapter) fragment.adapters.suggestAdapter;
        waitFor(() -> !suggestions.items.isEmpty());

        // The results panel shows at once, but the cards arrive later. The wait therefore also
        // needs the refresh spinner to have stopped.
        fragment.presenter.submitSearch();
        assertTrue(fragment.controller.isResultsVisible());
        FeedAdapter videos = (FeedAdapter) fragment.adapters.feedAdapter;
        waitFor(() -> !videos.items.isEmpty() && !fragment.binding.swipeRefresh.isRefreshing());
        for (Object card : videos.items) {
            assertTrue(card instanceof VideoCardInfo);
        }
        assertEquals(List.of("电视"), AppSession.prefs.getStringList("search_history"));

        // Selecting the SearchType.Media tab swaps the results list to the adapter of series
        // cards.
        fragment.binding.tabLayout.getTabAt(SearchType.Media.code).select();
        RecommendAdapter series = (RecommendAdapter) fragment.adapters.recommendAdapter;
        waitFor(() -> !series.items.isEmpty());
        for (Object season : series.items) {
            assertTrue(((BangumiSeason) season).title.contains("电视"));
        }
        assertEquals(series, fragment.binding.recyclerResults.getAdapter());
    }

    @Test
    public void blankKeywordSearchesTheDefaultWordAndBackReturnsToInput() throws Exception {
        SearchFragment fragment = open();
        waitFor(() -> "老电视修复记录".equals(fragment.state.query));
        // With nothing typed, submitting searches the default word, which becomes state.sortKey.
        fragment.presenter.submitSearch();
        assertEquals("老电视修复记录", fragment.state.sortKey);
        assertTrue(fragment.controller.isResultsVisible());
        // showHistoryPanel hides the results and shows the input panel again.
        fragment.controller.showHistoryPanel();
        assertFalse(fragment.controller.isResultsVisible());
        assertEquals(View.VISIBLE, fragment.binding.panelInput.getVisibility());
    }

    @Test
    public void historyKeepsTheNewestFirstWithoutCaseDuplicatesAndAtMostTwenty() throws Exception {
        // Twenty-five stored entries, with TV at index 3, let one submit test both the
        // case-insensitive removal and the cap.
        List<String> stored = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            stored.add(i == 3 ? "TV" : "k" + i);
        }
        AppSession.prefs.putStringList("search_history", stored);
        SearchFragment fragment = open();
        fragment.presenter.setKeyword("tv");
        fragment.presenter.submitSearch();
        List<String> history = AppSession.prefs.getStringList("search_history");
        assertEquals(20, history.size());
        // tv goes first and TV is removed, giving 1 plus 24 = 25 entries. These are cut to 20, so
        // index 19 holds k19.
        assertEquals(List.of("tv", "k0", "k1", "k2", "k4"), history.subList(0, 5));
        assertEquals("k19", history.get(19));
    }

    @Test
    public void theSearchButtonOnTheStartScreenHandsTheFocusToTheFirstResultAndBackReturnsToThePanelForTheNextSearch() throws Exception {
        // Leaves touch mode so views take focus as with a remote, which the focus checks below
        // need.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // The disclaimer accepted and the stand-in's update skipped, so no popup holds the focus.
        AppSession.prefs.prefs.edit().putBoolean("disclaimer_accepted", true)
                .putString("auto_update_ignored_version_name", "0.1.30").commit();
        // The full MainActivity is used because the back press and the focus hand-off go through
        // it. The disclaimer and update prefs above are committed before it is built.
        MainActivity activity = RemoteControl.tracked(Robolectric.buildActivity(MainActivity.class).setup()).get();
        // Nav 0 opens the search page, which currentFragment then returns.
        activity.selectNav(0, true);
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment fragment = (SearchFragment) activity.currentFragment();
        fragment.presenter.setKeyword("电视");
        // The button must hold focus before the click, as it would for a remote user.
        assertTrue(fragment.binding.btnSearch.requestFocus());
        fragment.binding.btnSearch.performClick();
        RecyclerView results = fragment.binding.recyclerResults;
        // After the click, the first result row must hold focus once results are loaded and bound.
        waitFor(() -> results.findViewHolderForAdapterPosition(0) != null
                && results.findViewHolderForAdapterPosition(0).itemView.hasFocus());

        // Back from the results returns to the input panel, which must then get the focus.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(fragment.controller.isResultsVisible());
        assertEquals(View.VISIBLE, fragment.binding.panelInput.getVisibility());
        waitFor(() -> fragment.binding.panelInput.hasFocus());

        // A second search that finds nothing: the earlier search's rows, removed as the list is
        // set up again, must not hand the focus to the window's first view.
        fragment.presenter.setKeyword("BA");
        assertTrue(fragment.binding.btnSearch.requestFocus());
        fragment.binding.btnSearch.performClick();
        // The empty-result placeholder is expected to take the focus.
        waitFor(() -> fragment.binding.tvResultsPlaceholder.hasFocus());
    }

    private static SearchFragment open() {
        // A bare AppCompatActivity hosts the fragment, so these tests skip MainActivity's
        // start-up.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchFragment fragment = new SearchFragment();
        // commitNow followed by idle runs the fragment's creation and its first queued main-thread
        // work before the test reads it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round runs 100 ms of main-looper time and sleeps 20 ms of real time. After 200
        // rounds the final assert reports the failure.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
