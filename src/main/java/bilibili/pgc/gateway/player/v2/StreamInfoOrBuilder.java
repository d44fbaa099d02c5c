/*
 * Reads every StreamInfo field the same way on a built message or on its builder; each text field
 * comes both as a String and as a ByteString.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/** Read access shared by StreamInfo and its builder. */
public interface StreamInfoOrBuilder extends MessageLiteOrBuilder {
    int getQuality();

    String getFormat();

    ByteString getFormatBytes();

    String getDescription();

    ByteString getDescriptionBytes();

    int getErrCode();

    /**
     * Limit and scheme are nested messages, so each has a has method telling unset from default;
     * the other fields have getters only.
     */
    boolean hasLimit();

    StreamLimit getLimit();

    boolean getNeedVip();

    boolean getNeedLogin();

    boolean getIntact();

    long getAttribute();

    String getNewDescription();

    ByteString getNewDescriptionBytes();

    String getDisplayDesc();

    ByteString getDisplayDescBytes();

    String getSuperscript();

    ByteString getSuperscriptBytes();

    boolean hasScheme();

    Scheme getScheme();

    boolean getSupportDrm();

    String getSubtitle();

    ByteString getSubtitleBytes();
}
