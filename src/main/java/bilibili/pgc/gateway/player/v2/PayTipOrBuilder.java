/*
 * Read accessors shared by a pay-tip message and its builder. Each string field comes in a pair:
 * decoded text and raw ByteString. The buttons form a repeated field, the order report params form
 * a string-to-string map, and the report is a submessage whose presence hasReport checks.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;
import java.util.Map;

public interface PayTipOrBuilder extends
        MessageLiteOrBuilder {

    String getTitle();

    ByteString
    getTitleBytes();

    String getTextColor();

    ByteString
    getTextColorBytes();

    String getTextNightColor();

    ByteString
    getTextNightColorBytes();

    String getImg();

    ByteString
    getImgBytes();

    String getIcon();

    ByteString
    getIconBytes();

    List<ButtonInfo>
    getButtonList();

    /**
     * Valid indexes run from zero to getButtonCount() minus one.
     */
    ButtonInfo getButton(int index);

    int getButtonCount();

    int getType();

    String getBgDayColor();

    ByteString
    getBgDayColorBytes();

    String getUrl();

    ByteString
    getUrlBytes();

    int getShowType();

    String getBgNightColor();

    ByteString
    getBgNightColorBytes();

    int getUrlOpenType();

    int getReportType();

    String getBgLineColor();

    ByteString
    getBgLineColorBytes();

    String getBgNightLineColor();

    ByteString
    getBgNightLineColorBytes();

    long getViewStartTime();

    String getGiantScreenImg();

    ByteString
    getGiantScreenImgBytes();

    int getAngleStyle();

    int getOrderReportParamsCount();

    boolean containsOrderReportParams(
            String key);

    /**
     * Use {@link #getOrderReportParamsMap()} instead.
     */
    @Deprecated
    Map<String, String>
    getOrderReportParams();

    Map<String, String>
    getOrderReportParamsMap();

    /**
     * Returns defaultValue when the key is absent from the order report params map.
     */
    String getOrderReportParamsOrDefault(
            String key,
            String defaultValue);

    /**
     * Throws instead of returning a default when the key is absent.
     */
    String getOrderReportParamsOrThrow(
            String key);

    boolean hasReport();

    Report getReport();
}
