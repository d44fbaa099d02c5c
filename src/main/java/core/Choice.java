/*
 * Adds only a constructor passing both values to tuples.Choice.
 */
package core;

/** Stands for kotlin.Pair; see tuples.Choice. */
public final class Choice extends tuples.Choice {
    public Choice(Object first, Object second) {
        super(first, second);
    }
}
