/*
 * Opens BangumiDetailActivity against the stub server from different mixes of season_id, ep_id,
 * continue_ep_id and is_drama. Each test checks the season that was resolved, the header texts,
 * the episode list and what the primary button starts. open builds the screen and waits for
 * loadedOnce only when a season or episode id was given. Without an id the load never succeeds, so
 * that test waits for the error toast instead.
 */
package blbl.cat3399.feature.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import blbl.cat3399.feature.player.PlayerActivity;
import stubs.server.StubServerRule;

/** The series detail screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BangumiDetailActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void seasonLoadsHeaderAndEpisodesAndPlaysTheContinueEpisode() throws Exception {
        // continue_ep_id 61002 picks the episode whose number and title appear on the primary
        // button, and the same episode is what the button plays.
        BangumiDetailActivity activity = open(new Intent().putExtra("season_id", 41001L).putExtra("continue_ep_id", 61002L));
        assertEquals(41001L, (long) activity.currentSeasonId());
        assertEquals(2, activity.episodeAdapter.getItemCount());
        assertEquals("电视机的一百年", activity.headerAdapter.title.toString());
        assertEquals("继续观看 2 彩色的年代", activity.headerAdapter.primaryText.toString());
        assertEquals("追番", activity.headerAdapter.secondaryText.toString());
        assertFalse(activity.binding.swipeRefresh.isRefreshing());

        // The header's primary action is invoked directly. The intent it starts is then read back
        // from the activity's shadow.
        activity.headerAdapter.onPrimary.onClick(null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(61002L, started.getLongExtra("ep_id", -1L));
        // The bvid comes from episode 61002's data, because the intent carried only ids.
        assertEquals("BV1se4y1P7a2", started.getStringExtra("bvid"));
    }

    @Test
    public void anEpisodeIdAloneFindsItsSeason() throws Exception {
        // With only an episode id, the screen looks up the season: episode 61003 belongs to season
        // 41001. is_drama changes the follow button's text.
        BangumiDetailActivity activity = open(new Intent().putExtra("ep_id", 61003L).putExtra("is_drama", true));
        assertEquals(41001L, (long) activity.resolvedSeasonId);
        assertEquals("追剧", activity.headerAdapter.secondaryText.toString());
    }

    @Test
    public void withoutAnyIdTheLoadFailsWithAToast() throws Exception {
        // No id is given, so open skips its wait on loadedOnce, which would never turn true here.
        BangumiDetailActivity activity = open(new Intent());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("缺少 seasonId/epId", ShadowToast.getTextOfLatestToast());
        // After the failure, loadedOnce stays false and the refresh indicator is stopped rather
        // than left spinning.
        assertFalse(activity.loadedOnce);
        assertFalse(activity.binding.swipeRefresh.isRefreshing());
    }

    private static BangumiDetailActivity open(Intent extras) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BangumiDetailActivity.class).putExtras(extras);
        BangumiDetailActivity activity = Robolectric.buildActivity(BangumiDetailActivity.class, intent).setup().get();
        // Waiting only when an id is present keeps the no-id case from running into the ten-second
        // timeout.
        if (extras.hasExtra("season_id") || extras.hasExtra("ep_id")) {
            waitFor(() -> activity.loadedOnce);
        }
        return activity;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The timeout is ten wall-clock seconds, while each round advances only 50 ms of fake time
        // on the main looper.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
