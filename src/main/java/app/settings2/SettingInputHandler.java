/*
 * Acts on the argument of a one-argument callback for four cases, chosen by variant. The first
 * three take a String and store it as the voucher, the skip server address or the User-Agent. Each
 * then shows a toast and calls SearchRenderer.selectSection$default with the session's pages, the
 * index and a UserId. The last case takes a Boolean. It either hands off to
 * CardListKt.loadCardPage or tells a Function1 whether index falls inside the card list picked by
 * the panel.
 */
package app.settings2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.actions.ToastHelper;
import render.SearchRenderer;
import app.settings.AppSettings;
import app.player.CardListKt;
import app.player.VideoSection;
import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.FloatHashing;
import app.util2.LayoutUtils;

public final class SettingInputHandler extends Lambda implements Function1 {

    // 0: voucher input, 1: skip server input, 2: User-Agent input, 3: player panel check
    public final int variant;

    /**
     * These Object fields change type with variant. For 0 to 2, target is AppSettings, host is
     * PlayerSession and extra is UserId. Otherwise target is a Function1, host a VideoSection and
     * extra a PlayerActivity. A mismatch fails with ClassCastException in invoke.
     */
    public final Object target;
    public final Object host;

    public final int index;

    public final Object extra;

    public SettingInputHandler(Object target, Object host, int index, Object extra, int variant) {
        super(1);
        this.variant = variant;
        this.target = target;
        this.host = host;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object arg) {
        boolean valid;
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        Object extra = this.extra;
        Object target = this.target;
        Object host = this.host;
        switch (this.variant) {
            case 0:
                String playUrl = (String) arg;
                Intrinsics.checkNotNullParameter(playUrl, "text");
                // v is the string form of a4.h_2.T0 applied to the text. The a4.p_2.i0 test on v
                // then decides three things together: whether v is stored with the current time or
                // the voucher is cleared with time -1, and which toast is shown.
                String v = a4.h_2.T0(playUrl).toString();
                String strN = !a4.p_2.i0(v) ? v : null;
                AppSettings appSettings = (AppSettings) target;
                appSettings.setVoucher(strN);
                appSettings.setVoucherTime(!a4.p_2.i0(v) ? System.currentTimeMillis() : -1L);
                ToastHelper.show(((PlayerSession) host).activity, !a4.p_2.i0(v) ? "\u5df2\u4fdd\u5b58 v_voucher" : "\u5df2\u6e05\u9664 v_voucher");
                SearchRenderer.selectSection$default(((PlayerSession) host).getPages(), index, false, (UserId) extra, 2);
                return unit;
            case 1:
                String playUrl2 = (String) arg;
                Intrinsics.checkNotNullParameter(playUrl2, "text");
                String strN2 = LayoutUtils.normalizeUrl(playUrl2);
                // A null from LayoutUtils.normalizeUrl leaves the stored address unchanged and
                // skips the toast, onServerChanged and the section call, so rejected input has no
                // visible effect here.
                if (strN2 != null) {
                    ((AppSettings) target).setSkipServer(strN2);
                    PlayerSession.onServerChanged();
                    ToastHelper.show(((PlayerSession) host).activity, "\u5df2\u66f4\u65b0\u7a7a\u964d\u52a9\u624b\u670d\u52a1\u5668\u5730\u5740");
                    SearchRenderer.selectSection$default(((PlayerSession) host).getPages(), index, false, (UserId) extra, 2);
                }
                return unit;
            case 2:
                String playUrl3 = (String) arg;
                Intrinsics.checkNotNullParameter(playUrl3, "text");
                // Unlike the voucher branch, no a4.p_2.i0 check is made: whatever string a4.h_2.T0
                // yields is stored under the ua key.
                String v2 = a4.h_2.T0(playUrl3).toString();
                AppSettings appSettings2 = (AppSettings) target;
                appSettings2.getClass();
                Intrinsics.checkNotNullParameter(v2, "value");
                FloatHashing.putString(appSettings2.prefs, "ua", v2);
                ToastHelper.show(((PlayerSession) host).activity, "\u5df2\u66f4\u65b0 User-Agent");
                SearchRenderer.selectSection$default(((PlayerSession) host).getPages(), index, false, (UserId) extra, 2);
                return unit;
            // Every variant other than 0, 1 or 2 runs this branch.
            default:
                boolean hasSaved = ((Boolean) arg).booleanValue();
                VideoSection panel = (VideoSection) host;
                Function1 then = (Function1) target;
                PlayerActivity activity = (PlayerActivity) extra;
                // Without saved data, then only receives a bounds check of index against the list
                // for this panel; with saved data, loading and calling then are left to
                // CardListKt.loadCardPage.
                if (!hasSaved) {
                    switch (panel.ordinal()) {
                        case 0:
                            // Example: with five playlist cards, index 4 gives true and index 5 or
                            // -1 gives false.
                            if (index < 0 || index >= activity.playlistCards.size()) {
                                valid = false;
                            } else {
                                valid = true;
                            }
                            then.invoke(Boolean.valueOf(valid));
                            break;
                        case 1:
                            if (index < 0 || index >= CardListKt.activeCardList(activity).size()) {
                                valid = false;
                            } else {
                                valid = true;
                            }
                            then.invoke(Boolean.valueOf(valid));
                            break;
                        case 2:
                            // The third panel reports false whatever the index.
                            then.invoke(Boolean.FALSE);
                            break;
                        default:
                            // Reached for an ordinal past the three handled; it throws rather than
                            // skipping the callback.
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    CardListKt.loadCardPage(activity, panel, index, then);
                }
                return unit;
        }
    }
}
