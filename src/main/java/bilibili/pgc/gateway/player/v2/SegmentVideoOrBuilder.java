/*
 * Read access to a repeated list of ResponseUrl segments, as a whole list or one at a time.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SegmentVideoOrBuilder extends
        MessageLiteOrBuilder {

    List<ResponseUrl>
    getSegmentList();

    /**
     * Index runs from zero to getSegmentCount() minus one.
     */
    ResponseUrl getSegment(int index);

    int getSegmentCount();
}
