/*
 * A zero-argument callback on a RegionDetailActivity, with kind choosing what it does. Kinds 0, 3,
 * 4 and 5 report whether the activity is neither finishing nor destroyed. Kinds 1, 6 and 7 read
 * loading or resume flags, and kind 2 switches loading off. Kind 8 reads the rid extra from the
 * launching intent, and every other kind reads the title extra.
 */
package app.detail.load;

import blbl.cat3399.feature.video.RegionDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class RegionDetailProvider extends Lambda implements Function0 {
    public final RegionDetailActivity activity;
    public final int kind;

    public RegionDetailProvider(RegionDetailActivity activity, int i) {
        super(0);
        this.kind = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z = false;
        RegionDetailActivity regionDetailActivity = this.activity;
        switch (this.kind) {
            case 0:
                if (!regionDetailActivity.isFinishing() && !regionDetailActivity.isDestroyed()) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 1:
                // True only when neither a page load nor a detail load is in progress.
                return Boolean.valueOf((regionDetailActivity.isLoadingPage || regionDetailActivity.isLoadingDetail) ? false : true);
            case 2:
                int i = RegionDetailActivity.requestCode;
                regionDetailActivity.setLoading(false);
                return Unit.INSTANCE;
            case 3:
                if (!regionDetailActivity.isFinishing() && !regionDetailActivity.isDestroyed()) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 4:
                if (!regionDetailActivity.isFinishing() && !regionDetailActivity.isDestroyed()) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 5:
                if (!regionDetailActivity.isFinishing() && !regionDetailActivity.isDestroyed()) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 6:
                return Boolean.valueOf(regionDetailActivity.pendingResume);
            case 7:
                // Unlike kind 1, this ignores isLoadingPage and checks only the detail load.
                return Boolean.valueOf(!regionDetailActivity.isLoadingDetail);
            case 8:
                Integer valueOf = Integer.valueOf(regionDetailActivity.getIntent().getIntExtra("rid", -1));
                // Any rid that is missing or not positive becomes -1. For example, rid 0 yields -1
                // while rid 12 stays 12.
                if (!(valueOf.intValue() > 0)) {
                    valueOf = null;
                }
                return Integer.valueOf(valueOf != null ? valueOf.intValue() : -1);
            default:
                String stringExtra = regionDetailActivity.getIntent().getStringExtra("title");
                // A missing title becomes the empty string and surrounding whitespace is trimmed,
                // so the result is never null.
                return StringsKt.trim(stringExtra != null ? stringExtra : "").toString();
        }
    }
}
