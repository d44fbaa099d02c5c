/*
 * Shows a list of choices in a RecyclerView, one row per item, where the constructor used sets the
 * variant and so decides whether items are CustomPageTabConfig or PlayerCustomShortcut values.
 * Both variants inflate the same row layout into a DualTextViewHolder. They differ only in how a
 * row gets its label and which codes its CallbackAction and ClickAction receive. On bind, the
 * title gets the item's label, the subtitle is hidden, and one CallbackAction instance backs both
 * taps and key presses on the row.
 */
package app.settings2;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.actions.ActionLambda;
import app.actions.CallbackAction;
import app.browse.SavedViewState;
import app.settings.CustomPageTabConfig;
import app.settings.PlayerCustomShortcut;
import app.settings.dialog.ClickAction;
import kotlin.jvm.functions.Function1;

public final class ChoiceAdapter extends RecyclerView.Adapter {

    // 0: custom page tabs, 1: player custom shortcuts
    public final int variant;

    /**
     * Holds the caller's own list object, so getItemCount and binding read its contents as they
     * are at the time of each call.
     */
    public final List items;
    public final Function1 listener;

    public ChoiceAdapter(List list, ActionLambda actionLambda) {
        this.items = list;
        this.listener = actionLambda;
        this.variant = 0;
    }

    /**
     * The PlayerSession argument is only checked for null and is not stored; a null value throws.
     */
    public ChoiceAdapter(PlayerSession this$0, List list, ActionLambda actionLambda) {
        this.variant = 1;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this.items = list;
        this.listener = actionLambda;
    }

    @Override
    public final int getItemCount() {
        switch (this.variant) {
            case 0:
                return ((List) this.items).size();
            default:
                return ((List) this.items).size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(2131558497, parent, false);
                Intrinsics.checkNotNull(view);
                return new DualTextViewHolder(view);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view2 = LayoutInflater.from(parent.getContext()).inflate(2131558497, parent, false);
                Intrinsics.checkNotNull(view2);
                return new DualTextViewHolder(view2);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, final int position) {
        switch (this.variant) {
            case 0:
                DualTextViewHolder vh = (DualTextViewHolder) baseViewHolder;
                // A null result from F3.m_2.y0 for this position makes bind return early, so a
                // reused holder keeps the text and listeners it was given earlier.
                final CustomPageTabConfig customPageTabConfig = (CustomPageTabConfig) F3.m_2.y0(position, (List) this.items);
                if (customPageTabConfig == null) {
                    return;
                }
                String label = SavedViewState.labelOf(customPageTabConfig);
                final CallbackAction itemLambda = new CallbackAction(14, this, customPageTabConfig);
                Intrinsics.checkNotNullParameter(label, "label");
                vh.titleText.setText(label);
                // 8 is View.GONE, so the subtitle takes no space in these single-line rows.
                vh.subtitleText.setVisibility(8);
                ClickAction clickAction = new ClickAction(itemLambda, 3);
                View itemView = vh.itemView;
                itemView.setOnClickListener(clickAction);
                // Key events and taps are both wired to the same CallbackAction instance.
                itemView.setOnKeyListener(new ClickKeyListener(itemLambda, 0));
                return;
            default:
                DualTextViewHolder vh2 = (DualTextViewHolder) baseViewHolder;
                // Same flow as the tab branch, except labels come from PlayerSession.shortcutLabel
                // and the CallbackAction, ClickAction and ClickKeyListener receive 16, 4 and 1
                // instead of 14, 3 and 0.
                final PlayerCustomShortcut playerCustomShortcut = (PlayerCustomShortcut) F3.m_2.y0(position, (List) this.items);
                if (playerCustomShortcut == null) {
                    return;
                }
                String label2 = PlayerSession.shortcutLabel(playerCustomShortcut);
                final CallbackAction itemLambda2 = new CallbackAction(16, this, playerCustomShortcut);
                Intrinsics.checkNotNullParameter(label2, "label");
                vh2.titleText.setText(label2);
                vh2.subtitleText.setVisibility(8);
                ClickAction clickAction2 = new ClickAction(itemLambda2, 4);
                View itemView2 = vh2.itemView;
                itemView2.setOnClickListener(clickAction2);
                itemView2.setOnKeyListener(new ClickKeyListener(itemLambda2, 1));
                return;
        }
    }
}
