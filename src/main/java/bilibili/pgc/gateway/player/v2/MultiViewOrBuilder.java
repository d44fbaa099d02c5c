/*
 * Read accessors shared by a multi-view message and its builder, exposing its button material as
 * text or raw bytes.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MultiViewOrBuilder extends
        MessageLiteOrBuilder {

    long getAvid();

    long getCid();

    long getEpId();

    String getButtonMaterial();

    ByteString
    getButtonMaterialBytes();
}
