/*
 * Coroutine body that empties the app's internal and external cache directories. Each top-level
 * entry in a directory is deleted depth-first, with a cancellation check before every entry, so a
 * cancelled job stops between entries rather than partway through a walk. Errors while deleting an
 * entry are logged and the loop moves on. The body has no suspension points, so one invokeSuspend
 * call runs it to completion.
 */
package app.settings2;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScope;
import collections.ArrayLists;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.FilesKt;
import kotlin.io.FileTreeWalk;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import results.CoroutineUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearCacheSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PlayerSession session;

    public ClearCacheSuspend(PlayerSession playerSession, Continuation continuation) {
        super(2, continuation);
        this.session = playerSession;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance through create, which copies the session and
        // stores the scope, and runs that instance rather than this one.
        return ((ClearCacheSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearCacheSuspend clearCacheSuspend = new ClearCacheSuspend(this.session, continuation);
        clearCacheSuspend.scope = obj;
        return clearCacheSuspend;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, the usual first step of a
        // coroutine body.
        CoroutineUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        PlayerSession playerSession = this.session;
        // The external cache can be missing, so the list may contain null; null entries are
        // skipped.
        List listOf = ArrayLists.listOf(new File[]{playerSession.activity.getCacheDir(), playerSession.activity.getExternalCacheDir()});
        Iterator iterator = listOf.iterator();
        while (iterator.hasNext()) {
            File dir = (File) iterator.next();
            if (dir == null) {
                continue;
            }
            File[] fileArr = dir.listFiles();
            // listFiles returns null when the path cannot be read or is not a directory; an empty
            // array turns that case into a no-op.
            if (fileArr == null) {
                fileArr = new File[0];
            }
            for (File file : fileArr) {
                CoroutineContext context = this.getContext();
                Intrinsics.checkNotNull(context);
                // This check sits outside the try below, so the cancellation exception propagates
                // instead of being logged and swallowed by the catch.
                JobKt.ensureActive(context);
                // Delete each cache entry recursively; failures are ignored
                try {
                    // Bottom-up order removes children before their parent, so each directory is
                    // already empty when its own delete runs.
                    Iterator<File> it = FilesKt.walkBottomUp(file).iterator();
                    boolean z = true;
                    while (it.hasNext()) {
                        File file2 = (File) it.next();
                        if (!file2.delete() && file2.exists()) {
                            z = false;
                        }
                    }
                } catch (Throwable th) {
                    CoroutineUtils.logError(th);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
