/*
 * Single-argument Kotlin functions that each pull one key out of an object, offered as seven
 * shared preset instances so callers can pass a selector without allocating one. Kinds 0 to 2 read
 * the first, second or third key of a ScrollableTabFragment. Kinds 3 and 5 map a
 * CustomPageTabOption to the itemOrder of the Descriptor that SavedViewState finds for its config.
 * Kinds 4 and 6 return the option's label. The kind is fixed per instance, so each preset always
 * extracts the same key.
 */
package app.browse;

import app.actions.ScrollableTabFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SortKeyFunction extends Lambda implements Function1 {
    public static final SortKeyFunction FIRST_KEY = new SortKeyFunction(1, 0);
    public static final SortKeyFunction SECOND_KEY = new SortKeyFunction(1, 1);
    public static final SortKeyFunction THIRD_KEY = new SortKeyFunction(1, 2);
    public static final SortKeyFunction ITEM_ORDER = new SortKeyFunction(1, 3);
    public static final SortKeyFunction LABEL = new SortKeyFunction(1, 4);
    public static final SortKeyFunction ITEM_ORDER_SECONDARY = new SortKeyFunction(1, 5);
    public static final SortKeyFunction LABEL_SECONDARY = new SortKeyFunction(1, 6);
    public final int kind;

    /**
     * arity is passed to Lambda; every preset uses 1, matching Function1.
     */
    public SortKeyFunction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a ScrollableTabFragment for kinds 0 to 2, or the cast
                // throws ClassCastException.
                ScrollableTabFragment fragment = (ScrollableTabFragment) obj;
                return fragment.firstKey();
            case 1:
                ScrollableTabFragment fragment2 = (ScrollableTabFragment) obj;
                return fragment2.secondKey();
            case 2:
                ScrollableTabFragment fragment3 = (ScrollableTabFragment) obj;
                return fragment3.thirdKey();
            case 3:
                CustomPageTabOption option = (CustomPageTabOption) obj;
                Descriptor descriptor = SavedViewState.find(option.config);
                // An option whose config has no Descriptor gets Integer.MAX_VALUE, so in an
                // ascending comparison it sorts no earlier than any option that has one.
                return descriptor != null ? Integer.valueOf(descriptor.itemOrder) : Integer.MAX_VALUE;
            case 4:
                CustomPageTabOption option2 = (CustomPageTabOption) obj;
                return option2.label;
            case 5:
                CustomPageTabOption option3 = (CustomPageTabOption) obj;
                Descriptor descriptor2 = SavedViewState.find(option3.config);
                // Same lookup and fallback as kind 3, kept as a separate kind behind the secondary
                // preset.
                return descriptor2 != null ? Integer.valueOf(descriptor2.itemOrder) : Integer.MAX_VALUE;
            default:
                CustomPageTabOption option4 = (CustomPageTabOption) obj;
                return option4.label;
        }
    }
}
