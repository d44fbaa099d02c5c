/*
 * Computes, off the calling thread's stack, the total byte size of the owning activity's internal
 * and external cache directories and returns it as a Long. Each directory is walked with an
 * explicit deque rather than recursion, so deep trees cannot overflow the stack. Every partial sum
 * is clamped at zero.
 */
package app.settings2;

import collections.ArrayHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import runtime.StdlibHelpers;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;

public final class CacheSizeCalculator extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PlayerSession owner;

    public CacheSizeCalculator(PlayerSession ownerSession, Continuation continuation) {
        super(2, continuation);
        this.owner = ownerSession;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        StdlibHelpers.throwOnFailure(result);

        // Sums file sizes under the internal and external cache directories
        long totalSize = 0L;
        // filterNotNull drops the external cache directory when the activity reports none, so only
        // existing roots are walked.
        for (File file : (ArrayList<File>) ArrayHelpers.filterNotNull(new File[]{owner.activity.getCacheDir(), owner.activity.getExternalCacheDir()})) {
            File[] fileArr = file.listFiles();

            long dirSize;
            // listFiles returns null when the root is unreadable or not a directory; such a root
            // counts as zero bytes.
            if (fileArr == null) {
                dirSize = 0L;
            } else {
                // The deque is seeded with the root's direct children; removeLast makes the walk
                // depth-first. For example, files of 10 and 20 bytes plus a subfolder holding 5
                // bytes give 35.
                final ArrayDeque arrayDeque = new ArrayDeque(fileArr.length);
                File[] fileArr2 = fileArr;
                for (File file2 : fileArr2) {
                    arrayDeque.add(file2);
                }

                long fileSize = 0;
                while (!arrayDeque.isEmpty()) {
                    File last = (File) arrayDeque.removeLast();
                    // An entry deleted between listing and visiting is skipped rather than
                    // counted.
                    if (!last.exists()) {
                        continue;
                    }

                    if (last.isFile()) {
                        fileSize += StdlibHelpers.coerceAtLeast(last.length(), 0L);
                        continue;
                    }

                    // Folders push their children back onto the deque; a folder whose listing
                    // fails contributes nothing.
                    File[] listFiles = last.listFiles();
                    if (listFiles == null) {
                        continue;
                    }

                    for (File file3 : listFiles) {
                        arrayDeque.add(file3);
                    }
                }

                dirSize = StdlibHelpers.coerceAtLeast(fileSize, 0L);
            }

            totalSize += dirSize;
        }

        return new Long(StdlibHelpers.coerceAtLeast(totalSize, 0L));
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the same owner and runs its body once with
        // Unit as the resumed result.
        return ((CacheSizeCalculator) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheSizeCalculator(owner, continuation);
    }
}
