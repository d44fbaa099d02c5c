/*
 * Read-only width, height and rotate values, implemented by Dimension and its Builder.
 */
package bilibili.playershared;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DimensionOrBuilder extends MessageLiteOrBuilder {
    int getHeight();

    int getRotate();

    int getWidth();
}
