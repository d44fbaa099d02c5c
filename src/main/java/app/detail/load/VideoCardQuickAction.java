/*
 * Immutable description of one quick action on a video card: its kind, icon resource id and
 * content description, with value-based equals, hashCode and toString.
 */
package app.detail.load;

import kotlin.jvm.internal.Intrinsics;

public final class VideoCardQuickAction {
    public final QuickActionId actionType;
    public final CharSequence contentDescription;
    public final int iconResId;

    public VideoCardQuickAction(QuickActionId quickActionId, int i, String str) {
        this.actionType = quickActionId;
        this.iconResId = i;
        this.contentDescription = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoCardQuickAction)) {
            return false;
        }
        VideoCardQuickAction videoCardQuickAction = (VideoCardQuickAction) obj;
        // actionType is an enum, so comparing by reference is enough.
        return this.actionType == videoCardQuickAction.actionType && this.iconResId == videoCardQuickAction.iconResId && Intrinsics.areEqual(this.contentDescription, videoCardQuickAction.contentDescription);
    }

    public final int hashCode() {
        // Hashes actionType, then iconResId, then contentDescription, each step multiplied by 31;
        // the + 0 adds nothing to the result.
        return this.contentDescription.hashCode() + ((((this.actionType.hashCode() * 31) + this.iconResId) * 31) + 0);
    }

    public final String toString() {
        return "VideoCardQuickAction(id=" + this.actionType + ", iconResId=" + this.iconResId + ", contentDescription=" + this.contentDescription + ")";
    }
}
