/*
 * Routes three kinds of settings-screen callbacks to the activity, chosen by mode: a section index
 * to select, a clicked entry, or a section name to open. Each path first requires the needed
 * activity property to be initialised and throws otherwise.
 */
package app.settings2;

import blbl.cat3399.feature.settings.SettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import render.SearchRenderer;

public final class SettingsCallbacks extends Lambda implements Function1 {
    
    /**
     * 0 takes an Integer index, 1 takes a FollowItem, and any other value takes a section-name
     * String.
     */
    public final int mode;
    public final SettingsActivity activity;
    
    public SettingsCallbacks(final SettingsActivity settingsActivity, final int mode) {
       super(1);
       this.mode = mode;
       this.activity = settingsActivity;
    }
    
    @Override
    public final Object invoke(Object o) {
       switch (mode) {
          case 0: {
             // The argument is read as a Number, so any boxed numeric type works; the index is
             // passed to selectSection with default options.
             int intValue = ((Number)o).intValue();
             SearchRenderer renderer = this.activity.renderer;
             if (renderer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("renderer");
                throw null;
             }
             SearchRenderer.selectSection$default(renderer, intValue, false, null, 4);
             return Unit.INSTANCE;
          }
          case 1: {
             FollowItem it = (FollowItem)o;
             // A clicked entry is forwarded to the player session; a missing session throws before
             // anything else happens.
             Intrinsics.checkNotNullParameter(it, "entry");
             PlayerSession handler = activity.playerSession;
             if (handler != null) {
                handler.onEntryClick(it);
                return Unit.INSTANCE;
             } else {
                Intrinsics.throwUninitializedPropertyAccessException("interactionHandler");
                throw null;
             }
          }
          default:
             String name = (String)o;
             Intrinsics.checkNotNullParameter(name, "sectionName");
             PlayerSession handler = activity.playerSession;
             if (handler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("interactionHandler");
                throw null;
             }

             // Only these two exact section names open a page; any other name is accepted and
             // ignored.
             if (name.equals("通用设置")) {
                handler.showGeneralSettings(false);
             }
             else if (name.equals("关于应用")) {
                handler.showAboutApp(false, false, false);
             }

             return Unit.INSTANCE;
       }
    }
}
