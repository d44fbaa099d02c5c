/*
 * Handles a pick from a list of favourite folders: it flips the picked folder's id in a copy of
 * the current selection, works out which ids to add and remove, and starts a coroutine on the
 * activity's lifecycle scope to apply them. The running coroutine is shared through the activity's
 * selectionUpdateJob field, and the controls are refreshed after every pick.
 */
package app.player;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import app.feed.FavFolderWithState;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;
import kotlinx.coroutines.Job;
import app.coroutines.CoroutineRunner;
import blbl.cat3399.feature.player.PlayerActivity;
import collections.ListUtils;
import collections.SetUtils;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.List;
import java.util.Set;

public final class ToggleSelectionAction extends Lambda implements Function2 {
    public final List items;
    public final Set selectedIds;
    public final PlayerActivity activity;
    public final boolean enabled;
    public final View view;
    public final Long playlistId;

    public ToggleSelectionAction(List items, Set selectedIds, PlayerActivity playerActivity, Long l, boolean z, View view) {
        super(2);
        this.items = items;
        this.selectedIds = selectedIds;
        this.activity = playerActivity;
        this.playlistId = l;
        this.enabled = z;
        this.view = view;
    }

    @Override
    public final Object invoke(Object idxObj, Object labelObj) {
        // The label is checked for null but not otherwise read; only the index selects the folder.
        int index = ((Number) idxObj).intValue();
        String label = (String) labelObj;
        Intrinsics.checkNotNullParameter(label, "<anonymous parameter 1>");
        // getOrNull yields null for an index outside items, in which case only the controls are
        // refreshed.
        FavFolderWithState item = (FavFolderWithState) ListUtils.getOrNull(index, this.items);
        if (item == null) {
            PlayerUiHelper.updateControls(this.enabled, this.activity, this.view);
        } else {
            // Works on a copy, so selectedIds itself stays unchanged and can be diffed against
            // next.
            Set next = ListUtils.toMutableSet(this.selectedIds);
            long itemId = item.mediaId;
            if (next.contains(itemId)) {
                next.remove(itemId);
            } else {
                next.add(itemId);
            }
            // E.g. selected {1, 2} and a pick of folder 3 give next {1, 2, 3}, toAdd [3] and
            // toRemove []; picking folder 2 instead gives toAdd [] and toRemove [2].
            List toAdd = ListUtils.toList(SetUtils.subtract(next, this.selectedIds));
            List toRemove = ListUtils.toList(SetUtils.subtract(this.selectedIds, next));
            if (!toAdd.isEmpty() || !toRemove.isEmpty()) {
                long playlistId = this.playlistId;
                Set selected = ListUtils.toSet(next);
                PlayerActivity activity = this.activity;
                // start a new update only when none is running
                Job running = activity.selectionUpdateJob;
                // If an earlier update is still active, this pick's diff is not sent; only the
                // controls refresh below.
                if (running == null || !running.isActive()) {
                    activity.selectionUpdateJob = CoroutineRunner.launch(LifecycleOwnerKt.getLifecycleScope(activity), null,
                            new SelectionUpdateTask(activity, playlistId, toAdd, toRemove, selected, null), 3);
                }
            }
            // Runs whether or not a coroutine was launched.
            PlayerUiHelper.updateControls(this.enabled, this.activity, this.view);
        }
        return Unit.INSTANCE;
    }
}
