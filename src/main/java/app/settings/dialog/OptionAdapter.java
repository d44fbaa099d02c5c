/*
 * Binds a list of labels and a parallel boolean array to option rows, showing each row's check
 * view only when its flag is true. Each row's click and key listeners share one SelectionToggle of
 * kind 0. That toggle flips the flag in the same array, calls adapter.g on that position, and then
 * runs the optional callback. The only constructor always sets mode 0.
 */
package app.settings.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;


import blbl.cat3399.R;

// mode 0: multi-select option list; mode 1: single choice list.
// Mode 1 (the player's speed list, which no code builds yet) is kept in OptionAdapter.kinds.txt.
public final class OptionAdapter extends y1.J {
    public final int mode;
    public final Object source;
    /**
     * SelectionToggle writes to this same array, and the array may be shorter than the label list.
     */
    public final Object state;
    /**
     * SelectionToggle reads this value as the minimum number of options that must stay checked.
     * Unchecking is refused while the checked count is at or below it.
     */
    public int selectedIndex;
    public final Object host;

    public OptionAdapter(List list, boolean[] zArr, int i, kotlin.jvm.functions.Function0 callback) {
        super();
        this.mode = 0;
        this.source = list;
        this.state = zArr;
        this.selectedIndex = i;
        this.host = callback;
    }

    @Override
    public final int c() {
        switch (mode) {
            case 0: return ((List) source).size();
            default: return ((String[]) source).length;
        }
    }

    @Override
    public final void m(y1.j0_2 viewHolder, int i) {
        switch (mode) {
            case 0:
                PopupItemHolder holder = (PopupItemHolder) viewHolder;
                List list = (List) source;
                String label = (String) F3.m_2.y0(i, list);
                // A null label from F3.m_2.y0 is shown as empty text.
                if (label == null) label = "";
                Boolean stateVal = null;
                // Positions outside the array leave the state null, which is shown as unchecked.
                if (i >= 0) {
                    boolean zArr[] = (boolean[]) state;
                    if (i < zArr.length) {
                        stateVal = zArr[i];
                    }
                }
                boolean isChecked = Intrinsics.areEqual(stateVal, Boolean.TRUE);
                int size = list.size();
                SelectionToggle onClick = new SelectionToggle(i, this, 0);
                holder.titleView.setText(label);
                // The values 0 and 8 are View.VISIBLE and View.GONE.
                holder.messageView.setVisibility(isChecked ? 0 : 8);
                ClickAction clickAction = new ClickAction(onClick, 0);
                View itemView = holder.a;
                itemView.setOnClickListener(clickAction);
                itemView.setOnKeyListener(new KeyAction(i, size, onClick, 0));
                return;
        }
    }

    @Override
    public final y1.j0_2 n(ViewGroup viewGroup, int i) {
        switch (mode) {
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // attachToRoot is false because the RecyclerView adds the row itself. The view
                // type argument is ignored.
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_popup_option, viewGroup, false);
                Intrinsics.checkNotNull(itemView);
                return new PopupItemHolder(itemView);
        }
    }
}
