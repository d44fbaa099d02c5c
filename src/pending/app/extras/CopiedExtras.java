/*
 * Builds an ImageLoader of kind 1 whose map starts as a shallow copy of another loader's entries.
 */
package app.extras;

import flv.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class CopiedExtras extends ImageLoader {
    public CopiedExtras(ImageLoader initialExtras) {
        super(1);
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        ((LinkedHashMap)this.map).putAll((LinkedHashMap)initialExtras.map);
    }
}
