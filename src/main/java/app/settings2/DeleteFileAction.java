/*
 * Deletes the file held in a shared reference and reports the outcome as a Boolean from
 * File.delete, or a failure value when delete throws. The target is read only when the body runs,
 * so whatever the reference holds at that moment is what gets deleted.
 */
package app.settings2;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import runtime.StdlibHelpers;

import java.io.File;

public final class DeleteFileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    
    /**
     * Read only inside invokeSuspend; a null element makes the body return null without touching
     * the disk.
     */
    public final Ref.ObjectRef target;
    public Object file;
    
    public DeleteFileAction(Ref.ObjectRef targetRef, Continuation continuation) {
        super(2, continuation);
        this.target = targetRef;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteFileAction) ((DeleteFileAction) create((CoroutineScope) obj, (Continuation) obj2))).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        DeleteFileAction instance = new DeleteFileAction(target, continuation);
        // The scope passed to create is kept here and later cast back in invokeSuspend.
        instance.file = value;
        return instance;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        StdlibHelpers.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) file;
        File targetFile = (File) target.element;
        if (targetFile == null) {
            return null;
        }
        Object outcome;
        // A thrown exception, such as a security failure, is captured with createFailure instead
        // of propagating, so callers receive a value either way.
        try {
            outcome = targetFile.delete();
        } catch (Throwable e) {
            outcome = StdlibHelpers.createFailure(e);
        }
        // Both the Boolean and the failure object pass through ResultBox.box before being
        // returned.
        return runtime.ResultBox.box(outcome);
    }
}
