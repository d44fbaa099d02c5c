/*
 * Saves, as a string list in AppSettings, the categories that a boolean array marks as checked.
 * The array passed to invoke is matched by index against the category list given at construction.
 * Each category whose flag is true is kept, in list order. Variant 0 writes the
 * player_auto_skip_segment_categories key. Any other variant writes player_osd_buttons and then
 * sets player_osd_buttons_detail_migrated to true.
 */
package app.settings2;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import F3.n_2;
import app.util.FloatHashing;

public final class SegmentCategorySaver extends Lambda implements Function1 {

    // 0: auto-skip segment categories, 1: OSD buttons
    public final int variant;

    public final AppSettings settings;
    /**
     * Matched to the invoke argument by position, so its order must be the same as the order of
     * the flags passed in.
     */
    public final List categories;

    public SegmentCategorySaver(AppSettings appSettings, ArrayList categories, int variant) {
        super(1);
        this.variant = variant;
        this.settings = appSettings;
        this.categories = categories;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any variant other than 0 goes to the OSD button branch.
        switch (this.variant) {
            case 0:
                boolean[] finalChecked = (boolean[]) obj;
                Intrinsics.checkNotNullParameter(finalChecked, "finalChecked");
                List list = this.categories;
                ArrayList out = new ArrayList();
                Iterator it = list.iterator();
                int i = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    int nextIndex = i + 1;
                    if (i < 0) {
                        n_2.m0();
                        throw null;
                    }
                    String str = (String) next;
                    // Flags past the end of the array count as unchecked, so a short array drops
                    // the trailing categories, and extra flags beyond the list are ignored.
                    // Example: categories [a, b, c] with flags [true, false] saves [a].
                    if (i >= 0 && i < finalChecked.length && finalChecked[i]) {
                        out.add(next);
                    }
                    i = nextIndex;
                }
                AppSettings appSettings = this.settings;
                appSettings.getClass();
                // An empty list or an all-false array stores an empty list.
                appSettings.putStringList("player_auto_skip_segment_categories", out);
                return Unit.INSTANCE;
            default:
                boolean[] finalChecked2 = (boolean[]) obj;
                Intrinsics.checkNotNullParameter(finalChecked2, "finalChecked");
                List list2 = this.categories;
                ArrayList out2 = new ArrayList();
                Iterator it2 = list2.iterator();
                int j = 0;
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    int nextIndex2 = j + 1;
                    if (j < 0) {
                        n_2.m0();
                        throw null;
                    }
                    String str2 = (String) next2;
                    if (j >= 0 && j < finalChecked2.length && finalChecked2[j]) {
                        out2.add(next2);
                    }
                    j = nextIndex2;
                }
                AppSettings appSettings2 = this.settings;
                appSettings2.getClass();
                appSettings2.putStringList("player_osd_buttons", out2);
                // Written after the button list, so the migrated flag is set only once a list has
                // been saved.
                FloatHashing.putBoolean(appSettings2.prefs, "player_osd_buttons_detail_migrated", true);
                return Unit.INSTANCE;
        }
    }
}
