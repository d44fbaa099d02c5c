/*
 * Saves and restores one checked flag for a view, stacked on the parent view's saved state.
 */
package ui.chips;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import parcel.IndexedParcelCreator;

public final class ChipGroupSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ChipGroupSavedState> CREATOR = new IndexedParcelCreator(4);
    public boolean checked;

    public ChipGroupSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // The flag is read after the superclass state, matching the write order in writeToParcel;
        // any other value than 1 restores as unchecked.
        this.checked = in.readInt() == 1;
    }

    @Override // AbsSavedState
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written after the superclass data and stored as 1 or 0, so the constructor can read it
        // back in order.
        out.writeInt(this.checked ? 1 : 0);
    }

    public ChipGroupSavedState(Parcelable superState) {
        super(superState);
    }
}
