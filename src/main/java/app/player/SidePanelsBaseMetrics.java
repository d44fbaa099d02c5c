/*
 * Immutable set of layout measurements for two side panels, one for settings and one for comments:
 * widths, margins, corner radii, elevations, paddings and text metrics for the sort labels and
 * hint. equals and hashCode both walk the same eighteen fields in declaration order, so two
 * instances built from the same values compare equal and hash alike. Floats are compared with
 * Float.compare; object fields use null-tolerant equality in equals but direct hashCode calls in
 * hashCode.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import helpers.FloatHashing;

public final class SidePanelsBaseMetrics {
    /**
     * Settings panel width in pixels, compared exactly in equals.
     */
    public final int settingsPanelWidthPx;
    public final Margins settingsPanelMargins;
    /**
     * Like the other float fields, compared with Float.compare, so 0.0f and -0.0f count as
     * different and NaN equals NaN.
     */
    public final float settingsPanelCornerRadiusPx;
    public final float settingsPanelElevationPx;
    public final Padding settingsContainerPadding;
    public final Padding settingsRecyclerPadding;

    /**
     * The comments group starts here and follows the settings group in equals, hashCode and
     * toString.
     */
    public final int commentsPanelWidthPx;
    public final Margins commentsPanelMargins;
    public final float commentsPanelCornerRadiusPx;
    public final float commentsPanelElevationPx;
    public final Padding commentsContainerPadding;
    public final Margins commentsContentMargins;
    /**
     * Three TextViewMetrics describe the sort label and the hot and new sort options; each
     * compares by margins, padding and text size.
     */
    public final TextViewMetrics commentSortLabel;
    public final TextViewMetrics commentSortHot;
    public final TextViewMetrics commentSortNew;
    public final Padding commentsRecyclerPadding;
    /**
     * Kept apart from commentsRecyclerPadding and compared on its own.
     */
    public final Padding commentsThreadRecyclerPadding;
    public final TextViewMetrics commentsHint;

    /**
     * Stores each argument as given with no checks, so whether object fields may be null is left
     * to the caller.
     */
    public SidePanelsBaseMetrics(
        int settingsPanelWidthPx,
        Margins settingsPanelMargins,
        float settingsPanelCornerRadiusPx,
        float settingsPanelElevationPx,
        Padding settingsContainerPadding,
        Padding settingsRecyclerPadding,
        int commentsPanelWidthPx,
        Margins commentsPanelMargins,
        float commentsPanelCornerRadiusPx,
        float commentsPanelElevationPx,
        Padding commentsContainerPadding,
        Margins commentsContentMargins,
        TextViewMetrics commentSortLabel,
        TextViewMetrics commentSortHot,
        TextViewMetrics commentSortNew,
        Padding commentsRecyclerPadding,
        Padding commentsThreadRecyclerPadding,
        TextViewMetrics commentsHint
    ) {
        this.settingsPanelWidthPx = settingsPanelWidthPx;
        this.settingsPanelMargins = settingsPanelMargins;
        this.settingsPanelCornerRadiusPx = settingsPanelCornerRadiusPx;
        this.settingsPanelElevationPx = settingsPanelElevationPx;
        this.settingsContainerPadding = settingsContainerPadding;
        this.settingsRecyclerPadding = settingsRecyclerPadding;
        this.commentsPanelWidthPx = commentsPanelWidthPx;
        this.commentsPanelMargins = commentsPanelMargins;
        this.commentsPanelCornerRadiusPx = commentsPanelCornerRadiusPx;
        this.commentsPanelElevationPx = commentsPanelElevationPx;
        this.commentsContainerPadding = commentsContainerPadding;
        this.commentsContentMargins = commentsContentMargins;
        this.commentSortLabel = commentSortLabel;
        this.commentSortHot = commentSortHot;
        this.commentSortNew = commentSortNew;
        this.commentsRecyclerPadding = commentsRecyclerPadding;
        this.commentsThreadRecyclerPadding = commentsThreadRecyclerPadding;
        this.commentsHint = commentsHint;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SidePanelsBaseMetrics)) {
            return false;
        }
        SidePanelsBaseMetrics other = (SidePanelsBaseMetrics) obj;
        // Checks stop at the first differing field, in declaration order; e.g. two instances
        // differing only in commentsHint pass all seventeen earlier checks and fail in the last
        // line.
        if (this.settingsPanelWidthPx != other.settingsPanelWidthPx) {
            return false;
        }
        if (!Intrinsics.areEqual(this.settingsPanelMargins, other.settingsPanelMargins)) {
            return false;
        }
        // Float.compare instead of ==: == would call 0.0f and -0.0f equal and NaN unequal to
        // itself.
        if (!(Float.compare(this.settingsPanelCornerRadiusPx, other.settingsPanelCornerRadiusPx) == 0)) {
            return false;
        }
        if (!(Float.compare(this.settingsPanelElevationPx, other.settingsPanelElevationPx) == 0)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.settingsContainerPadding, other.settingsContainerPadding)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.settingsRecyclerPadding, other.settingsRecyclerPadding)) {
            return false;
        }
        if (this.commentsPanelWidthPx != other.commentsPanelWidthPx) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commentsPanelMargins, other.commentsPanelMargins)) {
            return false;
        }
        if (!(Float.compare(this.commentsPanelCornerRadiusPx, other.commentsPanelCornerRadiusPx) == 0)) {
            return false;
        }
        if (!(Float.compare(this.commentsPanelElevationPx, other.commentsPanelElevationPx) == 0)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commentsContainerPadding, other.commentsContainerPadding)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commentsContentMargins, other.commentsContentMargins)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commentSortLabel, other.commentSortLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commentSortHot, other.commentSortHot)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commentSortNew, other.commentSortNew)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commentsRecyclerPadding, other.commentsRecyclerPadding)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commentsThreadRecyclerPadding, other.commentsThreadRecyclerPadding)) {
            return false;
        }
        return Intrinsics.areEqual(this.commentsHint, other.commentsHint);
    }

    public final int hashCode() {
        // Builds the usual multiply-by-31 chain over the same eighteen fields as equals; the width
        // starts it, already multiplied.
        int hash = this.settingsPanelWidthPx * 31;
        // Adds the margins hash, then hands the running value, each float and 31 to combineFloat
        // for corner radius and elevation.
        hash = FloatHashing.combineFloat(FloatHashing.combineFloat((this.settingsPanelMargins.hashCode() + hash) * 31, this.settingsPanelCornerRadiusPx, 31), this.settingsPanelElevationPx, 31);
        hash = (this.settingsContainerPadding.hashCode() + hash) * 31;
        // Two steps share this line: settings recycler padding, then the comments panel width as a
        // plain int.
        hash = ((this.settingsRecyclerPadding.hashCode() + hash) * 31 + this.commentsPanelWidthPx) * 31;
        // Mirrors the settings group: margins first, then corner radius and elevation through
        // combineFloat.
        hash = FloatHashing.combineFloat(FloatHashing.combineFloat((this.commentsPanelMargins.hashCode() + hash) * 31, this.commentsPanelCornerRadiusPx, 31), this.commentsPanelElevationPx, 31);
        // Calls hashCode on each object field directly, so unlike equals it needs every one of
        // them non-null.
        hash = (this.commentsContainerPadding.hashCode() + hash) * 31;
        hash = (this.commentsContentMargins.hashCode() + hash) * 31;
        hash = (this.commentSortLabel.hashCode() + hash) * 31;
        hash = (this.commentSortHot.hashCode() + hash) * 31;
        hash = (this.commentSortNew.hashCode() + hash) * 31;
        hash = (this.commentsRecyclerPadding.hashCode() + hash) * 31;
        hash = (this.commentsThreadRecyclerPadding.hashCode() + hash) * 31;
        // The last field is added without a trailing multiply.
        return this.commentsHint.hashCode() + hash;
    }

    /**
     * Lists all fields in declaration order, matching the constructor's parameter order.
     */
    public final String toString() {
        return "SidePanelsBaseMetrics(settingsPanelWidthPx=" + this.settingsPanelWidthPx
            + ", settingsPanelMargins=" + this.settingsPanelMargins
            + ", settingsPanelCornerRadiusPx=" + this.settingsPanelCornerRadiusPx
            + ", settingsPanelElevationPx=" + this.settingsPanelElevationPx
            + ", settingsContainerPadding=" + this.settingsContainerPadding
            + ", settingsRecyclerPadding=" + this.settingsRecyclerPadding
            + ", commentsPanelWidthPx=" + this.commentsPanelWidthPx
            + ", commentsPanelMargins=" + this.commentsPanelMargins
            + ", commentsPanelCornerRadiusPx=" + this.commentsPanelCornerRadiusPx
            + ", commentsPanelElevationPx=" + this.commentsPanelElevationPx
            + ", commentsContainerPadding=" + this.commentsContainerPadding
            + ", commentsContentMargins=" + this.commentsContentMargins
            + ", commentSortLabel=" + this.commentSortLabel
            + ", commentSortHot=" + this.commentSortHot
            + ", commentSortNew=" + this.commentSortNew
            + ", commentsRecyclerPadding=" + this.commentsRecyclerPadding
            + ", commentsThreadRecyclerPadding=" + this.commentsThreadRecyclerPadding
            + ", commentsHint=" + this.commentsHint
            + ")";
    }
}
