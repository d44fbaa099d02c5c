/*
 * Tells DiffUtil how two snapshots of the right-hand item list differ, matching items by id and
 * comparing contents with equals. Positions are read through getOrNull, so an out-of-range index
 * yields null instead of throwing.
 */
package app.settings2;

import androidx.recyclerview.widget.DiffUtil;

import collections.ListHelpers;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SectionDiffCallback extends DiffUtil.Callback {

    public final List oldList;
    public final List newList;

    public SectionDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Contents match when both entries are equal by equals, including both being null.
        return Intrinsics.areEqual(ListHelpers.getOrNull(oldPosition, oldList), ListHelpers.getOrNull(newPosition, newList));
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        FollowItem oldItem = (FollowItem) ListHelpers.getOrNull(oldPosition, oldList);
        UserId oldId = (oldItem != null) ? oldItem.id : null;

        FollowItem newItem = (FollowItem) ListHelpers.getOrNull(newPosition, newList);
        UserId newId = (newItem != null) ? newItem.id : null;

        // Identity is a reference comparison of the two ids; two missing entries count as the same
        // item.
        return oldId == newId;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }
}
