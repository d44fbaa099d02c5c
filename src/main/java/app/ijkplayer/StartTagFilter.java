/*
 * Shared one-argument predicate over text lines, exposed through the static instance; b takes a
 * String and returns a boxed Boolean.
 */
package app.ijkplayer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Matches lines that start with #EXT-X-START (ignoring case) once leading whitespace is skipped.
 */
public final class StartTagFilter extends S3.i implements R3.l_2 {
    public static final StartTagFilter startTagFilter = new StartTagFilter(1);

    @Override
    public final Object b(Object obj) {
        CharSequence trimStart;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        int length = str.length();
        int index = 0;
        while (true) {
            // Reset on each pass, so an empty line, or one whose characters are all skipped,
            // reaches the final check as an empty string.
            trimStart = "";
            if (index >= length) {
                break;
            }
            if (!k0.c_2.K(str.charAt(index))) {
                trimStart = str.subSequence(index, str.length());
                break;
            }
            index++;
        }
        return Boolean.valueOf(a4.p_2.o0(trimStart.toString(), "#EXT-X-START", true));
    }

    public StartTagFilter(int arity) {
        super(arity);
    }
}
