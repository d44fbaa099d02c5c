/*
 * Accessor for one quality's trial-support flag, false when unset.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.MessageLiteOrBuilder;

public interface QualityExtInfoOrBuilder extends MessageLiteOrBuilder {
    boolean getTrialSupport();
}
