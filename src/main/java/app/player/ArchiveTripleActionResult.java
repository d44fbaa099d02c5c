/*
 * Holds the outcome of a combined like, coin and favourite action, namely the final state, the
 * parts that changed and any warnings, and builds the user-facing message from them. Equality and
 * hashing cover all three fields.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import collections.ListUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ArchiveTripleActionResult {
    public final ArchiveTripleActionState state;
    public final Set changedParts;
    public final List warnings;

    /**
     * Null sets or lists are rejected; the LinkedHashSet keeps changed parts in insertion order,
     * which is the order toMessage joins them in.
     */
    public ArchiveTripleActionResult(ArchiveTripleActionState state, LinkedHashSet changedParts, ArrayList warnings) {
        Intrinsics.checkNotNullParameter(changedParts, "changedParts");
        Intrinsics.checkNotNullParameter(warnings, "warnings");
        this.state = state;
        this.changedParts = changedParts;
        this.warnings = warnings;
    }

    /**
     * Branches are tried in order: no warnings and a complete state give the success text; no
     * warnings give the done prefix with parts joined by 、; parts and warnings give both, split by
     * ，with warnings joined by ；; only warnings give them alone; nothing gives the failure text.
     * E.g. parts {like, coin} plus warning w yields 已完成like、coin，w.
     */
    public final String toMessage() {
        String text;
        if (this.warnings.isEmpty() && this.state.isComplete()) {
            text = "一键三连成功";
        } else if (this.warnings.isEmpty() && !this.changedParts.isEmpty()) {
            text = "已完成" + ListUtils.joinToString(this.changedParts, "、", null, null, null, 62);
        } else if (!this.changedParts.isEmpty()) {
            text = "已完成" + ListUtils.joinToString(this.changedParts, "、", null, null, null, 62) + "，" + ListUtils.joinToString(this.warnings, "；", null, null, null, 62);
        } else if (!this.warnings.isEmpty()) {
            text = ListUtils.joinToString(this.warnings, "；", null, null, null, 62);
        } else {
            text = "操作失败";
        }
        return text;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArchiveTripleActionResult)) {
            return false;
        }
        ArchiveTripleActionResult result = (ArchiveTripleActionResult) obj;
        return Intrinsics.areEqual(this.state, result.state)
            && Intrinsics.areEqual(this.changedParts, result.changedParts)
            && Intrinsics.areEqual(this.warnings, result.warnings);
    }

    public final int hashCode() {
        return this.warnings.hashCode() + ((this.changedParts.hashCode() + (this.state.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "ArchiveTripleActionResult(state=" + this.state
            + ", changedParts=" + this.changedParts
            + ", warnings=" + this.warnings
            + ")";
    }
}
