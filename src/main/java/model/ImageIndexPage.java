/*
 * An immutable page of sprite-sheet data that compares by value over all eight fields, including
 * the request that it carries. For a grid of xLen 10 by yLen 10, each sheet holds 100 frames, and
 * with frames of 160 by 90 pixels the sheet measures 1600 by 900. images and indexes are raw lists
 * with unchecked element types, stored without copying.
 */
package model;

import java.util.List;
import java.util.Objects;

/**
 * The preview sprite sheets of a video part: the sheet image links, the grid of frames in each
 * sheet (xLen columns by yLen rows, each frame xSize by ySize pixels), the time of each frame in
 * seconds (null when not given) and the binary index link (pvdata, null when blank).
 */
public final class ImageIndexPage {
    /**
     * The request is part of equality, so the same sheets stored with a different request compare
     * unequal.
     */
    public final ImageIndexRequest request;
    public final String pvdata;
    public final int xLen;
    public final int yLen;
    public final int xSize;
    public final int ySize;
    /**
     * Kept as given, not copied, so later changes by the owner alter equals and hashCode.
     */
    public final List images;
    public final List indexes;

    public ImageIndexPage(ImageIndexRequest request, String pvdata, int xLen, int yLen, int xSize, int ySize, List images, List indexes) {
        this.request = request;
        this.pvdata = pvdata;
        this.xLen = xLen;
        this.yLen = yLen;
        this.xSize = xSize;
        this.ySize = ySize;
        this.images = images;
        this.indexes = indexes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageIndexPage)) return false;
        ImageIndexPage other = (ImageIndexPage) o;
        // The lists are compared element by element in order, and a null list equals only another
        // null.
        return Objects.equals(this.request, other.request) && Objects.equals(this.pvdata, other.pvdata)
                && this.xLen == other.xLen && this.yLen == other.yLen && this.xSize == other.xSize
                && this.ySize == other.ySize && Objects.equals(this.images, other.images)
                && Objects.equals(this.indexes, other.indexes);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares.
        return Objects.hash(this.request, this.pvdata, this.xLen, this.yLen, this.xSize, this.ySize, this.images, this.indexes);
    }

    @Override
    public String toString() {
        return "ImageIndexPage(request=" + this.request + ", pvdata=" + this.pvdata + ", xLen=" + this.xLen
                + ", yLen=" + this.yLen + ", xSize=" + this.xSize + ", ySize=" + this.ySize
                + ", images=" + this.images + ", indexes=" + this.indexes + ")";
    }
}
