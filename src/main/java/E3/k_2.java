package E3;

import kotlin.Unit;

/** Stands for kotlin.Unit; a is the shipped name of Unit.INSTANCE. */
public final class k_2 {
    public static final Unit a = Unit.INSTANCE;

    private k_2() {
    }
}
