/*
 * Adapter for the suggestion list, keeping SearchSuggestionItem rows in items, whose size
 * SearchActionHandler reads. Each bound row shows its keyword and gets a click listener built from
 * onClick and the item. Only history rows get a long-click listener, which passes the item and its
 * current position to onHistoryLongClick. Row ids come from the hash of the lower-cased keyword.
 */
package app.search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.detail.load.ViewBindings;
import g2.TextCardBinding;
import listeners.ItemClickListener;
import ui.ScaledInflaters;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import y1.j0_2;

public final class SuggestionAdapter extends y1.J {
    public final Function1 onClick;
    public final Function2 onHistoryLongClick;
    public final ArrayList items;

    public SuggestionAdapter(FollowSourceAdapter onClick, SearchActionHandler onHistoryLongClick) {
        this.onClick = onClick;
        this.onHistoryLongClick = onHistoryLongClick;
        this.items = new ArrayList();
        u(true);
    }

    @Override
    public final int c() {
        return this.items.size();
    }

    @Override
    public final long d(int position) {
        String lowerCase = ((SearchSuggestionItem) this.items.get(position)).keyword.toLowerCase(Locale.ROOT);
        return lowerCase.hashCode();
    }

    @Override
    public final void m(j0_2 holder, int position) {
        Object obj = this.items.get(position);
        SearchSuggestionItem searchSuggestionItem = (SearchSuggestionItem) obj;
        Function1 onClick = this.onClick;
        Function2 onHistoryLongClick = this.onHistoryLongClick;
        SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) holder;
        TextCardBinding textCardBinding = suggestionViewHolder.binding;
        textCardBinding.text.setText(searchSuggestionItem.keyword);
        View root = textCardBinding.root;
        root.setOnClickListener(new ItemClickListener(4, onClick, searchSuggestionItem));
        // Passing null removes any long-click listener already set on this root view.
        root.setOnLongClickListener(searchSuggestionItem.isHistory ? new SuggestionLongClickListener(suggestionViewHolder, onHistoryLongClick, searchSuggestionItem) : null);
    }

    @Override
    public final j0_2 n(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        Context context = viewGroup.getContext();
        // The inflated root is cast to MaterialCardView, and the text child is then looked up by
        // id.
        View view = ScaledInflaters.createScaledInflater(from, context).inflate(2131558500, viewGroup, false);
        MaterialCardView card = (MaterialCardView) view;
        TextView text = (TextView) ViewBindings.findChildViewById(view, 2131362594);
        // A layout without the text view fails at once, with the resource name in the message.
        if (text == null) {
            String resourceName = view.getResources().getResourceName(2131362594);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        SuggestionViewHolder suggestionViewHolder = new SuggestionViewHolder(new TextCardBinding(card, text));
        return suggestionViewHolder;
    }
}
