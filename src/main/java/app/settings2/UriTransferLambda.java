/*
 * Suspend lambda that writes prepared data to a document uri, either a settings export or a log
 * bundle, chosen by variant. Calling invoke with a continuation builds a fresh instance bound to
 * that continuation and runs invokeSuspend at once. The prepared object's type must match the
 * variant: PreparedExport for variant 0 and PreparedLogsExport otherwise. Both branches pass the
 * write to DomainModel.export.
 */
package app.settings2;

import android.net.Uri;

import a.DomainModel;
import app.settings.PreparedExport;
import blbl.cat3399.feature.settings.SettingsActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import app.export.ExportResult;
import V1.LogBundle;
import V1.LogBundleBuilder;
import V1.LogWriteLambda;
import k0.CoroutineUtils;

public final class UriTransferLambda extends SuspendLambda implements Function1<Object, Object> {
    public final int variant;
    public final PlayerSession controller;
    public final Uri uri;
    /**
     * The field is typed as Object and cast on use, so a mismatch with the variant surfaces as a
     * ClassCastException.
     */
    public final Object prepared;

    public UriTransferLambda(PlayerSession controller, Uri uri, Object prepared, Continuation continuation, int variant) {
        // Arity 1 matches Function1, whose single argument is the continuation.
        super(1, continuation);
        this.variant = variant;
        this.controller = controller;
        this.uri = uri;
        this.prepared = prepared;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                Continuation continuation = (Continuation) obj;
                // A new instance is created instead of reusing this one, so each call gets its own
                // continuation. The cast also checks the prepared type before any work starts.
                return new UriTransferLambda(this.controller, this.uri, (PreparedExport) this.prepared, continuation, 0).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                Continuation continuation = (Continuation) obj;
                return new UriTransferLambda(this.controller, this.uri, (PreparedLogsExport) this.prepared, continuation, 1).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    // Variant 0 writes the prepared settings export to the uri, any other variant writes the log bundle.
    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        // A failed resume value is rethrown here, before any writing begins.
        CoroutineUtils.throwOnFailure(obj);
        switch (variant) {
            case 0: {
                SettingsActivity activity = this.controller.activity;
                PreparedExport export = (PreparedExport) this.prepared;
                String fileName = export.fileName;
                ConfigStreamWriter writer = new ConfigStreamWriter(export, 1);
                // The result of the export call is returned unchanged, unlike the log branch,
                // which repackages it.
                return DomainModel.export(activity, this.uri, fileName, writer);
            }
            default: {
                SettingsActivity activity = this.controller.activity;
                PreparedLogsExport logsExport = (PreparedLogsExport) this.prepared;
                long nowMs = logsExport.nowMs;
                Uri uri = this.uri;
                List appExtras = logsExport.extras;
                // The bundle is built from the activity, the timestamp and the file name. Its own
                // context and file name are then used for the export, not the activity or the
                // prepared name.
                LogBundle bundle = LogBundleBuilder.build(activity, nowMs, logsExport.fileName);
                LogWriteLambda writer = new LogWriteLambda(appExtras, bundle, 1);
                ExportResult result = DomainModel.export(bundle.context, uri, bundle.fileName, writer);
                // The export payload must be a Number, and its int value becomes the count. For
                // example, a payload of 12 gives count 12. Any other type throws
                // ClassCastException.
                int count = ((Number) result.payload).intValue();
                String fileName = result.fileName;
                Uri savedUri = result.uri;
                // The saved file name, uri and count are repackaged into the log export result
                // that callers receive.
                return new app.log.LogExportResult(fileName, savedUri, count);
            }
        }
    }
}
