/*
 * Checks that FeedAdapter, once attached to a RecyclerView in a Robolectric activity, binds the
 * items given by setItems and appendItems into VideoCardViewHolder rows. It also checks that a row
 * click calls the adapter's first constructor argument with the bound item and its adapter
 * position. The test measures and lays out the list itself so that the holders exist before it
 * reads them.
 */
package app.detail.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.card.VideoCardInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video card grid: its cards show their title, and a tap hands the card and its position to the list owner. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdapterTest {
    /**
     * Only the bvid, the title, a zero in the ninth slot and the "up" string are filled in; every
     * other argument is null or false, so the adapter has to bind a card with most fields missing.
     */
    private static VideoCardInfo card(String bvid, String title) {
        return new VideoCardInfo(bvid, null, null, null, null, null, title, null, 0, "up", null, null, null, null,
                null, null, false, null, null, null, null, false, null);
    }

    @Test
    public void aTappedCardReachesTheClickHandlerWithItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> clicked = new ArrayList<>();
        // The handler appends the card and then the position to one list, so clicked.get(0) is the
        // card and clicked.get(1) is the boxed position. Returning Unit.INSTANCE satisfies the
        // Kotlin function type.
        FeedAdapter adapter = new FeedAdapter((c, position) -> {
            clicked.add(c);
            clicked.add(position);
            return Unit.INSTANCE;
        }, null, null, null, null, null, null, 120);
        adapter.setItems(Arrays.asList(card("BV1", "first"), card("BV2", "second")));
        // The appended card follows the two set by setItems, so "third" sits at adapter position
        // 2.
        adapter.appendItems(Arrays.asList(card("BV3", "third")));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The measure and layout pass is what creates the row holders; without it,
        // findViewHolderForAdapterPosition would find none.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(2);
        assertEquals("third", ((VideoCardViewHolder) holder).binding.metaView.getText().toString());
        // A snapshot size of 3 shows that appendItems kept the two earlier cards.
        assertEquals(3, adapter.snapshot().size());

        holder.itemView.performClick();
        // assertSame requires the very instance held in items, not an equal copy, to reach the
        // handler.
        assertSame(adapter.items.get(2), clicked.get(0));
        assertEquals(2, clicked.get(1));
    }
}
