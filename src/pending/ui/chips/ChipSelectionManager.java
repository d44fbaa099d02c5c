/*
 * Tracks which chip views are checked by id and keeps each chip's own checked state in line with
 * that set. Chips are registered in chipsById, and check and uncheck update checkedIds before
 * touching the chip, so the set is the authority. With singleSelection on, checking a chip first
 * unchecks the current one, and uncheck can refuse to clear the last checked chip.
 */
package ui.chips;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class ChipSelectionManager {
    public L2.g_2 group;
    public boolean singleSelection;
    public boolean selectionRequired;
    public final HashMap<Integer, FontWeight> chipsById = new HashMap<>();
    public final HashSet<Integer> checkedIds = new HashSet<>();

    public final boolean check(FontWeight chip) {
        int id = chip.getId();
        HashSet hashSet = this.checkedIds;
        // Checking a chip that is already checked returns false without any change.
        if (hashSet.contains(Integer.valueOf(id))) {
            return false;
        }
        // getCheckedId is -1 unless singleSelection is on, so in multi-selection mode no other
        // chip is unchecked here.
        FontWeight chip2 = (FontWeight) this.chipsById.get(Integer.valueOf(getCheckedId()));
        if (chip2 != null) {
            uncheck(chip2, false);
        }
        boolean added = hashSet.add(Integer.valueOf(id));
        // setChecked is called only when the chip's state differs from the set.
        if (!chip.isChecked()) {
            chip.setChecked(true);
        }
        return added;
    }

    public final ArrayList getCheckedIdsInGroup(ViewGroup container) {
        // Works on a copy of the checked ids, and the result follows the container's child order,
        // not the set's order; non-chip children are ignored.
        HashSet snapshot = new HashSet(this.checkedIds);
        ArrayList arrayList = new ArrayList();
        int childCount = container.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = container.getChildAt(index);
            if ((childAt instanceof FontWeight) && snapshot.contains(Integer.valueOf(childAt.getId()))) {
                arrayList.add(Integer.valueOf(childAt.getId()));
            }
        }
        return arrayList;
    }

    /**
     * Returns some element of the checked set when singleSelection is on, otherwise -1; an empty
     * set also gives -1.
     */
    public final int getCheckedId() {
        if (this.singleSelection) {
            HashSet hashSet = this.checkedIds;
            if (!hashSet.isEmpty()) {
                return ((Number) hashSet.iterator().next()).intValue();
            }
        }
        return -1;
    }

    public final void syncWithGroup() {
        L2.g_2 group = this.group;
        if (group != null) {
            new HashSet(this.checkedIds);
            ChipGroup chipGroup = group.a;
            L2.j_2 listener = chipGroup.v;
            if (listener != null) {
                chipGroup.w.getCheckedIdsInGroup(chipGroup);
                ChipGroup listenerGroup = ((L2.g_2) listener).a;
                if (listenerGroup.w.singleSelection) {
                    listenerGroup.getCheckedChipId();
                    throw null;
                }
            }
        }
    }

    public final boolean uncheck(FontWeight chip, boolean required) {
        int id = chip.getId();
        HashSet hashSet = this.checkedIds;
        // Unchecking a chip not in the set returns false and leaves the chip as it is.
        if (!hashSet.contains(Integer.valueOf(id))) {
            return false;
        }
        // the last checked chip stays checked when a selection is required
        if (required && hashSet.size() == 1 && hashSet.contains(Integer.valueOf(id))) {
            // Re-checks the chip so its view stays in line with the set that still holds its id.
            chip.setChecked(true);
            return false;
        }
        boolean removed = hashSet.remove(Integer.valueOf(id));
        // The chip view is updated only after its id leaves the set.
        if (chip.isChecked()) {
            chip.setChecked(false);
        }
        return removed;
    }
}
