/*
 * An open label-and-value pair that exposes both halves as public final fields.
 */
package app.util;

/**
 * Stands for kotlin.Pair as the settings option lists hold it: key is the label shown in the
 * list (first), value the value that is stored (second).
 */
public class Choice extends tuples.Choice {
    public final Object key;
    public final Object value;

    public Choice(Object key, Object value) {
        // super gets the same two objects before the fields are set.
        super(key, value);
        this.key = key;
        this.value = value;
    }
}
