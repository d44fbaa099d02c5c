/*
 * Opens the dramas tab of the "my" page through MyPageScreens with StubServerRule and checks three
 * things. The one followed documentary is listed with its watch progress. Clicking it opens
 * BangumiDetailActivity at the episode where the user stopped. A DPAD down press on the last card
 * leaves focus in place.
 */
package app.feed3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.feed.card.BangumiSeason;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import blbl.cat3399.feature.my.BangumiDetailActivity;
import stubs.server.StubServerRule;

/** The followed-dramas page of the "my" root page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CardListFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Waits for exactly one item and for the spinner to stop, so later clicks do not race a
     * reload.
     */
    private static CardListFragment openDramas(LoginAwareFragment my) throws Exception {
        CardListFragment dramas = (CardListFragment) MyPageScreens.page(my);
        // User 1001 follows an animation (on the other tab) and one documentary, watched up to episode 2.
        MyPageScreens.waitFor(() -> dramas.adapter.items.size() == 1 && !dramas.binding.swipeRefresh.isRefreshing());
        return dramas;
    }

    @Test
    public void showsTheFollowedSeasonsWithTheirProgress() throws Exception {
        BangumiSeason season = (BangumiSeason) openDramas(MyPageScreens.openMy("drama")).adapter.items.get(0);
        assertEquals(41001L, season.seasonId);
        // The progress text reflects the watched episode 2.
        assertEquals("看到第2话", season.progress);
    }

    @Test
    public void clickingASeasonOpensItWhereTheUserStopped() throws Exception {
        CardListFragment dramas = openDramas(MyPageScreens.openMy("drama"));
        MyPageScreens.waitFor(() -> dramas.binding.recycler.findViewHolderForAdapterPosition(0) != null);
        dramas.binding.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(dramas.requireActivity()).getNextStartedActivity();
        assertEquals(BangumiDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(41001L, started.getLongExtra("season_id", -1L));
        // continue_ep_id carries the episode to resume from, not the first one.
        assertEquals(61002L, started.getLongExtra("continue_ep_id", -1L));
    }

    @Test
    public void downOnTheLastCardKeepsItFocusedOnceTheListHasEnded() throws Exception {
        // openMyByRemote is used so the page is entered the way key navigation enters it, which
        // the focus check below depends on.
        CardListFragment dramas = openDramas(MyPageScreens.openMyByRemote("drama"));
        MyPageScreens.waitFor(() -> dramas.binding.recycler.findViewHolderForAdapterPosition(0) != null);
        View card = dramas.binding.recycler.findViewHolderForAdapterPosition(0).itemView;
        card.requestFocus();

        // The list has ended, so the down press has nowhere to go and the card keeps its focus.
        MyPageScreens.press(dramas.requireActivity(), KeyEvent.KEYCODE_DPAD_DOWN);
        MyPageScreens.waitFor(card::isFocused);
    }
}
