/*
 * One callback class covering several settings results, chosen by index. It forwards a chosen
 * update to PlayerSession.handleSelectedUpdate, shows toasts for the outcome of config and log
 * exports, asks for confirmation before a parsed backup is imported, and validates text input. The
 * validator branches return a Boolean and every other branch returns Unit, so the result type
 * depends on the index.
 */
package app.settings2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.actions.CallbackAction;
import app.actions.ToastHelper;
import app.export.ExportResult;
import app.export.LocalExportResult;
import app.log.LocalLogExportResult;
import app.log.LogExportResult;
import app.settings.AppSettings;
import app.settings.ParsedBackup;
import app.settings.dialog.DialogHelper;
import app.update.UpdateInfo;
import blbl.cat3399.feature.settings.SettingsActivity;

import java.util.Set;

public final class SettingsActionHandler extends S3.i implements R3.l_2 {
    public final PlayerSession owner;
    /**
     * Selects the branch in b. Indexes 0 and 6 do the same thing, 7 checks URL text, and any value
     * not listed checks User-Agent text.
     */
    public final int index;

    public SettingsActionHandler(PlayerSession playerSession, int i) {
        super(1);
        this.index = i;
        this.owner = playerSession;
    }

    @Override
    public final Object b(Object p0) {
        boolean z = true;
        kotlin.Unit unit = Unit.INSTANCE;
        PlayerSession playerSession = this.owner;
        switch (this.index) {
            case 0: {
                UpdateAvailable update = (UpdateAvailable) p0;
                Intrinsics.checkNotNullParameter(update, "selectedUpdate");
                // Only the update field of the selected item is passed on.
                PlayerSession.handleSelectedUpdate(playerSession, update.update);
                return unit;
            }
            case 1: {
                LocalExportResult result = (LocalExportResult) p0;
                Intrinsics.checkNotNullParameter(result, "result");
                android.os.Handler handler = ToastHelper.handler;
                SettingsActivity settingsActivity = playerSession.activity;
                String absolutePath = result.file.getAbsolutePath();
                // The message says the save file could not be opened and the export went to local
                // storage, naming the file and its absolute path.
                ToastHelper.showLong(settingsActivity, "无法打开保存文件，已导出到本地：" + result.fileName + "\n路径：" + absolutePath);
                return unit;
            }
            case 2: {
                ExportResult result = (ExportResult) p0;
                Intrinsics.checkNotNullParameter(result, "result");
                android.os.Handler handler = ToastHelper.handler;
                ToastHelper.showLong(playerSession.activity, "已导出：" + result.fileName);
                return unit;
            }
            case 3: {
                LocalLogExportResult result = (LocalLogExportResult) p0;
                Intrinsics.checkNotNullParameter(result, "result");
                String absolutePath = result.file.getAbsolutePath();
                android.os.Handler handler = ToastHelper.handler;
                // Log results also report how many files were written, in both the local-storage
                // case and the normal case.
                ToastHelper.showLong(playerSession.activity, "无法打开保存文件，已导出到本地：" + result.fileName + "（" + result.fileCount + "个文件）\n路径：" + absolutePath);
                return unit;
            }
            case 4: {
                LogExportResult result = (LogExportResult) p0;
                Intrinsics.checkNotNullParameter(result, "result");
                android.os.Handler handler = ToastHelper.handler;
                ToastHelper.showLong(playerSession.activity, "已导出：" + result.fileName + "（" + result.fileCount + "个文件）");
                return unit;
            }
            case 5: {
                ParsedBackup parsed = (ParsedBackup) p0;
                Intrinsics.checkNotNullParameter(parsed, "parsed");
                playerSession.getClass();
                String message;
                // The dialog text depends on whether the backup carries credentials. With them,
                // saved accounts and login state are overwritten too; without them, the current
                // login is kept. Both messages say the app will restart.
                if (parsed.includesCredentials) {
                    message = "该文件包含登录状态部分。\n导入后将覆盖当前配置、已保存帐号和登录状态，并重启应用。";
                } else {
                    message = "该文件仅包含配置部分。\n导入后只覆盖当前配置，保留当前登录状态，并重启应用。";
                }
                android.os.Handler handler = DialogHelper.handler;
                // This branch imports nothing itself; the parsed backup only reaches
                // CallbackAction 15, which is given to DialogHelper.showConfirm along with the
                // start and cancel labels.
                DialogHelper.showConfirm(
                        playerSession.activity,
                        "导入配置",
                        message,
                        "开始导入",
                        "取消",
                        true,
                        new CallbackAction(15, playerSession, parsed),
                        null,
                        384);
                return unit;
            }
            case 6: {
                UpdateAvailable update = (UpdateAvailable) p0;
                Intrinsics.checkNotNullParameter(update, "selectedUpdate");
                PlayerSession.handleSelectedUpdate(playerSession, update.update);
                return unit;
            }
            case 7: {
                String text = (String) p0;
                Intrinsics.checkNotNullParameter(text, "text");
                Set set = AppSettings.protectedKeys;
                // If s4.d_2.E returns null, the input is rejected with a short toast and false;
                // any non-null result accepts it.
                if (s4.d_2.E(text) == null) {
                    android.os.Handler handler = ToastHelper.handler;
                    ToastHelper.showShort(playerSession.activity, "请输入有效的 http:// 或 https:// 地址");
                    return false;
                }
                return z;
            }
            default: {
                String text = (String) p0;
                Intrinsics.checkNotNullParameter(text, "text");
                // Text that a4.p_2.i0 reports as blank after a4.h_2.T0 is rejected with a toast
                // and false; anything else returns true.
                if (a4.p_2.i0(a4.h_2.T0(text).toString())) {
                    android.os.Handler handler = ToastHelper.handler;
                    ToastHelper.showShort(playerSession.activity, "User-Agent 不能为空");
                    return false;
                }
                return z;
            }
        }
    }
}
