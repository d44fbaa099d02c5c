/*
 * ImageLoader subclass adding nothing, with one shared DEFAULT of kind 1.
 */
package app.extras;

import flv.ImageLoader;

public final class EmptyExtras extends ImageLoader {
    public static final EmptyExtras DEFAULT = new EmptyExtras(1);

    public EmptyExtras(int kind) {
        super(kind);
    }
}
