/*
 * Forwards a loaded typeface to the owner, picking the regular or bold apply method by kind and
 * clearing the owner's refreshing state when that method returns true.
 */
package ui.chips;

import android.graphics.Typeface;

public final class TypefaceCallback {
    public final int kind;
    public final ImageLoader owner;

    public TypefaceCallback(ImageLoader owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void applyTypeface(Typeface typeface) {
        ImageLoader imageLoader = this.owner;
        switch (this.kind) {
            case 0:
                if (imageLoader.applyRegularTypeface(typeface)) {
                    imageLoader.setRefreshing(false);
                }
                break;
            // Any kind other than 0, not only 1, goes to the bold method.
            default:
                if (imageLoader.applyBoldTypeface(typeface)) {
                    imageLoader.setRefreshing(false);
                }
                break;
        }
    }
}
