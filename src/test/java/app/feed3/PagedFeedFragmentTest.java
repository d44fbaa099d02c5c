package app.feed3;

import static org.junit.Assert.assertEquals;

import app.feed.card.VideoCardInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/** The watch-later page of the "my" root page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PagedFeedFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void showsTheWatchLaterList() throws Exception {
        PagedFeedFragment later = (PagedFeedFragment) MyPageScreens.page(MyPageScreens.openMy("to_view"));
        MyPageScreens.waitFor(() -> later.adapter.getItemCount() == 1 && !later.binding.swipeRefresh.isRefreshing());
        assertEquals(Long.valueOf(100004L), ((VideoCardInfo) later.adapter.items.get(0)).aid);
    }
}
