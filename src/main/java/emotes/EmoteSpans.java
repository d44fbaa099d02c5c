/*
 * Turns emote codes in a spannable into image spans, after first adding the emote map to the
 * global registry. Cached images are spanned at once. Missing ones are requested, and on arrival
 * apply runs again over the view's current text. The tag check stops a view that now shows other
 * text from being changed.
 */
package emotes;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.Map;
import java.util.Objects;

import blbl.cat3399.R;
import emote.EmoteImageCache;
import emote.EmoteRegistry;
import emote.LoadPriority;

/**
 * Shows the emote codes of a text ("[code]") as their images, sized to the text. An image not
 * loaded yet is requested; when it arrives the view's text is spanned again, if the view still
 * shows the same text (its R.id.tw_link_data tag).
 */
public final class EmoteSpans {
    private EmoteSpans() {
    }

    /** Spans the codes of emotes (code to image URL) found in text[0, length). */
    public static void apply(TextView view, SpannableStringBuilder text, int length, Map<String, String> emotes) {
        if (emotes == null || emotes.isEmpty()) {
            return;
        }
        EmoteRegistry.register(emotes);
        // E.g. a text size of 20 px gives 24 px square images.
        int size = Math.round(view.getTextSize() * 1.2f);
        String plain = text.toString();
        Object tag = view.getTag(R.id.tw_link_data);
        for (Map.Entry<String, String> emote : emotes.entrySet()) {
            String code = emote.getKey();
            String url = EmoteImageCache.resolveUrl(emote.getValue());
            // Blank codes, codes absent from the whole text and blank URLs are skipped before any
            // load starts.
            if (code.isEmpty() || url == null || plain.indexOf(code) < 0) {
                continue;
            }
            Bitmap bitmap = EmoteImageCache.getBitmap(url);
            if (bitmap == null) {
                EmoteImageCache.load(url, LoadPriority.PREFETCH, loaded -> {
                    if (loaded != null && Objects.equals(view.getTag(R.id.tw_link_data), tag)) {
                        SpannableStringBuilder again = new SpannableStringBuilder(view.getText());
                        apply(view, again, length, emotes);
                        view.setText(again, TextView.BufferType.SPANNABLE);
                    }
                    // The callback has Kotlin's (Bitmap?) -> Unit type, so the Java lambda must
                    // return Unit.
                    return kotlin.Unit.INSTANCE;
                });
                // The code stays plain text in this pass; the re-span after loading covers it.
                continue;
            }
            // Walks every occurrence and stops at the first one that would end past length; e.g.
            // with length 10, a 4-char code at 7 ends at 11 and is not spanned.
            for (int at = plain.indexOf(code); at >= 0 && at + code.length() <= length; at = plain.indexOf(code, at + code.length())) {
                // Image spans already over the range are removed first, so repeated apply calls,
                // such as the re-span after a load, do not stack images.
                for (ImageSpan old : text.getSpans(at, at + code.length(), ImageSpan.class)) {
                    text.removeSpan(old);
                }
                BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
                drawable.setBounds(0, 0, size, size);
                text.setSpan(new ImageSpan(drawable), at, at + code.length(), 33);
            }
        }
    }
}
