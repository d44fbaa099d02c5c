/*
 * The two-argument constructor leaves aid null and always asks for the index. The data class
 * compares all four fields.
 */
package model

/**
 * The seek-bar preview sprite sheets of one part (cid) of a video (bvid, or aid), with the
 * frame-time index when index is set.
 */
data class ImageIndexRequest(val aid: Long?, val bvid: String, val cid: Long, val index: Boolean) {
    constructor(bvid: String, cid: Long) : this(null, bvid, cid, true)
}
