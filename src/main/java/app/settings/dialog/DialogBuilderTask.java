/*
 * Builds and shows a popup modal when a() runs. It resolves the activity behind the stored context
 * and asks viewFactory for the content view, passing a font-scaled context. It then attaches the
 * activity's PopupHost and passes every stored setting to PopupHost.show. The constructor sets the
 * fields once, and only a() reads them.
 */
package app.settings.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.List;

import app.actions.ViewExtensions;
import app.util2.LayoutUtils;
import host.HostActivity;

public final class DialogBuilderTask extends S3.i implements R3.a_2 {
    public final Context context;
    public final R3.l_2 viewFactory;
    public final CharSequence title;
    public final boolean cancelable;
    public final List items;
    public final ButtonRole tone;
    public final boolean dismissable;
    public final PopupModalSizing config;
    public final R3.l_2 onResult;
    public final R3.a_2 onPositive;
    public final R3.a_2 onNegative;

    /**
     * Parameters map by position, not by name: callback is onPositive, callback2 is onNegative,
     * function1 is viewFactory, function12 is onResult, z is cancelable and z2 is dismissable.
     */
    public DialogBuilderTask(R3.a_2 callback, R3.a_2 callback2, R3.l_2 function1, R3.l_2 function12, Context context, ButtonRole buttonType, PopupModalSizing popupModalSizing, CharSequence charSequence, List list, boolean z, boolean z2) {
        super(0);
        this.context = context;
        this.viewFactory = function1;
        this.title = charSequence;
        this.cancelable = z;
        this.items = list;
        this.tone = buttonType;
        this.dismissable = z2;
        this.config = popupModalSizing;
        this.onResult = function12;
        this.onPositive = callback;
        this.onNegative = callback2;
    }

    @Override
    public final Object a() {
        Handler handler = DialogHelper.handler;
        androidx.activity.ComponentActivity findActivity = DialogHelper.findActivity(this.context);
        // If no activity can be resolved, nothing is shown and a() returns null instead of the
        // show result.
        if (findActivity == null) return null;
        View view = (View) this.viewFactory.b(ViewExtensions.applyUserFontScale(findActivity));
        // The activity must be a HostActivity, because any other ComponentActivity makes this cast
        // throw ClassCastException.
        PopupHost findPopupHost = LayoutUtils.attachPopupHost((HostActivity) findActivity);
        R3.a_2 onPositive = this.onPositive;
        return PopupHost.show(findPopupHost, this.title, view, this.cancelable, this.items, this.tone, this.dismissable, this.config, this.onResult, onPositive, null, this.onNegative, 512);
    }
}
