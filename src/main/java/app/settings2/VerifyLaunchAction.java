/*
 * When invoked, either opens the verification screen or asks for a voucher again, depending on
 * needsVerify, which is fixed at construction.
 */
package app.settings2;

import android.content.Intent;

import blbl.cat3399.feature.risk.GaiaVgateActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VerifyLaunchAction extends Lambda implements Function0 {
    public final String   voucher;
    public final boolean  needsVerify;
    public final PlayerSession host;
    public final int      index;
    public final UserId   onDone;

    public VerifyLaunchAction(boolean needsVerify, PlayerSession host, String voucher, int index, UserId onDone) {
        super(0);
        this.needsVerify = needsVerify;
        this.host = host;
        this.voucher = voucher;
        this.index = index;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        boolean verify = needsVerify;
        PlayerSession host2 = host;
        // voucher is used only here, as the v_voucher extra when launching GaiaVgateActivity
        // through the session's verifyLauncher; index and onDone are used only by
        // PlayerSession.promptVoucher.
        if (verify) {
            host2.verifyLauncher.launch(new Intent(host2.activity, GaiaVgateActivity.class).putExtra("v_voucher", voucher));
        } else {
            PlayerSession.promptVoucher(host2, index, onDone);
        }
        return Unit.INSTANCE;
    }
}
