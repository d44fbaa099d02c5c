/*
 * Opens FollowingListActivity against the server that StubServerRule provides, and waits for its
 * asynchronous load with UpDetailActivityTest.waitFor. Signed in as 1001, the adapter fills with
 * that user's two followings, and clicking a row starts UpDetailActivity for that mid. Signed out,
 * the empty view shows, and clicking it starts QrLoginActivity.
 */
package blbl.cat3399.feature.following;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.feed.card.Following;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import blbl.cat3399.feature.login.QrLoginActivity;
import stubs.server.StubServerRule;

/** The followings list against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FollowingListActivityTest {
    /**
     * Public and annotated with Rule so that JUnit applies it around every test.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void listsTheSignedInUsersFollowingsAndOpensOne() throws Exception {
        // Signs in as mid 1001 before the activity is built, so its first load already sees the
        // session.
        StubServerRule.login(1001L);
        FollowingListActivity activity = Robolectric.buildActivity(FollowingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowingListActivity.class)).setup().get();
        // The load is asynchronous: waitFor idles the main looper until items arrive or ten
        // seconds pass.
        UpDetailActivityTest.waitFor(() -> !activity.adapter.items.isEmpty());
        assertEquals(2, activity.adapter.items.size());
        Following first = (Following) activity.adapter.items.get(0);
        assertEquals(2001L, first.mid);

        // The recycler is measured and laid out by hand so that row 0 has a view holder to click.
        activity.binding.recycler.measure(1920, 1080);
        activity.binding.recycler.layout(0, 0, 1920, 1080);
        activity.binding.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records started intents instead of launching them, so the next one is the
        // row's target.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2001L, started.getLongExtra("mid", 0L));
    }

    @Test
    public void signedOutTheEmptyTextOpensTheSignIn() throws Exception {
        // No login here, so the load ends with the empty view visible.
        FollowingListActivity activity = Robolectric.buildActivity(FollowingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowingListActivity.class)).setup().get();
        UpDetailActivityTest.waitFor(() -> activity.binding.empty.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.adapter.items.size());

        activity.binding.empty.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrLoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
