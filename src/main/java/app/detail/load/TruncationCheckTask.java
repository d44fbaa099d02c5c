/*
 * Runs after the title is bound and measures whether that text, laid out at the title's available
 * width, needs more than four lines. The result turns the card's focusability and clickability on
 * or off and goes to the presenter through applyTruncation together with the expanded state. A
 * check posted for text that has since been replaced is dropped.
 */
package app.detail.load;

import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TruncationCheckTask implements Runnable {

    public final VideoCardPresenter owner;
    public final String boundText;
    public final boolean canExpand;

    public TruncationCheckTask(VideoCardPresenter owner, String boundText, boolean canExpand) {
        this.owner = owner;
        this.boundText = boundText;
        this.canExpand = canExpand;
    }

    @Override
    public final void run() {
        VideoCardPresenter owner = this.owner;
        String boundText = this.boundText;

        Intrinsics.checkNotNullParameter(owner, "this$0");

        // The presenter may have been rebound to other text before this ran; measuring stale text
        // would set the wrong state.
        if (!Intrinsics.areEqual(owner.boundText, boundText)) return;

        TextView textView = owner.holder.titleView;
        View cardView = owner.holder.cardView;

        // Get the width for formatting
        int formatWidth = textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();

        // Before the title has been laid out its width can be 0, so the card's inner width is used
        // instead.
        if (formatWidth <= 0) {
            formatWidth = cardView.getWidth() - cardView.getPaddingLeft() - cardView.getPaddingRight();
        }

        boolean isTruncated = false;

        // With no positive width the text is not measured and counts as not truncated.
        if (formatWidth > 0) {
            StaticLayout layout = new StaticLayout(boundText, textView.getPaint(), formatWidth, Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
            // More than four laid-out lines counts as truncated
            isTruncated = layout.getLineCount() > 4;
        }

        // Expanded stays true only when expanding was allowed and the text is actually truncated.
        boolean expanded = this.canExpand;
        if (!isTruncated) {
            expanded = false;
        }

        // Short titles leave the card neither focusable nor clickable, since there is nothing to
        // expand.
        owner.holder.cardView.setFocusable(isTruncated);
        owner.holder.cardView.setClickable(isTruncated);

        // Update UI expanding state based on the truncation result
        owner.applyTruncation(expanded, isTruncated);
    }
}
