/*
 * Read-only accessors for five boolean display switches of a protobuf-lite dialog configuration
 * message, shared by message and builder.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DialogConfigOrBuilder extends MessageLiteOrBuilder {
    boolean getIsBackgroundTranslucentEnable();

    boolean getIsForceHalfscreenEnable();

    boolean getIsNestedScrollEnable();

    boolean getIsOrientationEnable();

    boolean getIsShowCover();
}
