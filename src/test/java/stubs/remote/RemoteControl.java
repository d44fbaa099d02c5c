// Host of a run, not a test: the app in Robolectric with the stand-in server, driven by keys from stdin.
package stubs.remote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import app.keys.AppSession;

import blbl.cat3399.ui.MainActivity;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubs.server.PlayUrlGrpcServer;
import stubs.server.StubFront;
import stubs.server.StubServer;

/**
 * Host of a run, not a test: starts the stand-in server on 127.0.0.1, points api_base_url at it,
 * starts the app and MainActivity in Robolectric on a TV-sized screen out of touch mode, and then
 * works as the remote: one key a line from stdin (up/down/left/right/ok/back/menu, letters and
 * digits), `shot FILE` for a PNG of the screen, `quit` to end. After each key it prints the
 * foremost activity or dialog, its visible texts, the focused view and any new toast.
 * Start: {@code mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.remote.RemoteControl}
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class RemoteControl {
    /**
     * Named keys mapped to key codes; press types any other single character through the virtual
     * keyboard map and rejects longer unknown names.
     */
    private static final Map<String, Integer> KEYS = Map.of(
            "up", KeyEvent.KEYCODE_DPAD_UP, "down", KeyEvent.KEYCODE_DPAD_DOWN,
            "left", KeyEvent.KEYCODE_DPAD_LEFT, "right", KeyEvent.KEYCODE_DPAD_RIGHT,
            "ok", KeyEvent.KEYCODE_DPAD_CENTER, "back", KeyEvent.KEYCODE_BACK, "menu", KeyEvent.KEYCODE_MENU);

    /**
     * Stack of the app's activities, foremost on top; settle pushes one for each started intent
     * and pops the finishing ones, exiting the process when the last is popped.
     */
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    /**
     * Number of toasts already reported, so print reports each new toast only once.
     */
    private int toastsSeen;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(RemoteControl.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The front is built over the stub server and a started PlayUrlGrpcServer. Its baseUrl is
        // stored as the app's API base before MainActivity is built, so the first requests already
        // go to it.
        StubServer stub = new StubServer(0).start();
        StubFront front = new StubFront(0, stub, new PlayUrlGrpcServer(stub).start()).start();
        AppSession.prefs.setApiBaseUrl(front.baseUrl());
        VideoDecoders.install();
        System.out.println("stub server on " + front.baseUrl());
        // Touch mode is turned off before the first activity exists, so views take focus as they
        // do under a remote.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // MainActivity is the bottom of the stack; tracked keeps its current focus in step with
        // its window from the start.
        activities.push(tracked(Robolectric.buildActivity(MainActivity.class).setup()));
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Each line is trimmed. quit or end of input ends the loop, shot takes the rest of the
        // line as the file name, and blank lines are ignored. Anything else is pressed as a key
        // and followed by settle, which prints the screen.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.equals("quit")) {
                break;
            } else if (line.startsWith("shot ")) {
                shot(line.substring(5).trim());
            } else if (!line.isEmpty()) {
                press(line);
                settle();
            }
        }
        // The front is stopped before the stub server it was built over.
        front.stop();
        stub.stop();
    }

    /** Hands a key to the foremost window as the view root does, arrows it leaves unhandled moving the focus. */
    private void press(String name) {
        // The key goes to the foremost window, so a showing dialog or popup receives it before the
        // activity does.
        Integer code = KEYS.get(name);
        View root = foremostWindow();
        if (code == null) {
            // Only single characters are looked up; getEvents returns the down and up events that
            // type the character, or null when the map cannot produce it, and either case prints
            // "unknown key".
            KeyEvent[] typed = name.length() == 1 ? KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(name.toCharArray()) : null;
            if (typed == null || typed.length == 0) {
                System.out.println("unknown key: " + name);
                return;
            }
            for (KeyEvent event : typed) {
                root.dispatchKeyEvent(event);
            }
            return;
        }
        // Down and up share one time stamp; only the down event's result decides whether the key
        // was handled.
        long now = SystemClock.uptimeMillis();
        boolean handled = root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        // Arrow keys map to a focus direction; every other key gets 0 and ends here, whether
        // handled or not.
        int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        if (handled || direction == 0) {
            return;
        }
        View focused = root.findFocus();
        // With nothing focused, the window's default focus is restored instead of moving, so the
        // next arrow has a starting point.
        if (focused == null) {
            root.restoreDefaultFocus();
            return;
        }
        // Follows the view root's fallback. It finds the next view in the direction, then asks it
        // to take focus with the old focus rectangle converted into its coordinates, so the target
        // knows where the focus came from.
        View next = focused.focusSearch(direction);
        if (next != null && next != focused) {
            Rect rect = new Rect();
            focused.getFocusedRect(rect);
            // The rectangle goes from the focused view's coordinates up to the root's, then down
            // into the next view's; a root that is not a ViewGroup passes it unconverted.
            if (root instanceof ViewGroup) {
                ((ViewGroup) root).offsetDescendantRectToMyCoords(focused, rect);
                ((ViewGroup) root).offsetRectIntoDescendantCoords(next, rect);
            }
            if (next.requestFocus(direction, rect)) {
                return;
            }
        }
        // When no view takes the focus, the move is offered to the root as an unhandled move.
        root.dispatchUnhandledMove(focused, direction);
    }

    /** Idles the main looper a moment of clock and real time, follows activities started or finished, then prints the screen. */
    private void settle() throws InterruptedException {
        // Thirty rounds of 50 ms looper time and a 30 ms sleep, about 1.5 s of clock; the count
        // restarts at 0 after every new activity, so its load gets the full time again.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
            // Intents started from any context are read from the application's shadow; for each
            // one, the current activity is paused and stopped, then a new activity is built, set
            // up and pushed over it.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                activities.peek().pause().stop();
                activities.push(tracked(Robolectric.buildActivity(activityClass(started), started).setup()));
                i = 0;
            }
            // Finishing activities are popped and destroyed until a live one is on top, which is
            // then restarted, resumed and marked as the top resumed activity; popping the last one
            // exits the process.
            while (activities.peek().get().isFinishing()) {
                activities.pop().pause().stop().destroy();
                if (activities.isEmpty()) {
                    System.out.println("the app has closed");
                    System.exit(0);
                }
                activities.peek().restart().resume().topActivityResumed(true);
            }
        }
        print();
    }

    /** Keeps the activity's current focus that of its window, as on a device; Robolectric answers getCurrentFocus() only from what it is told. */
    public static <A extends Activity> ActivityController<A> tracked(ActivityController<A> controller) {
        Activity activity = controller.get();
        View decor = activity.getWindow().getDecorView();
        // Seeds the focus once for the state after setup, then follows every focus change in the
        // window's tree.
        shadowOf(activity).setCurrentFocus(decor.findFocus());
        decor.getViewTreeObserver().addOnGlobalFocusChangeListener((old, now) -> shadowOf(activity).setCurrentFocus(decor.findFocus()));
        return controller;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        // Only intents with an explicit component are handled: the named class is loaded and cast,
        // and a missing class becomes an IllegalStateException.
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The visible windows of the foremost activity, its own first, then dialogs and popups by window type and as they were added. */
    private List<View> windows() {
        Activity top = activities.peek().get();
        // WindowManagerGlobal's mViews list holds the root view of every window added in the
        // process, in the order added; it is read by reflection.
        List<View> views = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        List<View> shown = new ArrayList<>();
        for (View view : views) {
            // A window counts if it is visible and is either the activity's own decor view or has
            // a context that unwraps to that activity, which keeps out windows of activities lower
            // in the stack.
            if (view.getVisibility() == View.VISIBLE && (view == top.getWindow().getDecorView() || activityOf(view.getContext()) == top)) {
                shown.add(view);
            }
        }
        // List.sort is stable, so windows of equal type keep their added order; the activity's
        // base application window type is lower than the dialog and panel types, so it sorts
        // first.
        shown.sort(Comparator.comparingInt(view -> ((WindowManager.LayoutParams) view.getLayoutParams()).type));
        return shown;
    }

    /** The last window added for the foremost activity: a dialog or popup over it, else its own. */
    private View foremostWindow() {
        List<View> shown = windows();
        // Falls back to the decor view when no window is visible, so press and print always have a
        // root.
        return shown.isEmpty() ? activities.peek().get().getWindow().getDecorView() : shown.get(shown.size() - 1);
    }

    /**
     * Unwraps ContextWrapper layers, such as a dialog's themed context, until it reaches an
     * Activity; returns null for the application or any other context not backed by an activity.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Prints a header with the top activity's simple name, marked as a dialog when the foremost
     * window isn't the activity's own. Then it prints each visible text on an indented line, the
     * focused view, and the latest toast if the count has grown since the last print.
     */
    private void print() {
        View root = foremostWindow();
        Activity top = activities.peek().get();
        boolean dialog = root != top.getWindow().getDecorView();
        System.out.println("== " + top.getClass().getSimpleName() + (dialog ? " / dialog" : ""));
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        View focused = root.findFocus();
        System.out.println("focus: " + describe(focused));
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.flush();
    }

    /**
     * Walks depth-first in child order; a view that is not shown or has no part on screen is
     * skipped with its whole subtree. Newlines are flattened, so each text stays on one output
     * line.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                texts.add(text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Builds a line such as Button#play "Play" from the class name, the resource entry name and
     * the view's own visible texts joined by " / ".
     */
    private static String describe(View view) {
        if (view == null) {
            return "none";
        }
        String id = "";
        try {
            // Ids generated at run time have no resource entry, so the lookup throws and the raw
            // number is shown instead.
            id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException generatedId) {
            id = "#" + view.getId();
        }
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return view.getClass().getSimpleName() + id + (texts.isEmpty() ? "" : " \"" + String.join(" / ", texts) + "\"");
    }

    /** One window as Robolectric's own screenshot draws it: through its hardware renderer where it can. */
    private static Bitmap render(View root) {
        // The bitmap has the size of the window's root view and is filled either by the hardware
        // renderer or by a software draw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Class<?> renderer = ReflectionHelpers.loadClass(RemoteControl.class.getClassLoader(), "org.robolectric.shadows.HardwareRenderingScreenshot");
        // HardwareRenderingScreenshot is reached by reflection; when it cannot take this view, the
        // view is drawn onto a plain canvas instead.
        if (ReflectionHelpers.<Boolean>callStaticMethod(renderer, "canTakeScreenshot", ClassParameter.from(View.class, root))) {
            ReflectionHelpers.callStaticMethod(renderer, "takeScreenshot", ClassParameter.from(View.class, root), ClassParameter.from(Bitmap.class, bitmap));
        } else {
            root.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /** Draws the foremost activity's windows, each at its place and dimming what lies under a dialog, into a PNG. */
    private void shot(String file) throws Exception {
        View decor = activities.peek().get().getWindow().getDecorView();
        // The canvas has the size of the activity's decor; windows are drawn bottom first, in the
        // order windows returns them.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            // A window with FLAG_DIM_BEHIND first darkens everything drawn so far with black at
            // its dimAmount; for example, 0.6 gives an alpha of 153.
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            int[] at = new int[2];
            // Each window is drawn at its on-screen location, so a centred dialog lands where it
            // is shown.
            root.getLocationOnScreen(at);
            canvas.drawBitmap(render(root), at[0], at[1], null);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality argument of 100 has no effect, since PNG is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
