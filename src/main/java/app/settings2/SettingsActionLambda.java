/*
 * No-argument function object whose variant number picks one settings action. The actions are:
 * refresh the pages, export settings with or without credentials, open the import file picker,
 * copy or open the project link, start a log upload behind a progress dialog, or cancel a running
 * job. Variants 6 and 8 work as a pair. Variant 6 cancels any earlier job, shows a progress dialog
 * that holds a variant 8 instance, and stores the new coroutine on the controller. Variant 8 falls
 * to the default branch and cancels that stored job.
 */
package app.settings2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;

import app.settings.BackupMode;
import kotlinx.coroutines.Job;
import app.coroutines.CoroutineRunner;
import blbl.cat3399.feature.settings.SettingsActivity;
import app.actions.ToastHelper;
import app.settings.dialog.DialogHelper;
import app.settings.dialog.ProgressHandle;
import k0.CoroutineUtils;
import E3.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.log.AppLog;

public final class SettingsActionLambda extends Lambda implements Function0 {
    /**
     * Cases 0 to 7 are handled explicitly. Any other value, including the 8 created by case 6,
     * runs the default branch.
     */
    public final int variant;
    public final PlayerSession controller;

    public SettingsActionLambda(PlayerSession controller, int variant) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.controller.getPages().refresh();
                return Unit.INSTANCE;
            case 1:
                PlayerSession.exportSettings(this.controller, BackupMode.CONFIG_ONLY);
                return Unit.INSTANCE;
            case 2:
                PlayerSession.exportSettings(this.controller, BackupMode.CONFIG_WITH_CREDENTIALS);
                return Unit.INSTANCE;
            case 3: {
                SettingsActivity activity = this.controller.activity;
                // When canStartTransfer returns false, nothing happens and no message is shown.
                if (this.controller.canStartTransfer()) {
                    String message;
                    try {
                        // The picker accepts JSON, plain text or any binary file. On success the
                        // method returns at once, so the message below appears only after a
                        // failure.
                        this.controller.importLauncher.launch(new String[]{"application/json", "text/plain", "application/octet-stream"});
                        return Unit.INSTANCE;
                    } catch (ActivityNotFoundException e) {
                        AppLog.warn("Settings", "OpenDocument not supported", e);
                        message = "\u5f53\u524d\u8bbe\u5907\u4e0d\u652f\u6301\u5bfc\u5165\u914d\u7f6e";
                    } catch (Throwable e) {
                        AppLog.warn("Settings", "open import config picker failed", e);
                        message = "\u6253\u5f00\u5bfc\u5165\u6587\u4ef6\u5931\u8d25";
                    }
                    ToastHelper.show(activity, message);
                }
                return Unit.INSTANCE;
            }
            case 4:
                this.controller.copyToClipboard("\u9879\u76ee\u5730\u5740", "https://github.com/example-user/example-app",
                        "\u5df2\u590d\u5236\u9879\u76ee\u5730\u5740");
                return Unit.INSTANCE;
            case 5: {
                final Context context = this.controller.activity;
                Object result;
                try {
                    // A failure here is wrapped as a failed result instead of propagating. A
                    // non-null exception from that result then triggers an error message.
                    context.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://github.com/example-user/example-app")));
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = CoroutineUtils.createFailure(th);
                }
                if (Result.exceptionOrNull(result) != null) {
                    ToastHelper.showError(context, "\u65e0\u6cd5\u6253\u5f00\u94fe\u63a5");
                }
                return Unit.INSTANCE;
            }
            case 6: {
                // The earlier job is cancelled before a new one is launched, so the controller
                // tracks only one upload coroutine in this field.
                Job previousJob = this.controller.job;
                if (previousJob != null) {
                    previousJob.cancel(null);
                }
                // This instance goes to the progress dialog as its callback. When it runs, it
                // takes the default branch and cancels the job stored below.
                SettingsActionLambda settingsActionLambda = new SettingsActionLambda(this.controller, 8);
                SettingsActivity activity = this.controller.activity;
                ProgressHandle progressHandle = DialogHelper.showProgress(activity, "\u4e0a\u4f20\u65e5\u5fd7", "\u51c6\u5907\u4e2d\u2026", settingsActionLambda);
                // The coroutine runs in the activity's lifecycle scope. It is stored in
                // controller.job so that the dialog callback or the next variant 6 can cancel it.
                this.controller.job = CoroutineRunner.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new UploadLogCoroutine(this.controller, progressHandle, null), 3);
                return Unit.INSTANCE;
            }
            case 7:
                // This case cancels uploadJob, a different field from the job that case 6 and the
                // default branch cancel.
                Job coroutineJob = this.controller.uploadJob;
                if (coroutineJob != null) {
                    coroutineJob.cancel(null);
                }
                return Unit.INSTANCE;
            default:
                Job coroutineJob2 = this.controller.job;
                if (coroutineJob2 != null) {
                    coroutineJob2.cancel(null);
                }
                return Unit.INSTANCE;
        }
    }
}
