/*
 * Static helpers for the UI and settings layers. They cover numeric clamping and step alignment,
 * and PopupWindow setters that call the platform method on API 23 and later, and otherwise reflect
 * once and cache the handle in static fields. Other helpers normalize grid columns, alpha, area,
 * links, themes, sources and URLs, write a crash log, attach an overlay host to an activity's
 * content view, and compute directional focus geometry. The focus helpers take the View focus
 * codes 17 (left), 33 (up), 66 (right) and 130 (down) and throw on any other; isBetterCandidate
 * builds on isInBeam and getGapOnAxis.
 */
package app.util2;

import app.compat.RefreshListener;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;

import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.MaterialShapeUtils;
import com.google.android.material.shape.RoundedCornerTreatment;


import host.HostActivity;

import kotlin.text.Charsets;
import text.StringUtils;
import text.Strings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import app.settings.dialog.PopupHost;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import okhttp3.HttpUrl;


import app.detail.load.ViewBindings;



import format.FloatHashing;

import kotlin.jvm.functions.Function1;

import app.log.AppLog;

import app.settings.AppSettings;

import kotlin.jvm.internal.Intrinsics;

import app.keys.AppSession;


import util.CoroutineUtils;

/**
 * Shared static helpers (grid columns, alpha and area values, setting values, crash log, popup host).
 * The merged library bodies (the futures' atomic-helper and map-storage members, the transport
 * stream's clock reader, the double-significand check and two helpers whose types exist nowhere)
 * are left out: the real library runs its own.
 */
public abstract class LayoutUtils {
    /**
     * Cached reflective handle to PopupWindow.setWindowLayoutType for devices below API 23. It
     * stays null if the lookup failed, and setWindowLayoutTypeChecked limits that lookup to a
     * single attempt.
     */
    public static Method setWindowLayoutTypeMethod;
    public static boolean setWindowLayoutTypeChecked;
    /**
     * Same caching pair for the mOverlapAnchor field, used by setOverlapAnchor.
     */
    public static Field overlapAnchorField;
    public static boolean overlapAnchorChecked;

    /**
     * Instance hooks for subclasses: this one and onSelectionChanged do nothing by default, while
     * the abstract ones must be implemented.
     */
    public void onStateChanged(boolean z) {
    }

    public abstract void reset();

    public abstract void setMode(int i);

    public void onSelectionChanged(boolean z) {
    }

    /**
     * min is tested before max, so a NaN value fails both comparisons and comes back unchanged.
     * With min greater than max, values below min return min and all others return max.
     */
    public static float clampFloat(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    /**
     * Same ordering as clampFloat, so clampInt(12, 0, 10) gives 10 and clampInt(-3, 0, 10) gives
     * 0.
     */
    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    /** Last element of the progression from {@code value} towards {@code relativeTo} with the given step. */
    public static final int alignToStep(int value, int relativeTo, int step) {
        // With a positive step and value below relativeTo, it subtracts the non-negative
        // difference of the two remainders, giving the largest number not above relativeTo that is
        // congruent to value modulo step. For example, value 2, relativeTo 10, step 3 gives
        // remainders 1 and 2; (1 - 2) % 3 = -1 is corrected to 2, so the result is 8 (2, 5, 8). If
        // value is not below relativeTo, relativeTo is returned as is.
        if (step > 0) {
            if (value < relativeTo) {
                int mod2 = relativeTo % step;
                if (mod2 < 0) {
                    mod2 += step;
                }
                int mod3 = value % step;
                if (mod3 < 0) {
                    mod3 += step;
                }
                int mod4 = (mod2 - mod3) % step;
                relativeTo -= mod4 < 0 ? mod4 + step : mod4;
            }
        } else if (step >= 0) {
            // Reached only for a step of zero, since negative steps go to the else branch.
            throw new IllegalArgumentException("Step is zero.");
        } else {
            // A negative step mirrors the positive case with left = -step, adding the remainder
            // difference to give the smallest number not below relativeTo on the progression. For
            // example, value 10, relativeTo 2, step -3 gives remainders 1 and 2; (1 - 2) % 3 is
            // corrected to 2, so the result is 4 (10, 7, 4).
            if (value > relativeTo) {
                int left = -step;
                int mod5 = value % left;
                if (mod5 < 0) {
                    mod5 += left;
                }
                int mod6 = relativeTo % left;
                if (mod6 < 0) {
                    mod6 += left;
                }
                int mod7 = (mod5 - mod6) % left;
                relativeTo += mod7 < 0 ? mod7 + left : mod7;
            }
        }
        return relativeTo;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased, so nothing is checked at run time and a checked exception
        // leaves unchanged. The RuntimeException return type only lets callers write throw
        // rethrow(x); the method never returns.
        throw (T) th;
    }

    public static void updateAnchorOffset(View view, MaterialShapeDrawable anchor) {
        // Delegates to MaterialShapeUtils, which, when the drawable's elevation overlay is
        // enabled, stores in it the summed elevation of the view's parents; no offset is computed
        // here.
        MaterialShapeUtils.setParentAbsoluteElevation(view, anchor);
    }

    public static String getLinkType(String str) {
        String trim = str != null ? Strings.trim(str).toString() : null;
        // The trimmed text is lower-cased with Locale.ROOT, so " APP " gives "app"; null, blank or
        // any other text gives "web".
        return Intrinsics.areEqual(trim != null ? trim.toLowerCase(Locale.ROOT) : null, "app") ? "app" : "web";
    }

    public static Drawable loadDrawable(Context context, int i) {
        // AppCompatResources also resolves vector drawables on older API levels.
        return AppCompatResources.getDrawable(context, i);
    }

    public static void setWindowLayoutType(PopupWindow popupWindow, int i) {
        // From API 23 the public method exists; earlier levels go through the cached reflective
        // handle below.
        if (Build.VERSION.SDK_INT >= 23) {
            popupWindow.setWindowLayoutType(i);
            return;
        }
        // The lookup runs once; any failure is swallowed and leaves the handle null, after which
        // every call on this path does nothing.
        if (!setWindowLayoutTypeChecked) {
            try {
                Method declaredMethod = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", Integer.TYPE);
                setWindowLayoutTypeMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (Exception unused) {
            }
            setWindowLayoutTypeChecked = true;
        }
        Method method = setWindowLayoutTypeMethod;
        if (method != null) {
            try {
                // Invocation errors are swallowed too, so the window type may silently stay
                // unchanged.
                method.invoke(popupWindow, Integer.valueOf(i));
            } catch (Exception unused2) {
            }
        }
    }

    public static final int getGridColumnCount(Resources resources) {
        // AppSession.settings must be initialized first; otherwise Kotlin's uninitialized-property
        // exception for "prefs" is thrown, and the throw null after it is never reached.
        AppSettings appSettings = AppSession.settings;
        if (appSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Screen width in dp: 1280 px at density 2.0 is 640 dp.
        float f = ((float) displayMetrics.widthPixels) / displayMetrics.density;
        int columnOverride = appSettings.getGridColumns();
        // A positive stored column count overrides the width rule and is passed through coerceInt
        // with bounds 1 and 6; zero or a negative count means automatic.
        if (columnOverride > 0) {
            return CoroutineUtils.coerceInt(columnOverride, 1, 6);
        }
        // Automatic choice is 4 columns from 1100 dp, 3 from 800 dp, and otherwise 2, so the 640
        // dp example gets 2.
        if (f >= 1100.0f) {
            return 4;
        }
        return f >= 800.0f ? 3 : 2;
    }

    public static float normalizeAlpha(float f) {
        Float boxed = f;
        // NaN or infinite input is replaced by 1.0 before bounding.
        if (Float.isInfinite(f) || Float.isNaN(f)) {
            boxed = null;
        }
        // coerceFloat bounds the value to 0.1..1, which is then turned into a rounded percentage,
        // so 0.37 becomes 37.
        int percent = CoroutineUtils.roundToInt(CoroutineUtils.coerceFloat(boxed != null ? boxed.floatValue() : 1.0f, 0.1f, 1.0f) * 100.0f);
        int roundToInt = CoroutineUtils.roundToInt(10.0f);
        // The step is forced to at least 1 so the integer division below cannot divide by zero.
        if (roundToInt < 1) {
            roundToInt = 1;
        }
        // Integer arithmetic rounds the percentage to the nearest multiple of the step, with
        // halves going up. For example, (5 + 37) / 10 * 10 = 40 gives 0.4, while 34 gives 30 and
        // 0.3; the result is bounded again.
        return CoroutineUtils.coerceFloat((roundToInt / 2 + percent) / roundToInt * roundToInt / 100.0f, 0.1f, 1.0f);
    }

    // Snaps the value to a matching preset, if any, before normalizing it.
    public static float normalizePresetAlpha(float f) {
        // Non-finite input falls back to 1.0, as in normalizeAlpha.
        Float boxed = f;
        Object match = null;
        if (Float.isInfinite(f) || Float.isNaN(f)) {
            boxed = null;
        }
        float value;
        if (boxed != null) {
            value = boxed;
        } else {
            value = 1.0f;
        }
        Iterator iterator = AppSettings.alphaPresets.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // A preset matches when it is within 0.0001 of the value, and the first match in list
            // order wins. Each element must be a Number, and a matched one must be a Float for the
            // cast below.
            if (Math.abs(((Number) next).floatValue() - value) < 0.0001f) {
                match = next;
                break;
            }
        }
        Float preset = (Float) match;
        // Whether or not a preset matched, the result still goes through normalizeAlpha, so it
        // ends on a tenth between 0.1 and 1.
        return normalizeAlpha(preset != null ? preset.floatValue() : value);
    }

    /** A danmaku area (share of the screen height) held to 0.1..1, as the area setting stores it. */
    public static float normalizeArea(float f) {
        // A NaN area is returned unchanged, because clampFloat only compares.
        return clampFloat(f, 0.1f, 1.0f);
    }

    /** The area setting's value of a normalized area (the shortcut's area): the same share, held to 0.1..1. */
    public static float denormalizeArea(float f) {
        // Identical to normalizeArea, so converting back and forth keeps an in-range value such as
        // 0.5 and turns 1.4 into 1.
        return clampFloat(f, 0.1f, 1.0f);
    }

    public static String getUrlPath(String str) {
        // Null, empty or whitespace-only input gives null before any parsing.
        String trim = str != null ? Strings.trim(str).toString() : null;
        if (trim != null && !StringUtils.isBlank(trim)) {
            // HttpUrl.parse returns null for anything that is not a well-formed http or https URL.
            HttpUrl parsedUrl = HttpUrl.parse(trim);
            if (parsedUrl == null) {
                return null;
            }
            String str2 = parsedUrl.encodedQuery();
            // A URL with a query or a fragment is rejected.
            if (str2 != null || parsedUrl.fragment() != null) {
                return null;
            }
            // The result is HttpUrl's canonical string, not the input, with trailing slashes
            // removed, so a bare host URL loses the slash that toString puts after the host.
            return Strings.trimTrailing(parsedUrl.toString(), new char[]{'/'});
        }
        return null;
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.isEmpty();
    }

    public static String getThemeName(String str) {
        // Matching is exact after trimming and case-sensitive, unlike getLinkType; null or any
        // other name gives "default".
        String trim = str != null ? Strings.trim(str).toString() : null;
        if (Intrinsics.areEqual(trim, "tv_pink")) {
            return "tv_pink";
        }
        return Intrinsics.areEqual(trim, "tv_pink_illustration") ? "tv_pink_illustration" : "default";
    }

    public static String normalizeSource(String str) {
        String trim = str != null ? Strings.trim(str).toString() : null;
        if (trim != null) {
            // Each case checks equals after the hashCode switch, so a string with a colliding hash
            // still falls through to "manual". A new source needs a case keyed by its own hashCode
            // plus the equals check.
            switch (trim.hashCode()) {
                case -1263193936:
                    if (trim.equals("open_up")) {
                        return "open_up";
                    }
                    break;
                case -488232986:
                    if (trim.equals("open_detail")) {
                        return "open_detail";
                    }
                    break;
                case 1191039772:
                    if (trim.equals("watch_later")) {
                        return "watch_later";
                    }
                    break;
                case 1671672458:
                    if (trim.equals("dismiss")) {
                        return "dismiss";
                    }
                    break;
            }
        }
        return "manual";
    }

    public static void saveCrashLog(Context context, Thread thread, Throwable th) {
        // The time is taken before any file work, so it records when this method was called rather
        // than when the write finished.
        long currentTimeMillis = System.currentTimeMillis();
        File logDirectory = AppLog.logDirectory(context);
        // The file name is fixed, so each report overwrites the previous one.
        File file = new File(logDirectory, "last_crash.txt");
        try {
            // A failure to create the directory is only logged; the write below may then fail and
            // is logged as well.
            logDirectory.mkdirs();
        } catch (Throwable th3) {
            CoroutineUtils.logThrowable(th3);
        }
        // The stack trace is rendered into memory and its trailing whitespace trimmed before the
        // header is put in front of it.
        StringWriter stringWriter = new StringWriter(8192);
        PrintWriter printWriter = new PrintWriter(stringWriter);
        th.printStackTrace(printWriter);
        printWriter.flush();
        String trimEnd = Strings.trimEnd(stringWriter.toString()).toString();
        // 128 extra characters are reserved for the header lines.
        StringBuilder sb = new StringBuilder(trimEnd.length() + 128);
        sb.append("crashAtMs=");
        sb.append(currentTimeMillis);
        sb.append("\nthread=");
        sb.append(thread.getName());
        sb.append('\n');
        Locale locale = Locale.US;
        String name = th.getClass().getName();
        String message = th.getMessage();
        // A null message becomes empty before the throwable= header line is formatted.
        if (message == null) {
            message = "";
        }
        FloatHashing.appendFormatted(new Object[]{name, message}, 2, locale, "throwable=%s: %s", sb);
        sb.append("\n\n");
        sb.append(trimEnd);
        sb.append('\n');
        // The final layout is the crashAtMs, thread and throwable header lines, a blank line, then
        // the trimmed trace and one newline.
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        try {
            // Written as UTF-8, replacing the old content; a write failure is only logged, so this
            // method does not itself throw while writing.
            kotlin.io.FilesKt.writeText(file, sb2, Charsets.UTF_8);
        } catch (Throwable th4) {
            CoroutineUtils.logThrowable(th4);
        }
    }

    public static boolean isNormalValue(double d) {
        // Math.getExponent yields 1024 only for NaN and infinities, so this is true for every
        // finite double, including zero and subnormals, and false for NaN and both infinities.
        return Math.getExponent(d) <= 1023;
    }

    public static void setOverlapAnchor(PopupWindow anchorPopupWindow, boolean z) {
        // Same pattern as setWindowLayoutType, except that a missing field or a failed set is
        // logged under the tag instead of being swallowed silently.
        if (Build.VERSION.SDK_INT >= 23) {
            anchorPopupWindow.setOverlapAnchor(z);
            return;
        }
        // Only NoSuchFieldException is caught; the flag is set after the try, so a missing field
        // is reported once and later calls skip the write.
        if (!overlapAnchorChecked) {
            try {
                Field declaredField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
                overlapAnchorField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("PopupWindowCompatApi21", "Could not fetch mOverlapAnchor field from PopupWindow", e);
            }
            overlapAnchorChecked = true;
        }
        Field field = overlapAnchorField;
        if (field != null) {
            try {
                field.set(anchorPopupWindow, Boolean.valueOf(z));
            } catch (IllegalAccessException e2) {
                Log.i("PopupWindowCompatApi21", "Could not set overlap anchor field in PopupWindow", e2);
            }
        }
    }

    public static void appendValue(StringBuilder sb, Object obj, Function1 function1) throws IOException {
        CharSequence charSequence;
        // A supplied transform takes precedence, and its result must be a CharSequence or the cast
        // fails.
        if (function1 != null) {
            charSequence = (CharSequence) function1.invoke(obj);
        } else if (obj != null ? obj instanceof CharSequence : true) {
            charSequence = (CharSequence) obj;
        } else if (obj instanceof Character) {
            sb.append(((Character) obj).charValue());
            return;
        } else {
            charSequence = String.valueOf(obj);
        }
        sb.append(charSequence);
    }

    public static final void clearRange(Object[] array, int from, int to) {
        // Clears from inclusive up to to exclusive; nothing happens when from is not below to, and
        // an index outside the array throws.
        for (; from < to; from++) {
            array[from] = null;
        }
    }

    // Closes the resource; a failure while closing is attached to the pending throwable.
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            // A null resource is ignored.
            if (closeable != null) {
                if (cause == null) {
                    // With no pending throwable, a close failure leaves through the outer catch
                    // unchanged, whether checked or not.
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable suppressed) {
                        // With a pending throwable, close failures go to
                        // ViewBindings.addSuppressed and are not thrown, so the caller's own
                        // exception stays the one that propagates.
                        ViewBindings.addSuppressed(cause, suppressed);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static com.google.android.material.shape.CornerTreatment cornerForFamily(int family) {
        // Family 1 gives a cut corner; 0 and every other value give a rounded corner, so unknown
        // families fall back to rounded.
        if (family != 0) {
            if (family != 1) {
                return new RoundedCornerTreatment();
            }
            return new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }

    // Returns the overlay host cached on the content view, creating and attaching it on first use.
    public static PopupHost attachPopupHost(HostActivity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The view tag under this key caches the host; an object of any other type found there is
        // ignored and then overwritten by the new host.
        Object tag = content.getTag(2131362516);
        PopupHost existing;
        if (tag instanceof PopupHost) {
            existing = (PopupHost) tag;
        } else {
            existing = null;
        }
        if (existing != null) {
            return existing;
        }
        // Two full-size FrameLayouts are built (-1 is MATCH_PARENT) that do not clip their
        // children, are neither clickable nor focusable, and are hidden from accessibility (2 is
        // IMPORTANT_FOR_ACCESSIBILITY_NO).
        FrameLayout outer = new FrameLayout(activity);
        outer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        outer.setClipChildren(false);
        outer.setClipToPadding(false);
        outer.setClickable(false);
        outer.setFocusable(false);
        outer.setImportantForAccessibility(2);
        FrameLayout inner = new FrameLayout(activity);
        inner.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        inner.setClipChildren(false);
        inner.setClipToPadding(false);
        inner.setClickable(false);
        inner.setFocusable(false);
        inner.setImportantForAccessibility(2);
        // The outer layer is added last to the content view, so it draws above the existing
        // content.
        outer.addView(inner);
        content.addView(outer);
        PopupHost host = new PopupHost(activity, content, outer, inner);
        // The tag is set only after both layers are attached; later calls find it and return this
        // same host.
        content.setTag(2131362516, host);
        RefreshListener listener = new RefreshListener(host, 5);
        // Insets are handled on the outer layer, and requestApplyInsets asks for a fresh dispatch
        // so the listener gets the current insets without waiting for a later change.
        ViewCompat.setOnApplyWindowInsetsListener(outer, listener);
        ViewCompat.requestApplyInsets(outer);
        return host;
    }

    public static float lerp(float from, float to, float fraction) {
        // The fraction is not clamped: 0 gives from, 1 gives to, 0.25 between 10 and 20 gives
        // 12.5, and values outside 0..1 extrapolate.
        return fraction * to + (1.0f - fraction) * from;
    }

    public static boolean isInBeam(int i, Rect rect, Rect rect2) {
        // For left (17) and right (66) the rects must overlap vertically, and for up (33) and down
        // (130) horizontally. Touching edges count, so rect.bottom 100 and rect2.top 100 are in
        // the beam.
        if (i != 17) {
            if (i != 33) {
                if (i != 66) {
                    if (i == 130) {
                        return rect2.right >= rect.left && rect2.left <= rect.right;
                    }
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }
            } else {
                if (rect2.right >= rect.left && rect2.left <= rect.right) {
                    return true;
                }
                return false;
            }
        }
        if (rect2.bottom < rect.top || rect2.top > rect.bottom) {
            return false;
        }
        return true;
    }

    public static boolean isPartiallyBeyond(int i, Rect rect, Rect rect2) {
        // True when rect2 lies at least partly beyond rect in the direction without spanning it.
        // For left, rect2.left must be left of rect.left and rect2.right must be left of
        // rect.right, or at or beyond rect.left. So rect 100..200 with rect2 50..150 passes, while
        // rect2 50..250 fails.
        if (i != 17) {
            if (i != 33) {
                if (i != 66) {
                    if (i == 130) {
                        int i2 = rect.top;
                        int i3 = rect2.top;
                        return (i2 < i3 || rect.bottom <= i3) && rect.bottom < rect2.bottom;
                    }
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }
                int i6 = rect.left;
                int i7 = rect2.left;
                return (i6 < i7 || rect.right <= i7) && rect.right < rect2.right;
            }
            int i4 = rect.bottom;
            int i5 = rect2.bottom;
            return (i4 > i5 || rect.top >= i5) && rect.top > rect2.top;
        }
        int i8 = rect.right;
        int i9 = rect2.right;
        return (i8 > i9 || rect.left >= i9) && rect.left > rect2.left;
    }

    public static void setUniqueSpan(SpannableStringBuilder spannableStringBuilder, Object obj, int i, int i2) {
        Object[] spans = spannableStringBuilder.getSpans(i, i2, obj.getClass());
        Intrinsics.checkNotNullExpressionValue(spans, "getSpans(...)");
        for (Object next : spans) {
            if (spannableStringBuilder.getSpanStart(next) == i && spannableStringBuilder.getSpanEnd(next) == i2 && spannableStringBuilder.getSpanFlags(next) == 33) {
                spannableStringBuilder.removeSpan(next);
            }
        }
        spannableStringBuilder.setSpan(obj, i, i2, 33);
    }

    public abstract void applyTypeface(Typeface typeface, boolean z);

    public abstract View findViewAt(int i);

    public abstract boolean isReady();

    public abstract void setLimit(int i);

    public abstract void setState(int i);

    public static int centerDistanceOnAxis(int i, Rect rect, Rect rect2) {
        int i2;
        int i3;
        // Measures the center distance across the direction of travel: vertical centers for left
        // and right, horizontal centers for up and down, using integer halving. For example, rect
        // top 0 height 100 and rect2 top 80 height 40 give centers 50 and 100, a distance of 50.
        if (i == 17 || i == 66) {
            i2 = rect.top + (rect.height() / 2);
            i3 = rect2.top + (rect2.height() / 2);
        } else if (i == 33 || i == 130) {
            i2 = rect.left + (rect.width() / 2);
            i3 = rect2.left + (rect2.width() / 2);
        } else {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return Math.abs(i2 - i3);
    }

    public static boolean isBetterCandidate(int i, Rect rect, Rect rect2, Rect rect3) {
        // rect is the source, and rect2 and rect3 are the two candidates; rect2 can win only if it
        // is in the beam and rect3 is not.
        boolean isInBeam = isInBeam(i, rect, rect2);
        if (!isInBeam(i, rect, rect3) && isInBeam) {
            // If rect3 is not wholly beyond rect's leading edge in the direction (for left,
            // rect.left < rect3.right), rect2 wins outright.
            if (i != 17) {
                if (i != 33) {
                    if (i != 66) {
                        if (i == 130) {
                            if (rect.bottom > rect3.top) {
                                return true;
                            }
                        } else {
                            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        }
                    } else if (rect.right > rect3.left) {
                        return true;
                    }
                } else if (rect.top < rect3.bottom) {
                    return true;
                }
            } else if (rect.left < rect3.right) {
                return true;
            }
            // For left and right, an in-beam rect2 always wins here. For up and down, it wins only
            // if its gap to rect is smaller than the distance from rect's leading edge to rect3's
            // far edge, taken as at least 1.
            if (i != 17 && i != 66) {
                int gapOnAxis = getGapOnAxis(i, rect, rect2);
                int farEdge;
                int edge;
                if (i == 17) {
                    farEdge = rect.left;
                    edge = rect3.left;
                } else if (i == 33) {
                    farEdge = rect.top;
                    edge = rect3.top;
                } else if (i == 66) {
                    farEdge = rect3.right;
                    edge = rect.right;
                } else if (i == 130) {
                    farEdge = rect3.bottom;
                    edge = rect.bottom;
                } else {
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }
                // Example for up: rect.top 500 and rect2.bottom 450 give a gap of 50, rect3.top
                // 300 gives 200, and 50 < 200, so rect2 wins.
                if (gapOnAxis < Math.max(1, farEdge - edge)) {
                    return true;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    public static int getGapOnAxis(int i, Rect rect, Rect rect2) {
        // Gap from rect's leading edge to rect2's facing edge in the direction, or zero when they
        // overlap. For left, rect.left 100 and rect2.right 60 give 40, while rect2.right 120 gives
        // 0.
        int i2;
        int i3;
        if (i == 17) {
            i2 = rect.left;
            i3 = rect2.right;
        } else if (i == 33) {
            i2 = rect.top;
            i3 = rect2.bottom;
        } else if (i == 66) {
            i2 = rect2.left;
            i3 = rect.right;
        } else if (i == 130) {
            i2 = rect2.top;
            i3 = rect.bottom;
        } else {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return Math.max(0, i2 - i3);
    }
    /**
     * An http(s) server address as stored: trimmed, without a trailing slash; null when the text
     * is not an http(s) URL.
     */
    public static String normalizeUrl(String text) {
        // A null text throws here; String.trim removes leading and trailing characters up to and
        // including the space.
        String trimmed = text.trim();
        // Every trailing slash is removed, so a lone slash becomes empty and then fails parsing.
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        // HttpUrl.parse only validates: the trimmed text is returned as typed, not in canonical
        // form, and unlike getUrlPath a query or fragment is kept.
        return HttpUrl.parse(trimmed) == null ? null : trimmed;
    }
}
