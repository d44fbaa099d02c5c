/*
 * Immutable value holding an id, a required value string, and an optional title and description,
 * with equality, hash and string forms over all four fields.
 */
package app.settings2;

import hashing.FloatHashing;
import kotlin.jvm.internal.Intrinsics;

public final class FollowItem {
    public final UserId id;
    public final String title;
    public final String value;
    public final String desc;

    public FollowItem(UserId userId, String str, String str2, String str3) {
        // Only id and value are checked for null; title and desc may be null.
        Intrinsics.checkNotNullParameter(userId, "id");
        Intrinsics.checkNotNullParameter(str2, "value");
        this.id = userId;
        this.title = str;
        this.value = str2;
        this.desc = str3;
    }

    public final UserId getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FollowItem)) {
            return false;
        }
        FollowItem settingEntry = (FollowItem) obj;
        // The id is compared by reference, not with equals, so two items match only when they hold
        // the same id instance.
        if (this.id != settingEntry.id) {
            return false;
        }
        // areEqual is null-safe, so two null titles or two null descriptions count as equal.
        if (!Intrinsics.areEqual(this.title, settingEntry.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, settingEntry.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.desc, settingEntry.desc)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.id.hashCode() * 31;
        int hashCode2 = FloatHashing.combine(this.title, hashCode, 31);
        String str = this.desc;
        // A null description adds zero to the hash, in line with the null-tolerant equals above.
        return FloatHashing.combine(this.value, hashCode2, 31) + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "SettingEntry(id=" + this.id + ", title=" + this.title + ", value=" + this.value + ", desc=" + this.desc + ")";
    }
}
