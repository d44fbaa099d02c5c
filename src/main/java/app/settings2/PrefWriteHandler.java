/*
 * Single-argument callback whose caseId, fixed at construction, picks which AppSettings preference
 * receives the argument. Cases 0 to 3 save a list of visible tab ids for one main screen, and the
 * remaining branches save a seconds value for hold-to-scrub. Every branch returns Unit.
 */
package app.settings2;

import java.util.List;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrefWriteHandler extends Lambda implements Function1 {
    /**
     * Values 0 to 4 select a branch in invoke; any other value falls to the default branch, the
     * traverse-seconds setting.
     */
    public final int caseId;
    public final AppSettings settings;

    public PrefWriteHandler(AppSettings appSettings, int i) {
        super(1);
        this.caseId = i;
        this.settings = appSettings;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                List list = (List) obj;
                // The list argument must be non-null or checkNotNullParameter throws before
                // anything is stored; the same holds in cases 1 to 3.
                Intrinsics.checkNotNullParameter(list, "it");
                // putStringList stores the list as a single value under the tab key for that
                // screen.
                this.settings.putStringList("main_home_visible_tabs", list);
                return Unit.INSTANCE;
            case 1:
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(list2, "it");
                this.settings.putStringList("main_category_visible_tabs", list2);
                return Unit.INSTANCE;
            case 2:
                List list3 = (List) obj;
                Intrinsics.checkNotNullParameter(list3, "it");
                this.settings.putStringList("main_live_visible_tabs", list3);
                return Unit.INSTANCE;
            case 3:
                List list4 = (List) obj;
                Intrinsics.checkNotNullParameter(list4, "it");
                this.settings.putStringList("main_my_visible_tabs", list4);
                return Unit.INSTANCE;
            case 4:
                // The argument must be a Number. It is cut to int and passed through
                // AppSettings.normalizeSeconds before storing, and apply() updates the in-memory
                // prefs at once and writes to disk without blocking.
                this.settings.prefs.edit().putInt("player_hold_scrub_fixed_step_seconds", AppSettings.normalizeSeconds(((Number) obj).intValue())).apply();
                return Unit.INSTANCE;
            default:
                this.settings.prefs.edit().putInt("player_hold_scrub_traverse_seconds", AppSettings.normalizeSeconds(((Number) obj).intValue())).apply();
                return Unit.INSTANCE;
        }
    }
}
