/*
 * Adapts the log upload to a two-argument function that a coroutine launch can call. owner and
 * dialog are fixed at construction, and each invoke passes them with the launch's continuation to
 * uploadLogCoroutine and returns its result.
 */
package app.settings2;

import app.settings.dialog.ProgressHandle;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The log-upload coroutine body that SettingsActionLambda 6 launches: runs uploadLogCoroutine of
 * UploadLogCoroutine.kt for owner, reporting on dialog. The continuation argument is the one the
 * launch hands in, so the constructor's is not used.
 */
public final class UploadLogCoroutine implements Function2<Object, Object, Object> {
    public final PlayerSession owner;
    public final ProgressHandle dialog;

    public UploadLogCoroutine(PlayerSession owner, ProgressHandle dialog, Continuation continuation) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // scope is ignored, and a second argument that is not a Continuation throws
        // ClassCastException.
        return UploadLogCoroutineKt.uploadLogCoroutine(this.owner, this.dialog, (Continuation) continuation);
    }
}
