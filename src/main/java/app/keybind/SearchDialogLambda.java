/*
 * Runs as a no-argument Kotlin function when the comments dialog closes, working on Ref boxes it
 * shares with the code that opened the dialog. Through these boxes, the opener and this callback
 * read and write the same mutable locals.
 */
package app.keybind;

import app.comments.SearchScreen;
import blbl.cat3399.feature.video.VideoDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Dismiss callback of the video detail page's comments dialog: marks the dialog no longer shown, releases
 * its comment list controller and clears what the page kept of this dialog.
 */
public final class SearchDialogLambda implements Function0<Object> {
    public final Ref.BooleanRef shown;
    public final Ref.ObjectRef controllerRef;
    public final VideoDetailActivity activity;
    public final Ref.ObjectRef viewerRef;
    public final Ref.ObjectRef dialogRef;
    public final Ref.ObjectRef bindingRef;

    public SearchDialogLambda(Ref.BooleanRef shown, Ref.ObjectRef controllerRef, VideoDetailActivity activity, Ref.ObjectRef viewerRef, Ref.ObjectRef dialogRef, Ref.ObjectRef bindingRef) {
        this.shown = shown;
        this.controllerRef = controllerRef;
        this.activity = activity;
        this.viewerRef = viewerRef;
        this.dialogRef = dialogRef;
        this.bindingRef = bindingRef;
    }

    @Override
    public Object invoke() {
        // The flag is cleared first, so a check for an open dialog sees it closed.
        this.shown.element = false;
        SearchScreen controller = (SearchScreen) this.controllerRef.element;
        if (controller != null) {
            controller.release();
        }
        // Clearing the refs drops this dialog's controller, viewer and binding from the shared
        // locals.
        this.controllerRef.element = null;
        this.viewerRef.element = null;
        this.bindingRef.element = null;
        // The activity fields are cleared only while dialogHandle is still this dialog, compared
        // by reference; a newer dialog that replaced it keeps its own fields.
        if (this.activity.dialogHandle == this.dialogRef.element) {
            this.activity.dialogHandle = null;
            this.activity.resultsController = null;
            this.activity.imageViewer = null;
        }
        // Unit is the Function0 result for Kotlin callers.
        return Unit.INSTANCE;
    }
}
