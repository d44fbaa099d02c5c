/*
 * Static option tables for the player's settings menus: quality and audio ids, speed lists,
 * stepped integer ranges, percentage choices, text style and lane density choices. Class
 * initialization builds all of these except refreshDelayOptions, which defers to
 * PlaybackSpeedOptions through a lazy holder.
 */
package app.player;

import app.base.Choice;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.collections.CollectionUtils;
import app.collections.CollectionsKt2;
import app.collections.ListUtils;
import app.ranges.IntProgression;
import app.ranges.IntProgressionIterator;
import app.ranges.IntRange;
import app.settings.AppSettings;
import app.support.CoroutineUtils;
import chat.ui.LaneDensity;
import chat.ui.TextStyleOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class PlayerOptionLists {
    public static final List qualityIds = CollectionsKt2.listOf(new Integer[]{16, 32, 64, 74, 80, 100, 112, 116, 120, 125, 126, 127, 129});
    public static final List audioQualityIds = CollectionsKt2.listOf(new Integer[]{30251, 30250, 30280, 30232, 30216});
    public static final List speedOptions = CollectionsKt2.listOf(new Float[]{Float.valueOf(0.5f), Float.valueOf(0.75f), Float.valueOf(1.0f), Float.valueOf(1.25f), Float.valueOf(1.5f), Float.valueOf(1.75f), Float.valueOf(2.0f), Float.valueOf(2.25f), Float.valueOf(2.5f), Float.valueOf(2.75f)});
    /**
     * Adds 3.0 and 4.0 to the ten base speeds, for twelve entries.
     */
    public static final ArrayList extendedSpeeds = ListUtils.plus(CollectionsKt2.listOf(new Float[]{Float.valueOf(3.0f), Float.valueOf(4.0f)}), speedOptions);
    /**
     * Takes every second integer from 10 to 60, giving 10, 12, ..., 60, twenty-six entries.
     */
    public static final List defaultSessionProvider = ListUtils.toList(CoroutineUtils.step(new IntRange(10, 60, 1), 2));
    public static final Lazy refreshDelayOptions;
    /**
     * Holds 0, 2, ..., 30, sixteen entries.
     */
    public static final List opacityLevels = ListUtils.toList(CoroutineUtils.step(new IntRange(0, 30, 1), 2));
    public static final ArrayList fractionSteps;
    public static final List stepOptions;
    public static final ArrayList percentChoices;
    public static final List spacingOptions;
    public static final List textStyleOptions;
    public static final List laneDensityOptions;
    public static final List fontSizeLevels;
    public static final List defaultSeekDelayOptions;

    static {
        // The speed list is computed on the first read of the lazy value, not during class
        // initialization.
        refreshDelayOptions = LazyKt.lazy(PlaybackSpeedOptions.FULL_SPEEDS);
        // Runs from 20 down to 1, so fractionSteps holds 1.0, 0.95, ..., 0.05 in descending order.
        // Unlike the list from PlaybackSpeedOptions, it has no 0.0.
        IntProgression intProgression = new IntProgression(20, 1, -1);
        ArrayList steps = new ArrayList(CollectionUtils.sizeOrDefault(intProgression));
        IntProgressionIterator it = intProgression.iterator();
        while (it.hasNext) {
            steps.add(Float.valueOf(it.next() / 20.0f));
        }
        fractionSteps = steps;
        // Same list instance as defaultSessionProvider. Static initializers execute in source
        // order, so its declaration initializer has already run.
        stepOptions = defaultSessionProvider;
        ArrayList list = AppSettings.percentValues;
        ArrayList choices = new ArrayList(CollectionUtils.sizeOrDefault(list));
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            float f = ((Number) it2.next()).floatValue();
            // Pairs each value with a label: the value times 100, rounded, followed by "%". For
            // 0.5 the number is 50.
            choices.add(new Choice(Float.valueOf(f), CoroutineUtils.round(f * 100.0f) + "%"));
        }
        percentChoices = choices;
        spacingOptions = CollectionsKt2.listOf(new Integer[]{0, 2, 4, 6});
        textStyleOptions = CollectionsKt2.listOf(new TextStyleOption[]{TextStyleOption.Normal, TextStyleOption.Bold});
        laneDensityOptions = CollectionsKt2.listOf(new LaneDensity[]{LaneDensity.Sparse, LaneDensity.Standard, LaneDensity.Dense});
        // Same 1 to 10 contents as defaultSeekDelayOptions, but each is built as its own list.
        fontSizeLevels = ListUtils.toList(new IntRange(1, 10, 1));
        defaultSeekDelayOptions = ListUtils.toList(new IntRange(1, 10, 1));
    }
}
