/*
 * Wraps a deferred reopen of the custom shortcut dialog for one key position and trigger source as
 * a no-argument Kotlin function. Invoking it calls showCustomShortcutDialog on the PageEditor. A
 * mode chosen at construction decides whether a shared BooleanRef is set first or checked to skip
 * the call.
 */
package app.settings2;

import app.settings.VideoSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DeferredActionLambda extends Lambda implements Function0 {
    public final int mode;
    public final Ref.BooleanRef changedFlag;
    public final PageEditor controller;
    public final Integer position;
    public final VideoSource source;

    public DeferredActionLambda(Ref.BooleanRef changedFlag, PageEditor controller, Integer position, VideoSource source, int mode) {
        super(0);
        this.mode = mode;
        this.changedFlag = changedFlag;
        this.controller = controller;
        this.position = position;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Mode 0 sets the shared flag and always reopens the dialog. Mode 1 and any other value
        // reopen only while the flag is still false, so once a mode-0 holder of the same flag has
        // run, their calls do nothing.
        switch (mode) {
            case 0: {
                changedFlag.element = true;
                VideoSource source = this.source;
                controller.showCustomShortcutDialog(position, source);
                return Unit.INSTANCE;
            }
            case 1:
                if (!changedFlag.element) {
                    VideoSource source = this.source;
                    controller.showCustomShortcutDialog(position, source);
                }
                return Unit.INSTANCE;
            default:
                if (!changedFlag.element) {
                    VideoSource source = this.source;
                    controller.showCustomShortcutDialog(position, source);
                }
                return Unit.INSTANCE;
        }
    }
}
