/*
 * Hosts modal popups inside an activity's popupContainer and keeps focus away from the other
 * children of rootLayout while one is open. show snapshots the focusability of those children into
 * savedFocusStates and replaces any current popup. It then inflates the frame with a title,
 * content and a row of action buttons, registers a back callback and a global focus listener,
 * animates the popup in and stores it as activePopup. dismiss and handleKeyEvent close the popup
 * either at once or after a fade, and removePopup undoes each registration, reapplies the snapshot
 * and hands focus back. A hidden focus-trap view in anchorLayout holds focus while popups change,
 * and show and dismiss refuse to run off the main thread.
 */
package app.settings.dialog;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.graphics.Insets;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import blbl.cat3399.R;
import blbl.cat3399.core.ui.popup.PopupModalLayout;
import app.compat.FocusState;
import app.actions.ViewExtensions;
import util.ViewRunnable;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PopupHost {
    public final ComponentActivity activity;
    public final FrameLayout rootLayout;
    public final FrameLayout anchorLayout;
    public final FrameLayout popupContainer;

    /**
     * Main-looper handler that dismiss uses to post the fallback teardown.
     */
    public final Handler handler;

    /**
     * Set when a back key down was consumed, so that the matching key up is also consumed; the key
     * up then clears it.
     */
    public boolean keyDownHandled;
    /**
     * Entry of the popup currently shown, or null when no popup is shown.
     */
    public ModalEntry activePopup;
    /**
     * Invisible focus-trap view, created once by ensureFocusTrap and then kept inside
     * anchorLayout.
     */
    public View scrimView;
    /**
     * Global focus listener added by ensureFocusTrap; it stays null until the first call, which
     * stops it from being added twice.
     */
    public FocusChangeListener focusListener;
    /**
     * Maps each rootLayout child except anchorLayout to a FocusabilitySnapshot in insertion order;
     * null when no snapshot is pending.
     */
    public LinkedHashMap savedFocusStates;

    /**
     * The scrim takes its left, top and right padding from basePadding and the larger of the two
     * bottom insets.
     */
    public Insets basePadding = Insets.NONE;
    public Insets currentPadding = Insets.NONE;

    public PopupHost(ComponentActivity activity, FrameLayout rootLayout, FrameLayout anchorLayout, FrameLayout popupContainer) {
        this.activity = activity;
        this.rootLayout = rootLayout;
        this.anchorLayout = anchorLayout;
        this.popupContainer = popupContainer;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static final void removePopup(PopupHost popupHost, ModalEntry activePopup, boolean restore, View view) {
        // A popup whose view is already detached has been torn down, so a later run does nothing.
        if (view.getParent() == null) {
            return;
        }
        // activePopup is cleared only when it still refers to this entry, so a different entry
        // stored there is left in place.
        if (popupHost.activePopup == activePopup) {
            popupHost.activePopup = null;
        }
        // Each unregistration sits in its own try, so a failure in one does not stop the rest of
        // the teardown.
        try {
            activePopup.backCallback.remove();
        } catch (Throwable error) {
            k0.c_2.p(error);
        }
        try {
            popupHost.rootLayout.getViewTreeObserver().removeOnGlobalFocusChangeListener(activePopup.focusListener);
        } catch (Throwable error) {
            k0.c_2.p(error);
        }
        // The snapshot taken by show is reapplied and dropped, so the next show takes a fresh one.
        // descendantFocusability is restored only where it was recorded and the view is a
        // ViewGroup.
        if (restore) {
            LinkedHashMap savedStates = popupHost.savedFocusStates;
            if (savedStates != null) {
                popupHost.savedFocusStates = null;
                for (Map.Entry entry : (Set<Map.Entry>) savedStates.entrySet()) {
                    View savedView = (View) entry.getKey();
                    FocusabilitySnapshot savedViewState = (FocusabilitySnapshot) entry.getValue();
                    ViewGroup viewGroup = savedView instanceof ViewGroup ? (ViewGroup) savedView : null;
                    Number number = savedViewState.descendantFocusability;
                    if (number != null && viewGroup != null) {
                        viewGroup.setDescendantFocusability(number.intValue());
                    }
                    savedView.setFocusable(savedViewState.isFocusable);
                    savedView.setFocusableInTouchMode(savedViewState.isFocusableInTouchMode);
                }
            }
        }
        // onDismiss runs on every removal, with or without restore, and runs while the view is
        // still attached.
        R3.a_2 onDismiss = activePopup.onDismiss;
        if (onDismiss != null) {
            onDismiss.a();
        }
        // This popup's own view is still in the container at this point, so more than one child
        // means another popup remains.
        boolean hasOtherPopups = popupHost.popupContainer.getChildCount() > 1;
        if (restore) {
            // Focus returns to the page only after the last popup closes. The trap takes focus
            // first, then the onRestoreFocus callback may place focus itself.
            if (!hasOtherPopups) {
                popupHost.ensureFocusTrap();
                Object result = null;
                try {
                    R3.a_2 canDismiss = activePopup.onRestoreFocus;
                    if (canDismiss != null) {
                        result = (Boolean) canDismiss.a();
                    }
                } catch (Throwable error) {
                    result = k0.c_2.p(error);
                }
                // Any result other than Boolean.TRUE falls back to FocusState.focusFirst on
                // focusReturn; this includes a missing callback and one that threw.
                if (!Intrinsics.areEqual(result instanceof kotlin.Result.Failure ? null : result, Boolean.TRUE)) {
                    FocusState.focusFirst(activePopup.focusReturn, false, 3);
                }
            }
        }
        // Detaching comes last, so the early return at the top turns every later call for this
        // view into a no-op.
        try {
            ViewParent parent = view.getParent();
            ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (parentGroup != null) {
                parentGroup.removeView(view);
            }
        } catch (Throwable error) {
            k0.c_2.p(error);
        }
    }

    /**
     * Depth-first, pre-order search. A shown, focusable view wins over its own children, and
     * children are tried in index order, so the first match in layout order is returned, or null
     * when there is none.
     */
    public static View findFocusableView(View view) {
        if (view.isShown() && view.isFocusable()) {
            return view;
        }
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup == null) {
            return null;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt != null) {
                View focusableView = findFocusableView(childAt);
                if (focusableView != null) {
                    return focusableView;
                }
            }
        }
        return null;
    }

    /**
     * Tries three candidates in order: the remembered last focused view, the entry's preferred
     * view, then the first focusable view under the dialog, or under the root when no dialog id is
     * found. Each candidate must be attached, shown and focusable, and must accept requestFocus.
     * Does nothing when the popup root is detached.
     */
    public static void restoreFocus(ModalEntry activePopup) {
        View view = activePopup.rootView;
        if (!view.isAttachedToWindow()) {
            return;
        }
        Reference lastFocusedRef = activePopup.lastFocusedView;
        // The Reference may already be cleared, in which case this candidate is skipped.
        View lastFocused = lastFocusedRef != null ? (View) lastFocusedRef.get() : null;
        if (lastFocused != null && lastFocused.isAttachedToWindow() && lastFocused.isShown() && lastFocused.isFocusable() && lastFocused.requestFocus()) {
            return;
        }
        View fallback = activePopup.preferredFocusView;
        if (fallback != null && fallback.isAttachedToWindow() && fallback.isShown() && fallback.isFocusable() && fallback.requestFocus()) {
            return;
        }
        View dialog = view.findViewById(R.id.popup_modal_dialog);
        if (dialog == null) {
            dialog = view;
        }
        View focusableView = findFocusableView(dialog);
        if (focusableView != null) {
            focusableView.requestFocus();
        }
    }

    /**
     * Builds and shows a popup, replacing any current one, and returns a ModalDismisser bound to
     * the popup's scrim. Each item in list must be a PopupAction and becomes one button, and
     * buttonType picks the button that receives focus first.
     */
    public static ModalDismisser show(PopupHost popupHost, CharSequence charSequence, View view, boolean cancelable, List list, ButtonRole buttonType, boolean requestFocus, PopupModalSizing popupModalSizing, R3.l_2 onShown, R3.a_2 onDismiss, R3.a_2 canDismiss, R3.a_2 onBackPressed, int defaultsMask) {
        // Set bits in defaultsMask select the default value of the matching argument
        boolean autoFocus = (defaultsMask & 0x20) != 0 ? true : requestFocus;
        PopupModalSizing sizing;
        if ((defaultsMask & 0x40) != 0) {
            sizing = new PopupModalSizing();
        } else {
            sizing = popupModalSizing;
        }
        R3.l_2 onShownCallback = (defaultsMask & 0x80) != 0 ? null : onShown;
        R3.a_2 canDismissCallback = (defaultsMask & 0x200) != 0 ? null : canDismiss;
        R3.a_2 onBackPressedCallback = (defaultsMask & 0x400) != 0 ? null : onBackPressed;
        Intrinsics.checkNotNullParameter(view, "contentView");
        Intrinsics.checkNotNullParameter(sizing, "modalSizing");
        // Throws IllegalStateException before any view is touched when called off the main thread.
        checkMainThread();
        LinkedHashMap savedStates = popupHost.savedFocusStates;
        FrameLayout rootLayout = popupHost.rootLayout;
        // The snapshot is taken only when none is pending. Showing a popup over another therefore
        // keeps the state recorded before the first popup, not the blocked state set below.
        if (savedStates == null) {
            LinkedHashMap newStates = new LinkedHashMap();
            int childCount = rootLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = rootLayout.getChildAt(i);
                // anchorLayout is skipped, so the focus trap inside it can still take focus.
                if (childAt != null && childAt != popupHost.anchorLayout) {
                    ViewGroup viewGroup = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
                    Integer descendantFocusability = viewGroup != null ? Integer.valueOf(viewGroup.getDescendantFocusability()) : null;
                    boolean isFocusable = childAt.isFocusable();
                    boolean isFocusableInTouchMode = childAt.isFocusableInTouchMode();
                    newStates.put(childAt, new FocusabilitySnapshot(descendantFocusability, isFocusable, isFocusableInTouchMode));
                    ViewGroup childGroup = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
                    // Keep focus from reaching the views behind the popup
                    if (childGroup != null) {
                        // 393216 is ViewGroup.FOCUS_BLOCK_DESCENDANTS.
                        childGroup.setDescendantFocusability(393216);
                    }
                    childAt.setFocusable(false);
                    childAt.setFocusableInTouchMode(false);
                }
            }
            popupHost.savedFocusStates = newStates;
        }
        ModalEntry activePopup = popupHost.activePopup;
        // An open popup's focusReturn is reused, so focus goes back to what was focused before the
        // first popup once the replacement closes.
        FocusState focusState = activePopup != null ? activePopup.focusReturn : null;
        if (focusState != null) {
            if (activePopup != null) {
                activePopup.dismissing = true;
            }
            // The trap takes focus before the old popup is removed, so focus does not land on a
            // blocked page view in between.
            popupHost.ensureFocusTrap();
        }
        // Removes the old popup at once, without reapplying focusability or returning focus; its
        // onDismiss still runs.
        popupHost.dismiss(false, false);
        ComponentActivity hostActivity = popupHost.activity;
        Context themedContext = ViewExtensions.applyUserFontScale(hostActivity);
        LayoutInflater inflater = LayoutInflater.from(themedContext);
        ViewGroup container = popupHost.popupContainer;
        View popupView = inflater.inflate(R.layout.dialog_setting_popup_background_container, container, false);
        View scrim = popupView.findViewById(R.id.popup_modal_scrim);
        View dialog = popupView.findViewById(R.id.popup_modal_dialog);
        TextView titleView = (TextView) popupView.findViewById(R.id.popup_modal_title);
        FrameLayout contentFrame = (FrameLayout) popupView.findViewById(R.id.popup_modal_content);
        LinearLayout buttonBar = (LinearLayout) popupView.findViewById(R.id.popup_modal_buttons);
        scrim.setFocusable(false);
        scrim.setFocusableInTouchMode(false);
        titleView.setText(charSequence);
        boolean hasTitle = charSequence != null && !a4.p_2.i0(charSequence);
        // When hasTitle is false the title is set GONE (8) and the content frame's top margin is
        // zeroed, so no gap is left above the content.
        titleView.setVisibility(hasTitle ? 0 : 8);
        if (!hasTitle) {
            ViewGroup.LayoutParams layoutParams = contentFrame.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            if (marginLayoutParams != null) {
                marginLayoutParams.topMargin = 0;
                contentFrame.setLayoutParams(marginLayoutParams);
            }
        }
        contentFrame.removeAllViews();
        // The content fills the width (MATCH_PARENT, -1) and wraps its height (WRAP_CONTENT, -2).
        contentFrame.addView(view, new FrameLayout.LayoutParams(-1, -2));
        // Because the dialog is clickable it takes taps itself, so they do not fall through to the
        // scrim's click listener behind it.
        dialog.setClickable(true);
        dialog.setFocusable(false);
        dialog.setFocusableInTouchMode(false);
        ViewGroup dialogGroup = dialog instanceof ViewGroup ? (ViewGroup) dialog : null;
        if (dialogGroup != null) {
            // 262144 is FOCUS_AFTER_DESCENDANTS, so the dialog and the button bar are not
            // focusable themselves but let their children take focus.
            dialogGroup.setDescendantFocusability(262144);
        }
        dialog.setOnClickListener(new ClickIgnorer(0));
        buttonBar.setDescendantFocusability(262144);
        // For the first popup, the view that currently holds focus in the window is remembered so
        // that it can get focus back later.
        if (focusState == null) {
            focusState = new FocusState(29, false);
            Window window = hostActivity.getWindow();
            View decorView = window != null ? window.getDecorView() : null;
            focusState.setView(decorView != null ? decorView.findFocus() : null);
        }
        // This back callback is stored in the entry and removed again by removePopup.
        BackPressHandler backPressCallback = new BackPressHandler(popupHost, 0);
        OnBackPressedDispatcher dispatcher = hostActivity.getOnBackPressedDispatcher();
        dispatcher.addCallback(backPressCallback);
        buttonBar.removeAllViews();
        // The button bar is GONE (8) when there are no actions.
        buttonBar.setVisibility(list.isEmpty() ? 8 : 0);
        // Maps each ButtonRole to the first button with that role; later buttons with the same
        // role are not recorded.
        HashMap hashMap = new HashMap(3);
        ArrayList buttons = new ArrayList(list.size());
        int index = 0;
        for (Object item : list) {
            int nextIndex = index + 1;
            PopupAction popupItem = (PopupAction) item;
            View button = LayoutInflater.from(themedContext).inflate(R.layout.btn_setting_popup_flat, buttonBar, false);
            // Generated ids are needed for the nextFocusLeft and nextFocusRight links set in the
            // loop below.
            button.setId(View.generateViewId());
            ((TextView) button.findViewById(R.id.popup_button_title)).setText(popupItem.text);
            button.setOnClickListener(new ClickDispatcher(popupItem, popupHost, scrim, 0));
            ViewGroup.LayoutParams buttonParams = button.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams = buttonParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) buttonParams : null;
            if (marginParams == null) {
                marginParams = new ViewGroup.MarginLayoutParams(-2, -2);
            }
            // Every button after the first gets a 10 dp start margin converted to pixels (unit 1
            // is dip), which is 20 px at density 2.0.
            if (index > 0) {
                float spacingDp = 10;
                DisplayMetrics displayMetrics = themedContext.getResources().getDisplayMetrics();
                marginParams.setMarginStart((int) TypedValue.applyDimension(1, spacingDp, displayMetrics));
            }
            button.setLayoutParams(marginParams);
            buttonBar.addView(button);
            buttons.add(button);
            ButtonRole type = popupItem.role;
            if (!hashMap.containsKey(type)) {
                hashMap.put(type, button);
            }
            index = nextIndex;
        }
        int position = 0;
        // Each button's left and right focus targets are the neighbours returned by y0, or the
        // button itself where no neighbour is returned.
        for (Object next : buttons) {
            int nextPosition = position + 1;
            View button = (View) next;
            int previousPosition = position - 1;
            View previous = (View) F3.m_2.y0(previousPosition, buttons);
            View following = (View) F3.m_2.y0(nextPosition, buttons);
            if (previous == null) {
                previous = button;
            }
            button.setNextFocusLeftId(previous.getId());
            if (following == null) {
                following = button;
            }
            button.setNextFocusRightId(following.getId());
            position = nextPosition;
        }
        // The focus target is the button for the requested role, then POSITIVE, NEUTRAL and
        // NEGATIVE, and finally the first child of the bar, which is null when there are no
        // buttons.
        View defaultButton = null;
        if (buttonType != null) {
            defaultButton = (View) hashMap.get(buttonType);
        }
        if (defaultButton == null) {
            defaultButton = (View) hashMap.get(ButtonRole.POSITIVE);
        }
        if (defaultButton == null) {
            defaultButton = (View) hashMap.get(ButtonRole.NEUTRAL);
        }
        if (defaultButton == null) {
            defaultButton = (View) hashMap.get(ButtonRole.NEGATIVE);
        }
        if (defaultButton == null) {
            defaultButton = buttonBar.getChildAt(0);
        }
        // Taps on the scrim outside the dialog go to a DismissOnClickListener built with the
        // cancelable flag.
        scrim.setOnClickListener(new DismissOnClickListener(cancelable, popupHost));
        popupHost.applySizing(themedContext, scrim, dialog, sizing);
        FocusChangeListener focusChangeListener = new FocusChangeListener(popupHost, 1);
        // This listener belongs to the entry and is removed by removePopup; the trap's listener
        // held in focusListener is a separate one.
        rootLayout.getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
        container.addView(popupView, new FrameLayout.LayoutParams(-1, -1));
        if (onShownCallback != null) {
            // onShown receives the scrim, which is the popup's root view, after it has been
            // attached.
            onShownCallback.b(scrim);
        }
        // Entrance: the scrim fades in over 160 ms, and the dialog fades in while growing from 96%
        // to full size over 180 ms.
        scrim.setAlpha(0.0f);
        dialog.setAlpha(0.0f);
        dialog.setScaleX(0.96f);
        dialog.setScaleY(0.96f);
        scrim.animate().alpha(1.0f).setDuration(160L).start();
        dialog.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(180L).start();
        ModalEntry newPopup = new ModalEntry(scrim, cancelable, defaultButton, focusState, backPressCallback, focusChangeListener, sizing, onDismiss, canDismissCallback, onBackPressedCallback);
        // The entry is stored before the focus tasks are posted, so they run against this entry.
        popupHost.activePopup = newPopup;
        if (autoFocus) {
            // One focus task is posted for the next message-loop pass and another 80 ms later.
            scrim.post(new FocusTask(popupHost, newPopup, 0));
            scrim.postDelayed(new FocusTask(popupHost, newPopup, 1), 80L);
        }
        return new ModalDismisser(popupHost, scrim);
    }

    /**
     * Pads the scrim by the insets, then sets the dialog's width and maximum height from sizing
     * and the screen size in pixels. Width is the smaller of maxWidthDp in pixels and screen width
     * times widthRatio, and never less than 1. For example, a 1200 px cap against 1080 × 0.9 = 972
     * px gives 972 px.
     */
    public final void applySizing(Context context, View scrim, View dialog, PopupModalSizing sizing) {
        int bottomPadding = Math.max(this.basePadding.bottom, this.currentPadding.bottom);
        Insets insets = this.basePadding;
        scrim.setPadding(insets.left, insets.top, insets.right, bottomPadding);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float maxWidthDp = k0.c_2.f(sizing.maxWidthDp, 1.0f);
        DisplayMetrics displayMetrics2 = context.getResources().getDisplayMetrics();
        int width = (int) TypedValue.applyDimension(1, maxWidthDp, displayMetrics2);
        float screenWidth = displayMetrics.widthPixels;
        float widthRatio = k0.c_2.j(sizing.widthRatio, 0.1f, 1.0f);
        int ratioWidth = (int) (screenWidth * widthRatio);
        if (ratioWidth <= width) {
            width = ratioWidth;
        }
        if (width < 1) {
            width = 1;
        }
        // Maximum height is screen height times maxHeightRatio, at least 1. It goes to the
        // PopupModalLayout inside the dialog when there is one, not to the layout params.
        float screenHeight = displayMetrics.heightPixels;
        float heightRatio = k0.c_2.j(sizing.maxHeightRatio, 0.1f, 1.0f);
        int maxHeight = (int) (screenHeight * heightRatio);
        if (maxHeight < 1) {
            maxHeight = 1;
        }
        ViewGroup.LayoutParams layoutParams = dialog.getLayoutParams();
        FrameLayout.LayoutParams frameParams = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
        // The layout params are set only when the width actually changes, which avoids a relayout
        // request on repeat calls.
        if (frameParams != null && frameParams.width != width) {
            frameParams.width = width;
            dialog.setLayoutParams(frameParams);
        }
        View modalView = dialog.findViewById(2131361996);
        PopupModalLayout popupModalLayout = modalView instanceof PopupModalLayout ? (PopupModalLayout) modalView : null;
        if (popupModalLayout != null) {
            popupModalLayout.setMaxHeightPx(maxHeight);
        }
    }

    /**
     * Handles the back-type keys BACK (4), ESCAPE (111) and gamepad BUTTON_B (97) and returns
     * false for every other key; true means the event was consumed.
     */
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        if (keyEvent.getKeyCode() != 4 && keyEvent.getKeyCode() != 111 && keyEvent.getKeyCode() != 97) {
            return false;
        }
        // An ACTION_UP (1) after a consumed down is swallowed and clears the flag. An up without
        // one, and any action other than ACTION_DOWN (0), is passed on.
        if (keyEvent.getAction() == 1 && this.keyDownHandled) {
            this.keyDownHandled = false;
            return true;
        } else if (keyEvent.getAction() != 0) {
            return false;
        } else {
            // Any child in the container counts as an open popup, and the key is consumed even
            // when the popup stays open.
            if (this.popupContainer.getChildCount() > 0) {
                this.keyDownHandled = true;
                ModalEntry activePopup = this.activePopup;
                R3.a_2 onBackPressed = activePopup != null ? activePopup.onBackPressed : null;
                // When onBackPressed answers TRUE the popup stays open. Otherwise a cancelable
                // popup closes with animation and restore.
                if (onBackPressed != null && ((Boolean) onBackPressed.a()).booleanValue()) {
                    return true;
                }
                if (activePopup != null && activePopup.cancelable) {
                    checkMainThread();
                    dismiss(true, true);
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Without animate, the popup is removed at once. With animate, a second call is ignored while
     * dismissing. Teardown runs from the animation end and from a 220 ms fallback. removePopup
     * returns early once the view is detached, which makes the second run harmless.
     */
    public final void dismiss(boolean animate, boolean restore) {
        checkMainThread();
        ModalEntry activePopup = this.activePopup;
        if (activePopup == null) {
            return;
        }
        // The fade targets the dialog view found inside the popup root, or the root itself when no
        // dialog is found.
        View view = activePopup.rootView;
        View dialog = view.findViewById(R.id.popup_modal_dialog);
        if (dialog == null) {
            dialog = view;
        }
        // The immediate path ignores the dismissing flag, so it also cuts short an animated
        // dismissal that is already running.
        if (!animate) {
            view.animate().cancel();
            dialog.animate().cancel();
            removePopup(this, activePopup, restore, view);
            return;
        }
        if (activePopup.dismissing) {
            return;
        }
        view.animate().cancel();
        dialog.animate().cancel();
        activePopup.dismissing = true;
        // With restore, the trap takes focus now so that focus leaves the fading popup straight
        // away.
        if (restore) {
            ensureFocusTrap();
        }
        // The scrim fades out over 140 ms while the dialog fades and shrinks to 98%. Both
        // DeferredActions, kinds 0 and 1, get the same entry, restore flag and view.
        view.animate().alpha(0.0f).setDuration(140L).start();
        dialog.animate().alpha(0.0f).scaleX(0.98f).scaleY(0.98f).setDuration(140L).withEndAction(new DeferredAction(this, activePopup, restore, view, 0)).start();
        this.handler.postDelayed(new DeferredAction(this, activePopup, restore, view, 1), 220L);
    }

    /**
     * On first use this creates the trap view: fully transparent, 1 by 1 px at the top-start
     * (8388659) of anchorLayout, not clickable and hidden from accessibility (2). Each call then
     * makes it focusable and asks it to take focus.
     */
    public final void ensureFocusTrap() {
        View view = this.scrimView;
        if (view == null) {
            view = new View(this.activity);
            view.setAlpha(0.0f);
            view.setClickable(false);
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view.setImportantForAccessibility(2);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(1, 1, 8388659);
            this.anchorLayout.addView(view, layoutParams);
            this.scrimView = view;
        }
        // The view starts unfocusable and becomes focusable here on every call.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The global listener is added only once and is kept in focusListener.
        if (this.focusListener == null) {
            FocusChangeListener focusChangeListener = new FocusChangeListener(this, 0);
            this.focusListener = focusChangeListener;
            try {
                this.rootLayout.getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
            } catch (Throwable error) {
                k0.c_2.p(error);
            }
        }
        // When the view cannot take focus right now, a ViewRunnable is posted on the view instead.
        if (!view.requestFocus()) {
            view.post(new ViewRunnable(view, 2));
        }
    }

    public static void checkMainThread() {
        // Compares the calling thread's Looper with the main Looper.
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            throw new IllegalStateException("PopupHost must be used on main thread.".toString());
        }
    }
    /**
     * show with Kotlin function callbacks (onShown gets the popup's root, onDismiss runs after any
     * close, canDismiss answering TRUE keeps the focus from returning, onBackPressed answering TRUE
     * consumes the back key); defaultsMask as in show.
     */
    public static ModalDismisser show$default(PopupHost popupHost, CharSequence title, View view, boolean cancelable, List actions, ButtonRole defaultButton, boolean requestFocus, PopupModalSizing sizing, kotlin.jvm.functions.Function1 onShown, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 canDismiss, kotlin.jvm.functions.Function0 onBackPressed, int defaultsMask) {
        // Each Kotlin function is wrapped in a method reference, and a null stays null, so the
        // defaults and null checks in show still apply.
        return show(popupHost, title, view, cancelable, actions, defaultButton, requestFocus, sizing,
                onShown == null ? null : (R3.l_2) onShown::invoke, onDismiss == null ? null : (R3.a_2) onDismiss::invoke,
                canDismiss == null ? null : (R3.a_2) canDismiss::invoke, onBackPressed == null ? null : (R3.a_2) onBackPressed::invoke, defaultsMask);
    }
}
