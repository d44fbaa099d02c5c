/*
 * Sizes a popup's option list with ListHeightListener inside a Robolectric activity at 540x1080 dp
 * and mdpi, so one dp is one pixel. setUp builds a vertical modal holding a header and a
 * RecyclerView padded 8 px top and bottom, starting two 60 px rows high. sizeFor resizes the
 * header, lays the modal out, runs one onPreDraw and reads back the list height. The tests pin the
 * height rule, the focus on the chosen row, and the give-up after retries when no row has been
 * laid out.
 */
package app.settings.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The option list of a popup, sized to its rows inside the popup and the screen, then focused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w540dp-h1080dp-mdpi")
public class ListHeightListenerTest {
    /**
     * Height in px of every row the adapter makes. The expected list heights are multiples of it
     * plus the 16 px of vertical padding.
     */
    private static final int ROW = 60;

    private Activity activity;
    private LinearLayout modal;
    private View header;
    private RecyclerView list;

    /**
     * Twenty focusable blank rows of fixed height, so the seven-row cap, not the item count, is
     * what limits a long list.
     */
    private static final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setFocusable(true);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 20;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        modal = new LinearLayout(activity);
        modal.setOrientation(LinearLayout.VERTICAL);
        header = new View(activity);
        modal.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setPadding(0, 8, 0, 8);
        // Two rows high to begin with. The test without an adapter expects this height to remain
        // when sizing gives up.
        modal.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2 * ROW));
        FrameLayout root = new FrameLayout(activity);
        root.addView(modal, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
    }

    /**
     * Runs pending main-looper work, then measures the modal at 540 px wide with unbounded height
     * and lays it out. This gives the header and the list real sizes before the listener reads
     * them.
     */
    private void layOut() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        modal.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        modal.layout(0, 0, 540, modal.getMeasuredHeight());
    }

    private int sizeFor(int headerHeight, int count, int position) {
        header.getLayoutParams().height = headerHeight;
        header.requestLayout();
        layOut();
        ListHeightListener listener = new ListHeightListener(modal, activity, modal, list, count, position);
        // A successful sizing returns false from onPreDraw. The new height is then read straight
        // from the list's layout params.
        assertFalse(listener.onPreDraw());
        return list.getLayoutParams().height;
    }

    @Test
    public void theListShowsUpToSevenRowsWithinNinetyPercentOfTheScreen() {
        // Guards the screen height that the 90 percent limit below is computed from.
        assertEquals(1080, activity.getResources().getDisplayMetrics().heightPixels);
        list.setAdapter(new Rows());
        // Twenty rows are capped at seven: 7*60+16 = 436 px. Three rows give 3*60+16 = 196 px.
        assertEquals(7 * ROW + 16, sizeFor(100, 20, 0));
        assertEquals(3 * ROW + 16, sizeFor(100, 3, 0));
        // 972 px for the popup, 850 of them taken by the header.
        assertEquals(122, sizeFor(850, 20, 0));
        // Never shorter than one row.
        assertEquals(ROW, sizeFor(950, 20, 0));
    }

    @Test
    public void theChosenRowTakesFocus() {
        list.setAdapter(new Rows());
        // Position 1 is the row to focus. The extra layOut runs posted work and lays out the rows,
        // after which the second child holds focus.
        sizeFor(100, 20, 1);
        layOut();
        assertTrue(list.getChildAt(1).isFocused());
    }

    @Test
    public void withoutALaidOutRowSizingIsRetriedTwiceThenGivenUp() {
        // No adapter is set, so the list has no laid-out row to measure.
        layOut();
        ListHeightListener listener = new ListHeightListener(modal, activity, modal, list, 5, 0);
        modal.getViewTreeObserver().addOnPreDrawListener(listener);
        // The first two calls retry and return false. The third gives up and returns true, and the
        // height stays at the two rows set in setUp: 120 px.
        assertFalse(listener.onPreDraw());
        assertFalse(listener.onPreDraw());
        assertTrue(listener.onPreDraw());
        assertEquals(2 * ROW, list.getLayoutParams().height);
    }
}
