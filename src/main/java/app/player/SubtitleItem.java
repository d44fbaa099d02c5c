/*
 * Holds one subtitle entry as three non-null strings, a language, a language description and a
 * url, with value equality over all three.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class SubtitleItem {
    public final String language;
    public final String languageDoc;
    public final String url;

    public SubtitleItem(String language, String languageDoc, String url) {
        // The null-check messages use the short names lan and lanDoc, as toString does, so error
        // text and logs show those names and not the field names.
        Intrinsics.checkNotNullParameter(language, "lan");
        Intrinsics.checkNotNullParameter(languageDoc, "lanDoc");
        Intrinsics.checkNotNullParameter(url, "url");
        this.language = language;
        this.languageDoc = languageDoc;
        this.url = url;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubtitleItem)) {
            return false;
        }
        SubtitleItem other = (SubtitleItem) obj;
        return Intrinsics.areEqual(this.language, other.language) && Intrinsics.areEqual(this.languageDoc, other.languageDoc) && Intrinsics.areEqual(this.url, other.url);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int result = this.language.hashCode();
        // Combines the three hashes with multiplier 31: for hashes a, b and c the result is (a*31
        // + b)*31 + c, and int overflow simply wraps.
        return (((result * 31) + this.languageDoc.hashCode()) * 31) + this.url.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "SubtitleItem(lan=" + this.language + ", lanDoc=" + this.languageDoc + ", url=" + this.url + ")";
    }
}
