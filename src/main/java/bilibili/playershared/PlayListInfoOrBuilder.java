/*
 * Read-only accessors, shared by a protobuf lite message and its builder, for a repeated PlayList
 * field.
 */
package bilibili.playershared;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface PlayListInfoOrBuilder extends
    MessageLiteOrBuilder {

  List<PlayList> 
      getPlayListList();
  /**
   * Valid indexes run from zero to getPlayListCount() minus one.
   */
  PlayList getPlayList(int index);
  int getPlayListCount();
}
