/*
 * Predicate over okhttp3 Cookie objects: it reports whether a cookie has the same name, domain and
 * path as the target cookie given at construction, and returns a Boolean. Value, expiry and flags
 * are not compared, so two cookies that differ only in value match. Every kind value, including
 * ones other than 0 and 1, runs this same test.
 */
package app.keys;

import okhttp3.Cookie;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KeyMatcher extends Lambda implements Function1 {
    public final Cookie target;
    public final int kind;

    public KeyMatcher(Cookie keyRecord, int kind) {
        super(1);
        this.kind = kind;
        this.target = keyRecord;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Cookie keyRecord = (Cookie) obj;
                // A null argument throws, naming the parameter "it".
                Intrinsics.checkNotNullParameter(keyRecord, "it");
                Cookie keyRecord2 = this.target;
                // areEqual is null-safe. For example, a cookie named sid for example.com with path
                // / matches a target with those same three fields even when the values differ.
                return Intrinsics.areEqual(keyRecord.name(), keyRecord2.name()) && Intrinsics.areEqual(keyRecord.domain(), keyRecord2.domain()) && Intrinsics.areEqual(keyRecord.path(), keyRecord2.path());
            case 1:
                Cookie keyRecord3 = (Cookie) obj;
                Intrinsics.checkNotNullParameter(keyRecord3, "it");
                Cookie keyRecord4 = this.target;
                return Intrinsics.areEqual(keyRecord3.name(), keyRecord4.name()) && Intrinsics.areEqual(keyRecord3.domain(), keyRecord4.domain()) && Intrinsics.areEqual(keyRecord3.path(), keyRecord4.path());
            default:
                Cookie keyRecord5 = (Cookie) obj;
                Intrinsics.checkNotNullParameter(keyRecord5, "it");
                Cookie keyRecord6 = this.target;
                return Intrinsics.areEqual(keyRecord5.name(), keyRecord6.name()) && Intrinsics.areEqual(keyRecord5.domain(), keyRecord6.domain()) && Intrinsics.areEqual(keyRecord5.path(), keyRecord6.path());
        }
    }
}
