/*
 * Wraps a Matcher that sits on a match and builds its group values when asked.
 */
package a4;

import java.util.ArrayList;
import java.util.regex.Matcher;

import F3.C_2;

/** Stands for kotlin.text's MatchResult of a Regex.find: field a is its Matcher, a() the groupValues. */
public final class d_2 {
    public final Matcher a;

    public d_2(Matcher matcher) {
        this.a = matcher;
    }

    /** groupValues: every group, a group that did not take part becoming "". */
    public C_2<String> a() {
        ArrayList<String> values = new ArrayList<>();
        // Group 0, the whole match, comes first, followed by groups 1 to groupCount; (a)(b)? on
        // "a" gives [a, a, ""].
        for (int i = 0; i <= a.groupCount(); i++) {
            String group = a.group(i);
            values.add(group != null ? group : "");
        }
        return new C_2<>(values);
    }
}
