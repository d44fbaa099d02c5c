/*
 * Resets one setting when invoked, with variant choosing which one. Each branch then shows a toast
 * on the host activity and calls SearchRenderer.selectSection$default with the host's pages, the
 * stored index and onDone, which it passes through unchanged.
 */
package app.settings2;

import app.actions.ToastHelper;
import render.SearchRenderer;
import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util.FloatHashing;

public final class ResetSettingAction extends Lambda implements Function0 {

    // 0: clear voucher, 1: reset skip server, 2: reset User-Agent
    public final int variant;

    public final AppSettings settings;
    public final PlayerSession host;

    public final int index;

    public final UserId onDone;

    public ResetSettingAction(AppSettings settings, PlayerSession host, int index, UserId onDone, int variant) {
        super(0);
        this.variant = variant;
        this.settings = settings;
        this.host = host;
        this.index = index;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        UserId onDone = this.onDone;
        PlayerSession host = this.host;
        AppSettings settings = this.settings;
        switch (this.variant) {
            case 0:
                settings.setVoucher(null);
                // -1 is the voucher time stored whenever no voucher is kept; SettingInputHandler
                // writes the same value when its input gives no voucher.
                settings.setVoucherTime(-1L);
                ToastHelper.show(host.activity, "\u5df2\u6e05\u9664 v_voucher");
                SearchRenderer.selectSection$default(host.getPages(), index, false, onDone, 2);
                return unit;
            case 1:
                settings.setSkipServer("https://bsbsb.top");
                // Runs only after setSkipServer, in the same order SettingInputHandler uses when a
                // new address is entered.
                PlayerSession.onServerChanged();
                ToastHelper.show(host.activity, "\u5df2\u91cd\u7f6e\u7a7a\u964d\u52a9\u624b\u670d\u52a1\u5668\u5730\u5740");
                SearchRenderer.selectSection$default(host.getPages(), index, false, onDone, 2);
                return unit;
            // Any variant other than 0 or 1 lands here.
            default:
                // Throws NullPointerException here if settings is null; the User-Agent is then
                // written straight to prefs under the ua key, not through a setter.
                settings.getClass();
                FloatHashing.putString(settings.prefs, "ua", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Safari/537.36");
                ToastHelper.show(host.activity, "\u5df2\u91cd\u7f6e User-Agent");
                SearchRenderer.selectSection$default(host.getPages(), index, false, onDone, 2);
                return unit;
        }
    }
}
