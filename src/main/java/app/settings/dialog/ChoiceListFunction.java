/*
 * Builds and shows a list-choice popup when invoked, in one of two forms picked by which
 * constructor ran: a multi-choice list backed by an array of checked flags, or a single-choice
 * list with an optional extra popup action. Both forms first resolve the hosting activity from the
 * stored context. They fall back to a message popup with a fixed text when the list cannot be
 * shown. Otherwise they inflate a RecyclerView, choose an initial scroll position and hand the
 * view to PopupHost.show$default together with a SelectionAction. The popup object returned there
 * becomes the invoke result, which is null when no activity is found.
 */
package app.settings.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.CheckToggle;
import app.actions.ViewExtensions;
import collections.EmptyLists;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import host.HostActivity;
import app.util2.LayoutUtils;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import selection.SelectFunction;
import app.settings2.SelectionAdapter;

import java.util.Arrays;
import java.util.List;

public final class ChoiceListFunction extends Lambda implements Function0 {
    /**
     * 0 for the multi-choice form, 1 for the single-choice form; set only by the constructors and
     * switched on in invoke.
     */
    public final int mode;
    public final boolean cancelable;
    public final CharSequence title;
    public final Function0 onDismiss;
    public final List items;
    // Checked states (mode 0) or the extra popup callback (mode 1).
    public final Object extra;
    /**
     * Requested selected row; the single-choice form falls back to 0 when it is negative or past
     * the end, the multi-choice form only when it is negative.
     */
    public final int selectedIndex;
    /**
     * Holds a Function1 or a Function2 depending on mode, under the common kotlin.Function type,
     * and is cast in invoke.
     */
    public final kotlin.Function onSelect;
    public final Context context;

    /**
     * Multi-choice form: checkedState is stored in extra and onSelect must be a Function1, since
     * invoke casts both on that basis.
     */
    public ChoiceListFunction(Context context, boolean cancelable, CharSequence title, Function0 onDismiss, List items, boolean[] checkedState, int selectedIndex, Function1 onSelect) {
        super(0);
        this.mode = 0;
        this.context = context;
        this.cancelable = cancelable;
        this.title = title;
        this.onDismiss = onDismiss;
        this.items = items;
        this.extra = checkedState;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
    }

    /**
     * Single-choice form: extraAction is stored in extra and onSelect must be a Function2,
     * matching the casts in invoke's default branch.
     */
    public ChoiceListFunction(Context context, List items, CharSequence title, Function0 onDismiss, int selectedIndex, boolean cancelable, Function0 extraAction, Function2 onSelect) {
        super(0);
        this.mode = 1;
        this.context = context;
        this.items = items;
        this.title = title;
        this.onDismiss = onDismiss;
        this.selectedIndex = selectedIndex;
        this.cancelable = cancelable;
        this.extra = extraAction;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Object result = null;
                Handler handler = DialogHelper.mainHandler;
                // Without a resolvable activity nothing is shown and invoke returns null.
                androidx.activity.ComponentActivity hostActivity = DialogHelper.findActivity(this.context);
                if (hostActivity != null) {
                    // The list view is inflated with this font-scaled context, while the popup
                    // host and the message popups use the activity itself.
                    Context context = ViewExtensions.applyUserFontScale(hostActivity);
                    // A non-cancelable multi-choice list is not shown at all; a message popup with
                    // a fixed text takes its place.
                    if (!this.cancelable) {
                        result = DialogHelper.createMessage(hostActivity, this.title, "\u8be5\u9009\u9879\u5217\u8868\u5fc5\u987b\u5141\u8bb8\u53d6\u6d88/\u8fd4\u56de\uff0c\u5426\u5219\u65e0\u6cd5\u9000\u51fa\u3002", this.onDismiss);
                    } else {
                        List list = this.items;
                        if (!list.isEmpty()) {
                            View view = LayoutInflater.from(context).inflate(2131558574, null, false);
                            RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362384);
                            recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
                            // Arrays.copyOf pads with false or truncates, so the array length
                            // equals the item count; e.g. 3 flags for 5 items give [a, b, c,
                            // false, false]. Only this copy is handed to the adapter and
                            // CheckToggle, so the caller's array stays as it was passed.
                            boolean[] checkedState = Arrays.copyOf((boolean[]) this.extra, list.size());
                            Intrinsics.checkNotNullExpressionValue(checkedState, "copyOf(...)");
                            int firstChecked = -1;
                            int count = checkedState.length;
                            int index = 0;
                            // The scroll target is the first checked row; e.g. flags [false, true,
                            // true] give position 1, and with no checked flag firstChecked stays
                            // -1, which then becomes 0.
                            while (index < count) {
                                if (checkedState[index]) {
                                    firstChecked = index;
                                    break;
                                }
                                ++index;
                            }
                            int initialPosition = firstChecked >= 0 && firstChecked < list.size() ? firstChecked : 0;
                            recyclerView.scrollToPosition(initialPosition);
                            // Only a negative index is replaced here; a value past the end reaches
                            // OptionAdapter unchanged.
                            int adapterIndex = this.selectedIndex < 0 ? 0 : this.selectedIndex;
                            recyclerView.setAdapter(new OptionAdapter(list, checkedState, adapterIndex, new CheckToggle(1, (Function1) this.onSelect, checkedState)));
                            PopupHost popupHost = LayoutUtils.attachPopupHost((HostActivity) hostActivity);
                            CharSequence charSequence = this.title;
                            SelectionAction selectionAction = new SelectionAction(recyclerView, list, initialPosition, 0);
                            // This branch returns the popup directly, so the message fallback
                            // below runs only for an empty list.
                            return PopupHost.show$default(popupHost, charSequence, view, this.cancelable, EmptyLists.INSTANCE, null, false, null, selectionAction, this.onDismiss, null, null, 1600);
                        }
                        // Empty list: a message popup with a fixed text stands in for the list.
                        result = DialogHelper.createMessage(hostActivity, this.title, "\u6682\u65e0\u53ef\u9009\u9879", this.onDismiss);
                    }
                }
                return result;
            }
            default: {
                Object result = null;
                Handler handler = DialogHelper.mainHandler;
                androidx.activity.ComponentActivity hostActivity = DialogHelper.findActivity(this.context);
                if (hostActivity != null) {
                    Context context = ViewExtensions.applyUserFontScale(hostActivity);
                    List list = this.items;
                    // Unlike the multi-choice form, cancelable is not checked here; only an empty
                    // list leads to the message popup.
                    if (list.isEmpty()) {
                        result = DialogHelper.createMessage(hostActivity, this.title, "\u6682\u65e0\u53ef\u9009\u9879", this.onDismiss);
                    } else {
                        View view = LayoutInflater.from(context).inflate(2131558574, null, false);
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362384);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
                        int selected = this.selectedIndex;
                        // E.g. with 5 items, selectedIndex 7 or -1 starts at row 0, while 3 starts
                        // at row 3.
                        int initialPosition = selected >= 0 && selected < list.size() ? selected : 0;
                        recyclerView.scrollToPosition(initialPosition);
                        // The ref is still empty when SelectFunction is built and is filled with
                        // the shown popup only after show$default returns, so from then on
                        // SelectFunction, which holds the ref, sees that popup instead of null.
                        ObjectRef popupRef = new ObjectRef();
                        recyclerView.setAdapter(new SelectionAdapter(list, initialPosition, new SelectFunction(list, (Function2) this.onSelect, popupRef, 1)));
                        PopupHost popupHost = LayoutUtils.attachPopupHost((HostActivity) hostActivity);
                        CharSequence charSequence = this.title;
                        SelectionAction selectionAction = new SelectionAction(recyclerView, list, initialPosition, 1);
                        // The extra action from the constructor is passed as an additional
                        // Function0 next to onDismiss, with no null check here.
                        result = PopupHost.show$default(popupHost, charSequence, view, this.cancelable, EmptyLists.INSTANCE, null, false, null, selectionAction, this.onDismiss, (Function0) this.extra, null, 1088);
                        popupRef.element = result;
                    }
                }
                return result;
            }
        }
    }
}
