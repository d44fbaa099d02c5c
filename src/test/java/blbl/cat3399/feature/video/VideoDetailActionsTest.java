/*
 * Tests the detail page's coin and favourite actions by launching their coroutine objects directly
 * on the activity's lifecycle scope with b4.B_2.s. Each job is stored in the field the page uses,
 * and the test waits until that field is null again. Both tests call StubServerRule.login(1001L)
 * before opening the page. open waits for the swipe-refresh indicator to stop, so the page's data,
 * including currentAid, is loaded before any action starts.
 */
package blbl.cat3399.feature.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import app.detail.load.CoinDonateCoroutine;
import app.detail.load.LoadFavoriteFoldersCoroutine;
import app.settings.dialog.PopupOnScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServerRule;

/** The detail page's coin and favourite-folder actions, launched as the page's action runner launches them. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActionsTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void aCoinIsGivenAndCounted() throws Exception {
        StubServerRule.login(1001L);
        VideoDetailActivity activity = open();
        // The job goes into coinJob as the page stores it; the wait below relies on coinJob being
        // set back to null when the coroutine ends.
        activity.coinJob = b4.B_2.s(LifecycleOwnerKt.getLifecycleScope(activity), null,
                new CoinDonateCoroutine(activity, "BV1st4y1A7a1", null), 3);
        VideoDetailActivityTest.waitFor(() -> activity.coinJob == null);
        // One coin given must move coinCount to 1 and show the success toast.
        assertEquals(1, activity.coinCount);
        assertEquals("投币成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedFolderTakesTheVideo() throws Exception {
        StubServerRule.login(1001L);
        VideoDetailActivity activity = open();
        activity.favoriteJob = b4.B_2.s(LifecycleOwnerKt.getLifecycleScope(activity), null,
                new LoadFavoriteFoldersCoroutine(activity, "BV1st4y1A7a1", 1001L, activity.currentAid, null), 3);
        VideoDetailActivityTest.waitFor(() -> activity.favoriteJob == null);
        // Loading the folders must end in a popup list of two folders; the second one is then
        // picked by the label its SelectionAdapter holds.
        assertEquals(2, PopupOnScreen.list(activity).getAdapter().getItemCount());
        PopupOnScreen.click(activity, ((app.settings2.SelectionAdapter) PopupOnScreen.list(activity).getAdapter()).items.get(1).toString());
        // The toast is polled for, not asserted at once, because the folder update finishes only
        // after the click has returned.
        VideoDetailActivityTest.waitFor(() -> "收藏已更新".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.hasFavoriteFolders);
        assertTrue(activity.binding.stat.getText().toString().endsWith("已收藏"));
    }

    private static VideoDetailActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("bvid", "BV1st4y1A7a1");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        VideoDetailActivityTest.waitFor(() -> !activity.binding.swipeRefresh.isRefreshing());
        return activity;
    }
}
