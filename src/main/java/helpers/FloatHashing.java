/*
 * Static helpers that build hash codes and strings. Each hash helper adds one field's hash to a
 * running value and multiplies it, so mixHash("a", 0, 31) gives (0 + 97) * 31 = 3007. The string
 * helpers append a last value and a tail to a StringBuilder and return its text, and several of
 * their names simply forward to appendAndBuild. The constructor is protected, so only subclasses
 * and this package can reach it.
 */
package helpers;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

/**
 * R8 outline helper: the StringBuilder, hash and string snippets that R8 pulled out of data-class
 * toString/hashCode and other code (the shipped app's G.f_2). The other FloatHashing, LogFormat and
 * StringBuilder helper names extend this class.
 */
public class FloatHashing {
    protected FloatHashing() {
    }

    /** (hash + value.hashCode()) * multiplier, one step of a data-class hashCode. */
    public static int mixHash(String value, int hash, int multiplier) {
        // A null value throws NullPointerException, and int overflow wraps silently.
        return (hash + value.hashCode()) * multiplier;
    }

    /** (hash + Float.hashCode(value)) * multiplier. */
    public static int mixFloat(int hash, float value, int multiplier) {
        // Float.hashCode uses the float's bits, so 0.0f and -0.0f hash differently, while all NaNs
        // hash alike.
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int combineFloat(int hash, float value, int multiplier) {
        return mixFloat(hash, value, multiplier);
    }

    /** (hash + value.hashCode()) * multiplier, for a list or other object field. */
    public static int addHash(int hash, int multiplier, Object value) {
        // value must be non-null, or hashCode throws NullPointerException.
        return (hash + value.hashCode()) * multiplier;
    }

    /** Appends the last field and the closing text, then returns the whole string. */
    public static String appendAndBuild(StringBuilder sb, Object value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    public static String appendAndClose(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String appendTail(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String closeWith(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String finishString(StringBuilder sb, Object value, String tail) {
        return appendAndBuild(sb, value, tail);
    }

    public static String concat(String a, String b) {
        // Null arguments appear as the text "null", because Java string concatenation converts
        // them.
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String format(String prefix, Object value) {
        return prefix + value;
    }

    /** JSONObject.optString(key, fallback) with Kotlin's not-null check on the result. */
    public static String optString(JSONObject json, String key, String fallback, String expression) {
        // optString returns the fallback when the key is absent; the check then throws if the
        // result is null, naming expression.
        String value = json.optString(key, fallback);
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }

    /** A cast R8 proved can never succeed. */
    public static void failCast(Object value) {
        // The message is the runtime class name; a null value throws NullPointerException here
        // instead.
        throw new ClassCastException(value.getClass().getName());
    }
}
