/*
 * Long-click listener for history suggestion rows that forwards the item and the holder's current
 * position to the callback and returns the callback's Boolean result.
 */
package app.search.ui;

import android.view.View;

import kotlin.jvm.functions.Function2;

/** 为历史记录建议提供长按删除入口. */
public final class SuggestionLongClickListener implements View.OnLongClickListener {
    public final SuggestionViewHolder holder;
    public final Function2 onHistoryLongClick;
    public final SearchSuggestionItem item;

    public SuggestionLongClickListener(SuggestionViewHolder holder, Function2 onHistoryLongClick, SearchSuggestionItem item) {
        this.holder = holder;
        this.onHistoryLongClick = onHistoryLongClick;
        this.item = item;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // A position of -1 returns false without calling the callback; any other result must be a
        // Boolean, or the cast throws.
        int position = this.holder.b();
        return position != -1 && (Boolean) this.onHistoryLongClick.invoke(this.item, position);
    }
}
