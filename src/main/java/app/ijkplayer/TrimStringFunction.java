/*
 * Singleton Function1 that returns the String form of a4.h_2.T0 applied to its argument.
 * fetchSidxFromUrls maps each URL through it before the blank filter.
 */
package app.ijkplayer;

import kotlin.jvm.internal.Intrinsics;

public final class TrimStringFunction extends S3.f_2 implements kotlin.jvm.functions.Function1 {
    public static final TrimStringFunction INSTANCE = new TrimStringFunction(1, a4.h_2.class, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1);

    public TrimStringFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0) {
        String value = (String) p0;
        // A null URL throws here, and since the sequence is consumed outside the try block, the
        // exception escapes fetchSidxFromUrls.
        Intrinsics.checkNotNullParameter(value, "p0");
        return a4.h_2.T0(value).toString();
    }
}
