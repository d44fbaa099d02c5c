/*
 * Writes a text log export. The export content is encoded as UTF-8 bytes, wrapped as a single
 * ExportExtra, and handed to LogExporter.export along with the owner's activity, the timestamp and
 * the file name. The exporter's return value becomes the coroutine's result.
 */
package app.settings2;

import blbl.cat3399.feature.settings.SettingsActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import logs.ExportExtra;
import app.log.LogExporter;
import runtime.StdlibHelpers;
import util.Lists;

import java.util.List;

public final class WriteExportFile extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final PlayerSession owner;
    public final long nowMs;
    public final String name;
    public final String content;
    
    public WriteExportFile(PlayerSession ownerSession, long nowMsVal, String nameVal, String contentVal, Continuation continuation) {
        super(2, continuation);
        this.owner = ownerSession;
        this.nowMs = nowMsVal;
        this.name = nameVal;
        this.content = contentVal;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call clones the captured arguments into a new instance through create and runs its
        // body once.
        return ((WriteExportFile) ((WriteExportFile) create((CoroutineScope) obj, (Continuation) obj2))).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is ignored; only the owner, timestamp, name and content are carried
        // over.
        return new WriteExportFile(owner, nowMs, name, content, continuation);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        StdlibHelpers.throwOnFailure(result);
        SettingsActivity act = owner.activity;
        // The content is encoded explicitly as UTF-8, so the exported bytes do not depend on the
        // platform's default charset.
        byte[] bytes = content.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        ExportExtra stream = new ExportExtra(bytes);
        
        // The exporter receives a one-element list, so this path always exports exactly one extra.
        List files = Lists.listOf(stream);
        return LogExporter.export(act, nowMs, name, files);
    }
}
