/*
 * Singleton Function1 that takes a String and returns Boolean.TRUE unless a4.p_2.i0 holds for it.
 * fetchSidxFromUrls uses it as the filter step after TrimStringFunction.
 */
package app.ijkplayer;

import kotlin.jvm.internal.Intrinsics;

public final class IsNotBlankFunction extends S3.f_2 implements kotlin.jvm.functions.Function1 {
    public static final IsNotBlankFunction INSTANCE = new IsNotBlankFunction(1, a4.h_2.class, "isNotBlank", "isNotBlank(Ljava/lang/CharSequence;)Z", 1);

    public IsNotBlankFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0) {
        String value = (String) p0;
        // A null element throws here before the test runs.
        Intrinsics.checkNotNullParameter(value, "p0");
        return Boolean.valueOf(!a4.p_2.i0(value));
    }
}
