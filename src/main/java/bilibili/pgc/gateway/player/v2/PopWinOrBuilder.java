/*
 * Read-only accessors shared by the PopWin protobuf-lite message and its builder, covering a
 * popup's type, title texts, cover, buttons and coupons; string fields also come as UTF-8
 * ByteStrings.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface PopWinOrBuilder extends MessageLiteOrBuilder {
    ButtonInfo getBottomDesc();

    String getBottomText();

    ByteString getBottomTextBytes();

    ButtonInfo getButton(int i);

    int getButtonCount();

    List<ButtonInfo> getButtonList();

    Coupon getCoupon(int i);

    int getCouponCount();

    List<Coupon> getCouponList();

    String getCover();

    ByteString getCoverBytes();

    TextInfo getPopTitle();

    String getPopType();

    ByteString getPopTypeBytes();

    TextInfo getSubtitle();

    String getTitle();

    ByteString getTitleBytes();

    /**
     * Only message-typed fields report presence; their getters return a default instance when
     * unset, so check these first.
     */
    boolean hasBottomDesc();

    boolean hasPopTitle();

    boolean hasSubtitle();
}
