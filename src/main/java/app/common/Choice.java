/*
 * Subclass of app.util.Choice that only passes its key and value on to the parent constructor.
 */
package app.common;

/** Another name of app.util.Choice (kotlin.Pair with key and value). */
public final class Choice extends app.util.Choice {
    public Choice(Object key, Object value) {
        super(key, value);
    }
}
