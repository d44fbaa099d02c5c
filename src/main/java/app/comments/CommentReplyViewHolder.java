/*
 * Wraps the bound views of one comment row, and renders a reply preview as a single line with a
 * tinted name prefix and emotes applied. MessageClickListener reads and clears pendingTouch on
 * each click to choose between its touch and plain callbacks.
 */
package app.comments;

import blbl.cat3399.R;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import databinding.CommentReplyBinding;
import emotes.EmoteSpans;
import y1.j0_2;

public final class CommentReplyViewHolder extends j0_2 {
    public final CommentReplyBinding binding;
    public boolean pendingTouch;
    public long boundAt;

    public CommentReplyViewHolder(CommentReplyBinding commentReplyBinding) {
        super(commentReplyBinding.root);
        this.binding = commentReplyBinding;
    }

    public static void bindReplyPreview(TextView textView, VideoCommentReplyPreview videoCommentReplyPreview, int i10) {
        String str = videoCommentReplyPreview.userName;
        // A name that a4.p_2.i0 accepts is shown as "-", and the message below gets the same
        // treatment, so neither side of the line is left empty.
        if (a4.p_2.i0(str)) {
            str = "-";
        }
        String str2 = videoCommentReplyPreview.message;
        if (a4.p_2.i0(str2)) {
            str2 = "-";
        }
        String j10 = m0.u_2.j(str, "：", str2);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(j10);
        // Only the name prefix is colored. The end is clamped to the text length so the span never
        // runs past the line. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(i10), 0, str.length() > j10.length() ? j10.length() : str.length(), 33);
        textView.setTag(R.id.tw_link_data, j10);
        // Emotes are applied over the whole builder before the text is set, so the view receives
        // the finished spans in one call.
        EmoteSpans.apply(textView, spannableStringBuilder, spannableStringBuilder.length(), videoCommentReplyPreview.emotes);
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }
}
