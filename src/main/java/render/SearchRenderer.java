/*
 * Keeps the two settings lists in step. setSections fills the left adapter, and selectSection
 * marks one section, swaps in that section's rows from the activity's playerSession and moves
 * focus. select and refresh reload the current section's rows through a diff. All selection and
 * focus bookkeeping lives in the state object: the selected index, a counter bumped per selection,
 * the focused row per section, and the pending focus targets. Every focus request goes through
 * focusPosition, which focuses at once when the row is laid out and otherwise scrolls and retries
 * later. Sections must be set before selecting, since every index is checked against the left
 * list.
 */
package render;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.settings2.FocusKeyHandler;
import app.settings2.FollowItem;
import app.settings2.LoadPageCoroutine;
import app.settings2.PlayerSession;
import app.settings2.SectionDiffCallback;
import app.settings2.SelectionAdapter;
import app.settings2.SettingsCallbacks;
import app.settings2.UserId;
import app.up.detail.MixedListAdapter;
import blbl.cat3399.feature.settings.SettingsActivity;

/**
 * Renders the settings screen: the section list on the left, the rows of the selected section on
 * the right, and moves focus between them keeping the state in a LoadPageCoroutine.
 */
public final class SearchRenderer {
    public final SettingsActivity activity;
    public final SelectionAdapter leftAdapter;
    public final MixedListAdapter rightAdapter;
    /**
     * Final and created once, so the counters and the per-section focus survive section changes.
     */
    public final LoadPageCoroutine state = new LoadPageCoroutine();

    public SearchRenderer(SettingsActivity activity, SelectionAdapter leftAdapter, MixedListAdapter rightAdapter) {
        this.activity = activity;
        this.leftAdapter = leftAdapter;
        this.rightAdapter = rightAdapter;
    }

    /** Fills the left list with the section names. */
    public void setSections(List<String> names) {
        // Changed in place, so the adapter keeps the same list object, and notifyDataSetChanged
        // rebinds every row.
        ArrayList<Object> items = (ArrayList<Object>) leftAdapter.items;
        items.clear();
        items.addAll(names);
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * Selects section index and shows its rows; then focuses focusId if given, else the row last
     * focused in that section (or the first) when focusRight.
     */
    public void selectSection(int index, boolean focusRight, UserId focusId) {
        ArrayList<?> sections = (ArrayList<?>) leftAdapter.items;
        // Out-of-range indexes change nothing. That includes -1 and every index when the list is
        // empty.
        if (index < 0 || index >= sections.size()) {
            return;
        }
        // Only the previous row and the new row are rebound, so just those two redraw their
        // selected look. The previous row is skipped when it is out of range.
        int previous = state.selectedIndex;
        state.selectedIndex = index;
        // Bumped on every accepted selection, reselecting the same index included.
        state.position++;
        leftAdapter.selectedPosition = index;
        if (previous >= 0 && previous < sections.size()) {
            leftAdapter.notifyItemChanged(previous);
        }
        leftAdapter.notifyItemChanged(index);
        String name = (String) sections.get(index);
        // Replaces the rows wholesale, unlike select, which diffs.
        rightAdapter.setItems(activity.playerSession.rows(name));
        new SettingsCallbacks(activity, 2).invoke(name);
        UserId target = focusId;
        // The order of choice: an explicit focusId wins. Otherwise, only when focusRight is set,
        // the row remembered for this section is used if it still exists, else the first row. An
        // empty section focuses nothing.
        if (target == null && focusRight) {
            target = state.focusedIdBySection.get(index);
            if (target == null || rightAdapter.findPositionById(target) == -1) {
                target = rightAdapter.items.isEmpty() ? null : ((FollowItem) rightAdapter.items.get(0)).id;
            }
        }
        if (target != null) {
            focusRightItem(target);
        }
    }

    /** selectSection with its defaults: bit 1 of mask leaves focusRight false, bit 2 focusId null. */
    public static void selectSection$default(SearchRenderer renderer, int index, boolean focusRight, UserId focusId, int mask) {
        // Example: mask 6 calls selectSection(index, false, null), and mask 0 passes both
        // arguments as given.
        renderer.selectSection(index, (mask & 2) == 0 && focusRight, (mask & 4) != 0 ? null : focusId);
    }

    /** Reads the rows of the selected section again and keeps focus on the row id. */
    public void select(UserId id) {
        ArrayList<?> sections = (ArrayList<?>) leftAdapter.items;
        // With nothing selected, or the index out of range, nothing reloads.
        if (state.selectedIndex < 0 || state.selectedIndex >= sections.size()) {
            return;
        }
        List<FollowItem> rows = activity.playerSession.rows((String) sections.get(state.selectedIndex));
        // The old rows are copied before clearing, since the diff needs both lists. The adapter's
        // list changes before dispatch, so the notifications match its contents.
        List<Object> old = new ArrayList<>(rightAdapter.items);
        rightAdapter.items.clear();
        rightAdapter.items.addAll(rows);
        DiffUtil.calculateDiff(new SectionDiffCallback(old, rows)).dispatchUpdatesTo(rightAdapter);
        // Focus moves only if the id survives the reload. A null id, as refresh passes, leaves
        // focus where the diff put it.
        if (id != null && rightAdapter.findPositionById(id) != -1) {
            focusRightItem(id);
        }
    }

    /** Reads the rows of the selected section again. */
    public void refresh() {
        select(null);
    }

    /** Focuses section index of the left list. */
    public boolean focusLeftItem(int index) {
        if (index < 0 || index >= ((ArrayList<?>) leftAdapter.items).size()) {
            return false;
        }
        // Both are recorded before focusing, so they hold the index even when focus must wait for
        // layout.
        state.lastFocusedIndex = index;
        state.pendingLeft = index;
        return focusPosition(activity.binding.recyclerLeft, index, null);
    }

    /** Focuses the row id of the right list, recording it for the section once it is focused. */
    public boolean focusRightItem(UserId id) {
        int position = rightAdapter.findPositionById(id);
        // A row missing from the current list records nothing.
        if (position == -1) {
            return false;
        }
        state.pendingFocusId = id;
        // The handler runs only after a focus attempt, either at once or from the posted retry.
        return focusPosition(activity.binding.recyclerRight, position, new FocusKeyHandler(this, position, id));
    }

    /** Focuses the selected section in the left list. */
    public boolean focusSelectedSection() {
        // When nothing is selected, the index check in focusLeftItem returns false.
        return focusLeftItem(state.selectedIndex);
    }

    private static boolean focusPosition(RecyclerView recycler, int position, FocusKeyHandler onFocused) {
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        // A holder means the row is laid out, so focus can be requested now and the real result
        // returned.
        if (holder != null) {
            boolean focused = holder.itemView.requestFocus();
            if (onFocused != null) {
                onFocused.invoke();
            }
            return focused;
        }
        // Not laid out yet, so the row is scrolled into range and the focus is retried in a posted
        // callback, after the scroll has had a chance to lay it out.
        recycler.scrollToPosition(position);
        recycler.post(() -> {
            RecyclerView.ViewHolder laidOut = recycler.findViewHolderForAdapterPosition(position);
            // If the row is still missing, the retry gives up and onFocused never runs.
            if (laidOut != null) {
                View view = laidOut.itemView;
                view.requestFocus();
                if (onFocused != null) {
                    onFocused.invoke();
                }
            }
        });
        // Here true only means that a retry was scheduled, not that focus was taken.
        return true;
    }
}
