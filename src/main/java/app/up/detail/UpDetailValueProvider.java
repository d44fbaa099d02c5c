/*
 * Zero-argument function that reads one activity value chosen by mode and returns it boxed as
 * Object. Mode 0 gives the archive pending flag, 1 whether more archives remain, 3 the mid intent
 * extra and 4 the span count. Mode 2 and any other mode report whether the activity is still alive
 * and showing the archive section.
 */
package app.up.detail;

import blbl.cat3399.feature.following.UpDetailActivity;

import kotlin.jvm.functions.Function0;
import app.util.Lambda;

public final class UpDetailValueProvider extends Lambda implements Function0 {
    public final UpDetailActivity activity;
    public final int mode;

    public UpDetailValueProvider(UpDetailActivity upDetailActivity, int i) {
        super(0);
        this.mode = i;
        this.activity = upDetailActivity;
    }

    @Override // app.function.Callback
    public final Object invoke() {
        boolean z = false;
        SectionType sectionType = SectionType.ARCHIVE;
        UpDetailActivity upDetailActivity = this.activity;
        switch (this.mode) {
            case 0:
                return Boolean.valueOf(upDetailActivity.archivePending);
            case 1:
                return Boolean.valueOf(!upDetailActivity.archiveEndReached);
            case 2:
                // All three conditions must hold, so a finishing or destroyed activity reports
                // false even on the archive section.
                if (!upDetailActivity.isFinishing() && !upDetailActivity.isDestroyed() && upDetailActivity.sectionType == sectionType) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 3:
                // A missing mid extra yields 0.
                return Long.valueOf(upDetailActivity.getIntent().getLongExtra("mid", 0));
            case 4:
                // static read of the activity; the value is not used
                int i = UpDetailActivity.classInit;
                return upDetailActivity.getSpanCount();
            default:
                if (!upDetailActivity.isFinishing() && !upDetailActivity.isDestroyed() && upDetailActivity.sectionType == sectionType) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
