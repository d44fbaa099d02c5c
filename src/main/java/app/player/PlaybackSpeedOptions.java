/*
 * Lazily evaluated list factory. In mode 0, invoke returns the twentieths from 1.0 down to 0.0
 * plus 0.13333334, de-duplicated and sorted ascending; any other mode returns Unit.
 * PlayerOptionLists hands FULL_SPEEDS to a Kotlin lazy holder, so the list is built on first
 * access.
 */
package app.player;

import kotlin.Unit;
import app.collections.CollectionUtils;
import app.collections.ListUtils;
import kotlin.jvm.functions.Function0;
import app.ranges.IntProgression;
import app.ranges.IntProgressionIterator;
import app.util.Lambda;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public final class PlaybackSpeedOptions extends Lambda implements Function0 {
    public static final PlaybackSpeedOptions FULL_SPEEDS = new PlaybackSpeedOptions(0, 0);
    /**
     * Mode 1 takes the default branch of invoke, so this instance yields Unit.INSTANCE rather than
     * a list.
     */
    public static final PlaybackSpeedOptions COMPACT_SPEEDS = new PlaybackSpeedOptions(0, 1);
    public final int mode;
    /**
     * arity is passed to Lambda; both shared instances use 0, matching Function0.
     */
    public PlaybackSpeedOptions(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                IntProgression progression = new IntProgression(20, 0, -1);
                ArrayList values = new ArrayList(CollectionUtils.sizeOrDefault(progression));
                IntProgressionIterator progressionIterator = progression.iterator();
                while (progressionIterator.hasNext) {
                    // Each step value i becomes i / 20, so 20 gives 1.0, 19 gives 0.95 and 0 gives
                    // 0.0, twenty-one entries in all.
                    values.add(Float.valueOf(progressionIterator.next() / 20.0f));
                }
                ArrayList options = ListUtils.toMutableList(values);
                // 0.13333334 is added only when no option lies close to it
                if (!options.isEmpty()) {
                    Iterator optionIterator = options.iterator();
                    while (optionIterator.hasNext()) {
                        // A value within 0.005 counts as already present. The nearest twentieths,
                        // 0.1 and 0.15, are about 0.033 and 0.017 away, so with this progression
                        // the extra value gets added.
                        if (Math.abs(((Number) optionIterator.next()).floatValue() - 0.13333334f) < 0.005f) {
                            return ListUtils.sortedWith(ListUtils.distinct(options), Comparator.naturalOrder());
                        }
                    }
                }
                options.add(Float.valueOf(0.13333334f));
                // distinct drops exact duplicates. The final order is ascending.
                return ListUtils.sortedWith(ListUtils.distinct(options), Comparator.naturalOrder());
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
