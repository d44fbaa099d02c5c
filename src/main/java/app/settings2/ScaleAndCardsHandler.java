/*
 * Callback with two unrelated jobs chosen by caseId, whose four untyped fields change meaning per
 * case. Case 0 maps a chosen scale label to a stored UI scale factor and restarts the activity.
 * The other branch builds a card list from suppliers and callbacks held in the fields and returns
 * it.
 */
package app.settings2;

import java.util.List;

import app.actions.ToastHelper;
import app.player.CardListKt;
import app.settings.AppSettings;
import app.util.ListUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScaleAndCardsHandler extends Lambda implements Function1 {
    public final int caseId;
    public final Object keys;
    public final Object values;
    public final Object activity;
    public final Object handler;

    /**
     * Argument order differs from field order: the first goes to values, the second to keys, the
     * third to handler, the fourth to activity.
     */
    public ScaleAndCardsHandler(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        super(1);
        this.caseId = i;
        this.values = obj;
        this.keys = obj2;
        this.handler = obj3;
        this.activity = obj4;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = this.activity;
        Object obj3 = this.handler;
        Object obj4 = this.keys;
        Object obj5 = this.values;
        switch (this.caseId) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "selected");
                // The label's index in keys picks the factor at the same index in values, so both
                // lists must line up; a null result keeps the default scale factor.
                Float f = (Float) ListUtils.getOrNull(((List) obj4).indexOf(str), (List) obj5);
                AppSettings appSettings = (AppSettings) obj3;
                float defaultScaleFactor = f != null ? f.floatValue() : appSettings.defaultScaleFactor();
                appSettings.prefs.edit().putFloat("ui_scale_factor", AppSettings.encodeScaleFactor(defaultScaleFactor)).apply();
                PlayerSession playerSession = (PlayerSession) obj2;
                ToastHelper.show(playerSession.activity, "界面大小：".concat(str));
                // recreate() rebuilds the activity so the newly stored factor is used.
                playerSession.activity.recreate();
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "cards");
                // Here values and keys are suppliers called once per invoke, the second must yield
                // a Boolean, and handler and activity are passed on as callbacks; the built card
                // list is returned instead of Unit.
                return CardListKt.createCardList(list, ((Function0) obj5).invoke(), (Boolean) ((Function0) obj4).invoke(), (Function1) obj3, (Function2) obj2);
        }
    }
}
