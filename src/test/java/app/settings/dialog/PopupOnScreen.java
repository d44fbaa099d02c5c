/*
 * Test helpers that reach the popup an activity shows, through LayoutUtils.attachPopupHost, whose
 * activePopup is the ModalEntry on screen. of forces a 1920x1080 measure and layout of the whole
 * window so that views have sizes. The other helpers walk the popup's view tree depth first with
 * find. click first looks for the text among the views already present. If it is not there, it
 * scrolls the list one position at a time until the row binds, clicks the nearest ancestor that
 * has a click listener, and runs the main looper so the click's effects settle.
 */
package app.settings.dialog;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.util2.LayoutUtils;
import host.HostActivity;

/** Test access to the popup on an activity's screen: its texts, list rows and buttons. */
public final class PopupOnScreen {
    private PopupOnScreen() {
    }

    /** The popup on screen, laid out on a 1920x1080 window; fails when none shows. */
    public static View of(Activity activity) {
        // The activity must be a HostActivity, or this cast throws.
        ModalEntry popup = LayoutUtils.attachPopupHost((HostActivity) activity).activePopup;
        assertNotNull("no popup on screen", popup);
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1920, 1080);
        return popup.rootView;
    }

    /** The texts that the popup on screen shows, none when no popup shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Checked first because of asserts that a popup exists, while texts must return an empty
        // list when none shows.
        if (LayoutUtils.attachPopupHost((HostActivity) activity).activePopup != null) {
            // The predicate collects every TextView and always returns false, so find visits the
            // whole tree instead of stopping at the first match.
            find(of(activity), view -> {
                if (view instanceof TextView) {
                    texts.add(((TextView) view).getText().toString());
                }
                return false;
            });
        }
        return texts;
    }

    /** The popup's list. */
    public static RecyclerView list(Activity activity) {
        return (RecyclerView) find(of(activity), view -> view instanceof RecyclerView);
    }

    /** Clicks the button or list row of the popup on screen that shows text, scrolling the list to it. */
    public static void click(Activity activity, String text) {
        Predicate<View> shows = view -> view instanceof TextView && text.equals(((TextView) view).getText().toString());
        View found = find(of(activity), shows);
        // The list is looked up only when the text is not already among the laid-out views.
        RecyclerView list = found == null ? list(activity) : null;
        // Scrolls to each position in turn so off-screen rows get bound, stopping as soon as one
        // shows the text. Each step lays the window out again through of.
        for (int i = 0; found == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            found = find(of(activity), shows);
        }
        assertNotNull("no " + text + " in the popup", found);
        // The matching TextView usually sits inside a row or button that owns the listener, so
        // this climbs the parents until one has a click listener.
        while (!found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** view or its first descendant that passes test, or null. */
    public static View find(View view, Predicate<View> test) {
        // Pre-order: a view is tested before its children, and among children the first match in
        // child order wins.
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
